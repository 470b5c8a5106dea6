/*
 * Insulin record that can be passed between Android components as a Parcelable. writeToParcel
 * writes the six fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR.createFromParcel, reads them back in that same order.
 */
package com.brisarel.tag.watch.bean

import android.os.Parcel
import android.os.Parcelable

data class InsulinBean(val insulinType:String,
                       val insulinState: Int,
                       val insulinUnits: String,
                       val insulinName: String?,  //胰岛素名称
                       val insulinRemark: String?,
                       val attendanceType: Int): Parcelable {

    override fun describeContents(): Int {
        return 0;
    }

    /**
     * The order of these writes is the wire format, so adding or reordering a field means changing
     * the Parcel constructor to match.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(insulinType)
        parcel.writeInt(insulinState)
        parcel.writeString(insulinUnits)
        parcel.writeString(insulinName)
        parcel.writeString(insulinRemark)
        parcel.writeInt(attendanceType)
    }

    override fun toString(): String {
        return "InsulinBean(insulinType='$insulinType', insulinState=$insulinState, insulinUnits='$insulinUnits', insulinName='$insulinName', insulinRemark='$insulinRemark', attendanceType=$attendanceType)"
    }

    companion object CREATOR : Parcelable.Creator<InsulinBean> {
        override fun createFromParcel(parcel: Parcel): InsulinBean {
            return InsulinBean(parcel)
        }

        /**
         * Gives the empty typed array Android needs when it rebuilds a parcelled array of these
         * beans.
         */
        override fun newArray(size: Int): Array<InsulinBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads must follow writeToParcel's order exactly. For the two non-null string fields,
     * toString() turns a null read into the text "null".
     */
    constructor(parcel: Parcel) : this(
        insulinType = parcel.readString().toString(),
        insulinState = parcel.readInt(),
        insulinUnits = parcel.readString().toString(),
        insulinName = parcel.readString(),
        insulinRemark = parcel.readString(),
        attendanceType = parcel.readInt()
    )
}
