/*
 * Room entity for table t_align, storing a method, coefficient, alignId, time and device MAC per
 * auto-keyed row.
 */
package app.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 矫正表
 */
@Entity(tableName = "t_align")
data class AlignEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    val alignId: Int,//矫正ID
    val alignTime: Long,//矫正时间
    val alignMethod: String,//矫正方法
    val alignCoefficient: String,//矫正系数
    val deviceMac: String,//设备MAC
){
    /**
     * The no-arg constructor uses -1 and empty-string placeholders, and id 0 so Room assigns a key
     * on insert.
     */
    constructor() : this(0,-1,-1L,"","","")
}
