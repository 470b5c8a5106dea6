package com.brisarel.tag.watch

import java.io.Serializable

/**
 * Every field defaults to null except generation, which defaults to 1.0, so an instance can be
 * built with no arguments. For Java serialization to succeed, every element in alignRecordList
 * must also be Serializable.
 */
data class CgmDeviceRespVO(
    /** 有效期终期时间 */
    val activeExpireTime: Long? = null,
    /** 核准有效期 */
    val preheatPeriodTime: Long? = null,
    /** 设备激活时间 */
    val activeTime: Long? = null,
    /** 批次号 */
    val batchNo: String? = null,
    /** cgm 传感器校准 b */
    val calibrationValueB : Double? = null,
    /** cgm 传感器校准 k */
    val calibrationValueK : Double? = null,
    /** 算法系数 */
    val coefficient: String? = null,
    /** 算法系数更新时间 */
    val coeffUpdateTime: Long? = null,
    /** 设备类型 */
    val deviceType: String? = null,
    /** 设备版本号 */
    val deviceVersion : String? = null,
    /** 主键 */
    val id: Int? = null,
    /** 数字版标识 */
    val cardExclusive: Int? = null,
    /** mac 地址 */
    var mac : String? = null,
    /**算法*/
    val method: String? = null,
    /** 算法id */
    val methodId: String? = null,
    /** 算法更新时间 */
    val methodUpdateTime: Long? = null,
    /** 出厂有效期 */
    val produceExpireTime: Long? = null,
    /** 生产时间 */
    var produceTime: Long? = null,
    /** 探头状态 */
    val runState: Long? = null,
    /** 序列号 */
    val serialNo: String? = null,
    /** 状态 */
    val state: Long? = null,
    /** 密钥A **/
    var keyA: String? = null,
    /** 探头制程 */
    var generation: Double = 1.0,

    /** 云端校准记录 */
    var alignRecordList: List<AlignRespVO>? = null,
) : Serializable{
    /**
     * Changing this number makes previously serialized instances fail to deserialize.
     */
    companion object {
        /**
         * 序列版本号
         */
        private const val serialVersionUID = 5649417045500090546L
    }
}
