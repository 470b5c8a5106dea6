/*
 * Carries one downloaded glucose reading and lets it travel either as an Android Parcel or through
 * Java serialization. The Parcel constructor and writeToParcel must handle the fifteen fields in
 * the same order and with the same types, because a Parcel stores no field names. CREATOR is how
 * Android rebuilds single instances and arrays.
 */
package com.brisarel.tag.watch.bean

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class DownloadGlucoseBean(
    val createTime: String,
    val current: Int,
    val dataType: Int,
    val deviceId: Int,
    val frontIdx: Int,
    val glucose: Double,  //原始血糖
    val glucoseStatus: Int,  //血糖状态
    val mac: String,
    val runSec: Int,
    val softVersion: String,
    val temperature: Double,
    val time: Long,
    val cgmGlucose: Double,   //用于展示血糖
    val adjGlucose: Double,   //算法输出血糖
    val alignId: Int
) : Parcelable, Serializable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them. A null string falls back to
     * empty text so it fits the non-null fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readDouble(),
        parcel.readLong(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createTime)
        parcel.writeInt(current)
        parcel.writeInt(dataType)
        parcel.writeInt(deviceId)
        parcel.writeInt(frontIdx)
        parcel.writeDouble(glucose)
        parcel.writeInt(glucoseStatus)
        parcel.writeString(mac)
        parcel.writeInt(runSec)
        parcel.writeString(softVersion)
        parcel.writeDouble(temperature)
        parcel.writeLong(time)
        parcel.writeDouble(cgmGlucose)
        parcel.writeDouble(adjGlucose)
        parcel.writeInt(alignId)
    }

    /**
     * Zero means no file descriptors are among the written fields.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DownloadGlucoseBean> {
        override fun createFromParcel(parcel: Parcel): DownloadGlucoseBean {
            return DownloadGlucoseBean(parcel)
        }

        /**
         * Returns a null-filled array of the requested size.
         */
        override fun newArray(size: Int): Array<DownloadGlucoseBean?> {
            return arrayOfNulls(size)
        }
    }
}
