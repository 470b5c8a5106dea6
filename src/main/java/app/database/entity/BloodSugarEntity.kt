/*
 * Room entity for table t_blood_sugar, holding one reading per row: electrical values,
 * temperature, several glucose values, the raw bytes, device and user fields, and an upload state.
 * The status property is stored in the column named deviceId, and timestamp in createTime, which
 * defaults to the current clock time when the row object is built. Equality and hashing are
 * hand-written so that the ByteArray is compared by content.
 */
package app.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.brisarel.tag.watch.utils.ClockUtils

/**
 * 血糖表
 */
@Entity(tableName = "t_blood_sugar")
data class BloodSugarEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    var dataNo: Int,//数据索引
    var voltage:Int,//电压
    var runtime:Int,//运行时间
    var current: Int,//电流
    var temperature: Double,//温度
    var showGlucose: Double,//显示血糖
    var cgmGlucose: Double,//CGM原始血糖
    var adjGlucose: Double,
    var alignId: Int,//矫正ID
    var monitorTime: Long,//监测时间
    var mac: String,//设备MAC
    var uploadState: Int,//上传状态
    var userId: String,//用户ID
    var softVersion: String,//嵌软版本
    var origin: ByteArray,//原始数据
    var dataType: Int,//数据类型
    var dataTag: String,//数据标签
    @ColumnInfo(name = "deviceId") var status: Int,//状态
    @ColumnInfo(name = "createTime") val timestamp: Long = ClockUtils.Time.now()
){
    /**
     * The no-arg constructor passes -1 or empty placeholders, and id 0 so Room generates the key.
     * Timestamp is not passed, so it takes the current time from ClockUtils.
     */
    constructor() : this(0,-1,-1,-1,-1,-1.0,-1.0,-1.0,-1.0,-1,-1L,"",0,"","",ByteArray(0),0,"",-1)

    // id and timestamp are not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing the runtime class means a subclass instance never equals a BloodSugarEntity,
        // even with identical fields.
        if (javaClass != other?.javaClass) return false
        other as BloodSugarEntity
        if (dataNo != other.dataNo) return false
        if (voltage != other.voltage) return false
        if (runtime != other.runtime) return false
        if (current != other.current) return false
        if (temperature != other.temperature) return false
        if (showGlucose != other.showGlucose) return false
        if (cgmGlucose != other.cgmGlucose) return false
        if (adjGlucose != other.adjGlucose) return false
        if (alignId != other.alignId) return false
        if (monitorTime != other.monitorTime) return false
        if (mac != other.mac) return false
        if (uploadState != other.uploadState) return false
        if (userId != other.userId) return false
        if (softVersion != other.softVersion) return false
        // The default equality on ByteArray compares references, so the raw payload has to be
        // compared element by element here.
        if (!origin.contentEquals(other.origin)) return false
        if (dataType != other.dataType) return false
        if (dataTag != other.dataTag) return false
        return status == other.status
    }

    /**
     * The hash uses the same fields as equals, so two rows that are equal also hash equally.
     * Doubles go through hashCode() because they cannot be added to an Int directly.
     */
    override fun hashCode(): Int {
        var result = dataNo
        result = 31 * result + voltage
        result = 31 * result + runtime
        result = 31 * result + current
        result = 31 * result + temperature.hashCode()
        result = 31 * result + showGlucose.hashCode()
        result = 31 * result + cgmGlucose.hashCode()
        result = 31 * result + adjGlucose.hashCode()
        result = 31 * result + alignId
        result = 31 * result + monitorTime.hashCode()
        result = 31 * result + mac.hashCode()
        result = 31 * result + uploadState
        result = 31 * result + userId.hashCode()
        result = 31 * result + softVersion.hashCode()
        // Content hashing matches the contentEquals check above; a reference-based hash would
        // split equal entities.
        result = 31 * result + origin.contentHashCode()
        result = 31 * result + dataType
        result = 31 * result + dataTag.hashCode()
        result = 31 * result + status
        return result
    }

    /**
     * The output leaves out id, timestamp, userId, dataTag and status, and prints origin as a
     * bracketed list of byte values.
     */
    override fun toString(): String {
        return "BloodSugarEntity(dataNo=$dataNo, showGlucose=$showGlucose, cgmGlucose=$cgmGlucose, adjGlucose=$adjGlucose, alignId=$alignId, voltage(电压)=$voltage, runtime(运行时长)=$runtime, current(电流)=$current, temperature(温度)=$temperature, monitorTime(采集时间)=$monitorTime, mac='$mac', uploadState=$uploadState, softVersion(嵌软版本)='$softVersion', dataType=$dataType, origin=${origin.contentToString()})"
    }
}
