/*
 * The latest app version, parcelable so Android can pass it between components.
 */
package com.brisarel.tag.watch.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 应用最新版本：forceUpgrade 大于 0 时强制升级
 * The cloud may leave out downloadUrl, title or content: Gson then leaves them null.
 */
data class UpdateAppBean(
    val versionCode: Long,
    val forceUpgrade: Long,
    val downloadUrl: String?,
    val title: String?,
    val content: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(versionCode)
        parcel.writeLong(forceUpgrade)
        parcel.writeString(downloadUrl)
        parcel.writeString(title)
        parcel.writeString(content)
    }

    companion object CREATOR : Parcelable.Creator<UpdateAppBean> {
        /**
         * Must read in exactly the order writeToParcel writes: two longs, then three strings. A
         * string written as null reads back as null, so the optional fields survive the parcel.
         */
        override fun createFromParcel(parcel: Parcel): UpdateAppBean = UpdateAppBean(
            parcel.readLong(), parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString()
        )

        override fun newArray(size: Int): Array<UpdateAppBean?> = arrayOfNulls(size)
    }
}
