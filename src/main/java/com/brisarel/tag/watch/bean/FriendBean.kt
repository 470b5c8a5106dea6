/*
 * A friend invite that Android can pass in a Parcel, written and read in the order inviteId,
 * remark, state.
 */
package com.brisarel.tag.watch.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 亲友邀请：state 为 "CONFIRM"（已确认）或 "PRE_HANDLE"（待处理）等
 */
data class FriendBean(val inviteId: String, val remark: String, val state: String) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(inviteId)
        parcel.writeString(remark)
        parcel.writeString(state)
    }

    companion object CREATOR : Parcelable.Creator<FriendBean> {
        /**
         * Reads in the order writeToParcel wrote. A null string read back becomes the text null
         * through toString().
         */
        override fun createFromParcel(parcel: Parcel): FriendBean =
            FriendBean(parcel.readString().toString(), parcel.readString().toString(), parcel.readString().toString())

        override fun newArray(size: Int): Array<FriendBean?> = arrayOfNulls(size)
    }
}
