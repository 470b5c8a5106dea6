/*
 * Decodes glucose sensor packets and downloaded glucose records into BloodSugarEntity rows and
 * computes their glucose values. parse reads fields from the byte array using a layout chosen by
 * the firmware version prefix. It feeds those fields into evaluateFormula with a formula and
 * coefficient list, taken from AppConstants, then preferences, then built-in strings, to get
 * adjGlucose. processShowGlucose then looks up an align record for the monitor time and either
 * copies adjGlucose into showGlucose or runs a second formula on it. saveDownloadedGlucose maps
 * beans to entities and uses isCalibrationPoint and copyEntity to add an extra row where a
 * calibration record is expected but absent. validateEntity separately reports and rejects
 * incomplete or inconsistent entities.
 */
package com.brisarel.tag.watch.database.entity.help

import android.text.TextUtils
import app.constants.AppConstants
import app.database.entity.BloodSugarEntity
import app.text.StringUtils
import com.brisarel.tag.watch.MyApp
import com.brisarel.tag.watch.bean.DownloadGlucoseBean
import com.brisarel.tag.watch.cgm.Operator
import com.brisarel.tag.watch.cgm.manager.DeviceManager
import com.brisarel.tag.watch.database.manager.AlignDaoManager
import com.brisarel.tag.watch.database.manager.BloodSugarDBManager
import com.brisarel.tag.watch.manager.UserManager
import com.brisarel.tag.watch.utils.event.AppEventUtils
import com.brisarel.tag.watch.utils.SpUtils

import java.util.Locale

import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.asin
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

import patches.BrisarelBloodSugarAnchorPatch
import patches.BrisarelDataPatch

/**
 * Holds no fields of its own; the only shared state it touches is AppConstants.METHOD_DEFAULT and
 * AppConstants.COEFFICIENT_DEFAULT, written in parse, plus reads from DeviceManager, UserManager
 * and the database managers.
 */
object BloodSugarHelp {
    /**
     * copy 实体，只复制必要数据
     */
    fun copyEntity(entity: BloodSugarEntity): BloodSugarEntity {
        // Fields not assigned below, such as alignId, keep whatever BloodSugarEntity() sets, so
        // the copy is not a full clone of the source.
        val bloodEntity = BloodSugarEntity()
        bloodEntity.dataNo = entity.dataNo
        bloodEntity.voltage = entity.voltage
        bloodEntity.runtime = entity.runtime
        bloodEntity.current = entity.current
        bloodEntity.temperature = entity.temperature
        bloodEntity.showGlucose = entity.showGlucose
        bloodEntity.adjGlucose = entity.adjGlucose
        bloodEntity.cgmGlucose = entity.cgmGlucose
        bloodEntity.monitorTime = entity.monitorTime
        bloodEntity.mac = entity.mac
        bloodEntity.uploadState = entity.uploadState
        bloodEntity.userId = entity.userId
        bloodEntity.softVersion = entity.softVersion
        // The copy carries no raw packet and is marked dataType 0 with tag AVERAGE, which is how
        // saveDownloadedGlucose's extra calibration rows differ from the downloaded row they come
        // from.
        bloodEntity.origin = byteArrayOf()
        bloodEntity.dataType = 0
        bloodEntity.dataTag = "AVERAGE"
        bloodEntity.status = entity.status
        return bloodEntity
    }

    /**
     * 将通信的原始字节转换为 16 进制后，再转换为 十进制
     * @param start 取值的开始位置
     * @param length 读取的字节数
     * @return 十进制的 Int
     */
    fun readHexValue(start: Int, length: Int, origin: ByteArray): Int {
        // Reads length bytes from start and parses their hex text in base 16, so if bytes2Hex
        // writes two digits per byte, 0x01 0x2C gives 300. copyOfRange throws if start + length
        // exceeds origin.size. Integer.parseInt throws if a 4-byte read starts with a byte of 0x80
        // or more, because the value exceeds Int.MAX_VALUE.
        return Integer.parseInt(StringUtils.bytes2Hex(origin.copyOfRange(start, start + length)), 16)
    }

    /**
     * 校验数据，数据异常时返回 true
     */
    fun validateEntity(bloodEntity: BloodSugarEntity): Boolean {
        // Checks run in this order and the first one that fails sends a single event and returns
        // true, so at most one problem is reported per call.
        if (bloodEntity.userId.isEmpty()) {
            AppEventUtils.sendContentEvent("cgm", "error", "用户ID为空")
            return true
        }
        if (bloodEntity.status == -1) {
            AppEventUtils.sendContentEvent("cgm", "error", "数据异常，deviceId 为空")
            return true
        }
        if (bloodEntity.mac.isEmpty()) {
            AppEventUtils.sendContentEvent("cgm", "error", "数据异常，mac 为空 为空")
            return true
        }
        if (bloodEntity.softVersion.isEmpty()) {
            AppEventUtils.sendContentEvent("cgm", "error", "数据异常，softVersion 为空")
            return true
        }
        if (bloodEntity.dataNo == -1) {
            AppEventUtils.sendContentEvent("cgm", "error", "数据异常，dataNo 为空")
            return true
        }
        if (bloodEntity.dataNo == 0xFFFF) {
            AppEventUtils.sendContentEvent("cgm", "error", "glucose_data_check_error:dataNo == 65535")
            return true
        }
        // dataNo 和运行时间（分钟）的差值大于 120 时视为异常数据
        if (abs(bloodEntity.dataNo - bloodEntity.runtime / 60) > 120) {
            // runtime is in seconds and is integer-divided by 60. For example, dataNo 300 with
            // runtime 18000 gives 300 minutes and passes, while runtime 10000 gives 166 minutes, a
            // difference of 134, and is rejected.
            AppEventUtils.sendContentEvent(
                "cgm",
                "error",
                "glucose_data_check_error:dataNo and time difference exceeds 120 minutes" +
                        " dataNo :${bloodEntity.dataNo}, time:${bloodEntity.runtime}"
            )
            return true
        }
        return false
    }

    /**
     * 判断是否校准点
     */
    fun isCalibrationPoint(entity: BloodSugarEntity): Boolean {
        // Warmup duration is divided by 1000 before comparing with runtime in seconds. For
        // example, a duration of 3600000 gives a threshold of 3200, so runtime 3199 is not a
        // calibration point.
        if (entity.runtime < DeviceManager.getInstance().getWarmupDuration() / 1000 - 400) {// 稳定期过后
            return false
        }

        // This guard excludes dataNo 0 and negative numbers, which would otherwise pass the modulo
        // test below; from 5 on, every fifth number (5, 10, 15…) qualifies.
        if (entity.dataNo < 5) {
            return false
        }
        return entity.dataNo % 5 == 0
    }

    /**
     * 存储下载好的血糖数据
     */
    fun saveDownloadedGlucose(downloadGlucoseList: List<DownloadGlucoseBean>) {
        val allData: MutableList<BloodSugarEntity> = mutableListOf()//所有入库数据

        // 获取校准点
        val caliList = downloadGlucoseList.filter { it.dataType == 2 }
        // Keyed by frontIdx and used only for containsKey, so duplicate calibration records with
        // the same index collapse harmlessly.
        val caliMap = caliList.associateBy { it.frontIdx }

        // Entities are built in the order of the downloaded list and marked uploadState 1, unlike
        // parse, which uses 0.
        downloadGlucoseList.forEach {
            val entity = BloodSugarEntity()
            entity.uploadState = 1
            entity.showGlucose = it.glucose
            entity.adjGlucose = it.adjGlucose
            entity.cgmGlucose = it.cgmGlucose
            entity.current = it.current
            entity.monitorTime = it.time
            entity.temperature = it.temperature
            entity.dataNo = it.frontIdx
            entity.dataType = it.dataType
            entity.status = it.deviceId.toInt()
            entity.softVersion = it.softVersion
            entity.mac = it.mac
            entity.userId = UserManager.getUserId()
            entity.runtime = it.runSec
            entity.alignId = it.alignId

            //如果是校准点，并且下载数据中没有该编号的校准数据，那么往 list 里额外添加一条复制的数据
            if (isCalibrationPoint(entity) && !caliMap.containsKey(entity.dataNo)) {
                allData.add(copyEntity(entity))
            }

            allData.add(entity)
        }
        // An empty download makes no database call.
        if (allData.isNotEmpty()) {
            BloodSugarDBManager.saveEntities(allData)
        }
    }

    /**
     * Must run after monitorTime and adjGlucose are set, because it queries by monitorTime with
     * the current device mac and reads adjGlucose. A query exception is printed and treated the
     * same as no match.
     */
    suspend fun processShowGlucose(bloodSugarEntity: BloodSugarEntity, origin: ByteArray) {
        val alignEntity = try {
            AlignDaoManager.alignDao
                .queryAlign(bloodSugarEntity.monitorTime, AlignDaoManager.deviceManager.getMac())
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        alignEntity.toString()
        if (alignEntity == null) {
            // Without a matching align record, the displayed value is adjGlucose unchanged.
            bloodSugarEntity.showGlucose = bloodSugarEntity.adjGlucose
            bloodSugarEntity.alignId = 0 //用 0 表示没有匹配到
        } else {
            // 使用校准时保存的公式和系数计算
            val text = DeviceManager.buildSignature(
                name = alignEntity.alignMethod,
                edition = alignEntity.alignTime.toString(),
                serial = alignEntity.deviceMac,
            ).ifEmpty {
                "V1 C0 ad C1 ml C2 ad;V0 R0 2 pw dv;C3 0 ml C4 R1 2 pw ml ad C5 R1 ml ad C6 ad;C7 R2 2 pw ml C8 R2 ml ad C9 ad;C10 V2 86400 dv C11 ml sb V2 C12 1 le ml V2 C12 1 gt C13 ml ad;R3 R4 ml 1 rd"
            }

            val coefficientList = DeviceManager.buildSignature(
                name = alignEntity.alignCoefficient,
                edition = alignEntity.alignTime.toString(),
                serial = alignEntity.deviceMac,
            ).ifEmpty {
                "0.1,0.5,18.5,0,-0.0018,0.5337,-0.0163,0.0150,0.95,1,1.05,0.025,172800,1"
            }.split(",").map { it.toDouble() }

            // Only V0 is supplied here, as adjGlucose. Any V1 or higher in the formula stays as
            // text and evaluates to 0.0 in evaluateFormula.
            bloodSugarEntity.showGlucose = evaluateFormula(
                text,
                coefficientList,
                listOf(bloodSugarEntity.adjGlucose),
                origin
            )
            // Results below 0.1, including negatives, are stored as 0.0.
            if (bloodSugarEntity.showGlucose < 0.1) {
                bloodSugarEntity.showGlucose = 0.0
            }
            bloodSugarEntity.dataTag = "EXPRESSION"
            bloodSugarEntity.alignId = alignEntity.alignId
        }
    }


    /**
     * 按 ";" 分段计算逆波兰表达式，C/V/B/R 占位符分别替换为系数、变量、原始字节和前面各段的结果，返回最后一段的结果
     */
    fun evaluateFormula(cmdStr: String, coefficientList: List<Double>, variableList: List<Double>, origin: ByteArray): Double {
        // Segments run left to right. Each one's result is appended to argumentStack so later
        // segments can use it as R0, R1 and so on.
        val commands = cmdStr.split(";")
        val argumentStack = mutableListOf<Double>()
        commands.forEach { command ->
            var tokens = command.split(" ")

            if (tokens.isNotEmpty()) {
                // Placeholders are replaced only on an exact token match, so C1 never touches C10.
                // With coefficients "0.1,0.5", C0 becomes "0.1" and C1 becomes "0.5".
                coefficientList.forEachIndexed { index, item ->
                    tokens = tokens.map {
                        if (it == "C$index") {
                            item.toString()
                        } else {
                            it
                        }
                    }
                }
                variableList.forEachIndexed { index, item ->
                    tokens = tokens.map {
                        if (it == "V$index") {
                            item.toString()
                        } else {
                            it
                        }
                    }
                }
                // Bytes are substituted as signed decimals, so a raw byte 0xFF becomes "-1" and
                // 0x80 becomes "-128".
                origin.forEachIndexed { index, item ->
                    tokens = tokens.map {
                        if (it == "B$index") {
                            item.toString()
                        } else {
                            it
                        }
                    }
                }
                // Only earlier segments have results, so a reference to the current or a later
                // segment stays unreplaced and evaluates to 0.0.
                argumentStack.forEachIndexed { index, item ->
                    tokens = tokens.map {
                        if (it == "R$index") {
                            item.toString()
                        } else {
                            it
                        }
                    }
                }
            }

            // p is the index of the top value. numList has one slot per token, which is enough
            // because each pushed number uses one token.
            var p = -1
            val numList = tokens.map { 0.0 }.toMutableList()
            tokens.forEachIndexed { _, token ->
                val operator = try {
                    // A token whose uppercase form names an Operator constant is applied. Anything
                    // else is pushed as a number, and text that does not parse, such as a leftover
                    // "V5" or an empty token from two spaces, is pushed as 0.0. For example, "2 3
                    // ad 4 ml" pushes 2 and 3, adds them to 5, pushes 4 and multiplies to 20.
                    Operator.valueOf(token.uppercase())
                } catch (e: Exception) {
                    p += 1
                    try {
                        numList[p] = token.toDouble()
                    } catch (_: Exception) {
                        numList[p] = 0.0
                    }
                    return@forEachIndexed
                }
                when (operator) {
                    Operator.AD -> {
                        // Binary operators combine the top two values into the lower slot and pop
                        // one.
                        p--
                        numList[p] += numList[p + 1]
                    }

                    Operator.SB -> {
                        p--
                        numList[p] -= numList[p + 1]
                    }

                    Operator.ML -> {
                        p--
                        numList[p] *= numList[p + 1]
                    }

                    Operator.DV -> {
                        // Double division does not throw; dividing by 0 gives Infinity, or NaN for
                        // 0/0.
                        p--
                        numList[p] /= numList[p + 1]
                    }

                    Operator.NG -> {
                        // Unary operators replace the top value in place without moving p.
                        numList[p] = -numList[p]
                    }

                    Operator.AB -> {
                        numList[p] = abs(numList[p])
                    }

                    Operator.SQ -> {
                        numList[p] = sqrt(numList[p])
                    }

                    Operator.PW -> {
                        // The lower value is the base and the top is the exponent, so "2 3 pw"
                        // gives 8.
                        p--
                        numList[p] = numList[p].pow(numList[p + 1])
                    }

                    Operator.BW -> {
                        // Takes four values: value, low, high, flag. The bounds are exclusive. For
                        // example, "5 2 8 0 bw" gives 5, "5 2 8 1 bw" gives 1, and "9 2 8 0 bw"
                        // gives 0.
                        p -= 3
                        numList[p] = if (!(numList[p + 1] < numList[p] && numList[p] < numList[p + 2])) {
                            0.0
                        } else if (numList[p + 3] == 1.0) {
                            1.0
                        } else {
                            numList[p]
                        }
                    }

                    Operator.BE -> {
                        // Same as BW but with inclusive bounds, so "8 2 8 0 be" gives 8 where BW
                        // would give 0.
                        p -= 3
                        numList[p] = if (!(numList[p + 1] <= numList[p] && numList[p] <= numList[p + 2])) {
                            0.0
                        } else if (numList[p + 3] == 1.0) {
                            1.0
                        } else {
                            numList[p]
                        }
                    }

                    Operator.GT -> {
                        // Takes three values: value, threshold, flag. "7 5 0 gt" gives 7, "7 5 1
                        // gt" gives 1, and "3 5 1 gt" gives 0.
                        p -= 2
                        numList[p] = if (!(numList[p] > numList[p + 1])) {
                            0.0
                        } else if (numList[p + 2] == 1.0) {
                            1.0
                        } else {
                            numList[p]
                        }
                    }

                    Operator.GE -> {
                        // Same three-value pattern as GT, but using >=, so "5 5 0 ge" gives 5.
                        p -= 2
                        numList[p] = if (!(numList[p] >= numList[p + 1])) {
                            0.0
                        } else if (numList[p + 2] == 1.0) {
                            1.0
                        } else {
                            numList[p]
                        }
                    }

                    Operator.LT -> {
                        // Same pattern as GT, using <; "3 5 0 lt" gives 3.
                        p -= 2
                        numList[p] = if (!(numList[p] < numList[p + 1])) {
                            0.0
                        } else if (numList[p + 2] == 1.0) {
                            1.0
                        } else {
                            numList[p]
                        }
                    }

                    Operator.LE -> {
                        // Same pattern as GT, using <=; "5 5 1 le" gives 1.
                        p -= 2
                        numList[p] = if (!(numList[p] <= numList[p + 1])) {
                            0.0
                        } else if (numList[p + 2] == 1.0) {
                            1.0
                        } else {
                            numList[p]
                        }
                    }

                    Operator.RD -> {
                        p--
                        numList[p] = String.format(Locale.ROOT, "%.${numList[p + 1].toInt()}f", numList[p]).toDouble()
                    }

                    Operator.LN -> {
                        // A negative input gives NaN and zero gives negative infinity; neither
                        // throws.
                        numList[p] = ln(numList[p])
                    }

                    Operator.MX -> {
                        // The larger of the top two values replaces them; MI below keeps the
                        // smaller.
                        p--
                        numList[p] = max(numList[p], numList[p + 1])
                    }

                    Operator.MI -> {
                        p--
                        numList[p] = min(numList[p], numList[p + 1])
                    }

                    Operator.SN -> {
                        // The trigonometric operators here and below work in radians.
                        numList[p] = sin(numList[p])
                    }

                    Operator.CS -> {
                        numList[p] = cos(numList[p])
                    }

                    Operator.TN -> {
                        numList[p] = tan(numList[p])
                    }

                    Operator.AS -> {
                        numList[p] = asin(numList[p])
                    }

                    Operator.AC -> {
                        numList[p] = acos(numList[p])
                    }

                    Operator.AT -> {
                        numList[p] = atan(numList[p])
                    }

                    Operator.BA -> {
                        // Operands are truncated to Int first, so "6.9 3 ba" gives 6 AND 3 = 2. BO
                        // and BX below work the same way.
                        p--
                        numList[p] = numList[p].toInt().and(numList[p + 1].toInt()).toDouble()
                    }

                    Operator.BO -> {
                        p--
                        numList[p] = numList[p].toInt().or(numList[p + 1].toInt()).toDouble()
                    }

                    Operator.BN -> {
                        // Bitwise complement of the truncated value, so 0 becomes -1.
                        numList[p] = numList[p].toInt().inv().toDouble()
                    }

                    Operator.BX -> {
                        p--
                        numList[p] = numList[p].toInt().xor(numList[p + 1].toInt()).toDouble()
                    }

                    Operator.MD -> {
                        // Integer remainder takes the sign of the dividend: "7 3 md" gives 1 and
                        // "-7 3 md" gives -1. A divisor that truncates to 0 throws
                        // ArithmeticException.
                        p--
                        numList[p] = numList[p].toInt().rem(numList[p + 1].toInt()).toDouble()
                    }

                    else -> {
                        // Any other Operator constant replaces the top value with 0.0.
                        numList[p] = 0.0
                    }
                }
            }
            // The segment's result is the bottom slot, not the last value pushed, so a segment "2
            // 3" yields 2 and extra values are dropped.
            argumentStack.add(numList[0])
        }
        // The result of the last segment is returned. The hook receives the inputs and the result,
        // but since result is a local val, the returned value stays what was computed here.
        val result = argumentStack.last()
        BrisarelBloodSugarAnchorPatch.afterFormula(cmdStr, coefficientList, variableList, origin, result)
        return result
    }

    /**
     * 解析血糖数据
     */
    suspend fun parse(origin: ByteArray): BloodSugarEntity {
        val bloodEntity = BloodSugarEntity()
        // 数据长度不足，无法解析
        if (origin.size <= 4) {
            BrisarelBloodSugarAnchorPatch.afterParse(origin, bloodEntity)
            BrisarelDataPatch.afterBloodSugarParsed(origin, bloodEntity)
            return bloodEntity
        }
        bloodEntity.softVersion = DeviceManager.getDeviceVersion()
        bloodEntity.origin = origin
        //设备 mac
        bloodEntity.mac = DeviceManager.getInstance().getMac()
        // 用户 ID
        bloodEntity.userId = UserManager.getUserId()

        // 上传状态
        bloodEntity.uploadState = 0

        // 数据编号（第 3、4 字节）
        bloodEntity.dataNo = readHexValue(2, 2, origin)

        val version = DeviceManager.getDeviceVersion()
        // In this layout the fields share bytes. For example, if bytes 6–7 are 0x01 0x90, the
        // value 400 shifted right by 2 gives 100, so cgmGlucose is 10.0. The packet needs at least
        // 13 bytes, or a read throws.
        if (version.startsWith("V1.7.") || version.startsWith("V1.8.")) {
            // 电流
            bloodEntity.current = readHexValue(4, 3, origin).and(0x0003FFFF)
            // cgm返回的血糖数值:n / 10，(mmol/L)
            bloodEntity.cgmGlucose = (readHexValue(6, 2, origin).shr(2).and(0x000003FF)) / 10.0

            // Bytes 7–8, shifted right by 4, keep 6 bits for voltage.
            var tmp = readHexValue(7, 2, origin)
            // 电池电压
            bloodEntity.voltage = (tmp shr 4).and(0x0000003F)

            // Bytes 8–10, shifted right by 2, keep 22 bits for runtime.
            tmp = readHexValue(8, 3, origin)
            // 运行时间（秒）
            bloodEntity.runtime = tmp
                .shr(2)
                .and(0x003FFFFF)

            // Bytes 11–12 give temperature in hundredths.
            tmp = readHexValue(11, 2, origin)
            // 温度：n / 100，℃
            bloodEntity.temperature = tmp.and(0x0000FFFF) / 100.0

        } else if (version.startsWith("V1.6.")) {
            // 电流
            bloodEntity.current = readHexValue(4, 2, origin)

            // The top bits are voltage and the low 10 bits are glucose. For example, 0x0C 0x64 is
            // 3172, which gives voltage 3 and cgmGlucose 100 / 10 = 10.0.
            var tmp = readHexValue(6, 2, origin)
            // 电池电压
            bloodEntity.voltage = tmp shr 10
            // cgm返回的血糖数值:n / 10，(mmol/L)
            bloodEntity.cgmGlucose = tmp.and(0x000003FF) / 10.0

            // Bytes 8–11 hold runtime in the low 22 bits and temperature in tenths in the upper 10
            // bits. If byte 8 is 0x80 or more, the 4-byte read overflows and throws.
            tmp = readHexValue(8, 4, origin)
            // 运行时间（秒）
            bloodEntity.runtime = tmp
                .and(0x003FFFFF)

            // 温度：n / 10，℃
            bloodEntity.temperature = (tmp shr 22).toDouble() / 10.0

        } else if (version.startsWith("V1.5.")) {

            // 电池电压
            bloodEntity.voltage = origin[4].toInt().and(0x000000FF)
            // 运行时间
            var tmp = StringUtils.bytes2Hex(origin.copyOfRange(5, 8))
            // Runtime takes bytes 5–7; the voltage read above uses byte 4 unsigned, 0 to 255.
            bloodEntity.runtime = tmp.toInt(16)

            // 电流
            bloodEntity.current = StringUtils.bytes2Hex(origin.copyOfRange(8, 10)).toInt(16)
            // 温度
            bloodEntity.temperature = StringUtils.bytes2Hex(origin.copyOfRange(10, 12)).toInt(16).div(100.0)
        } else {
            // 失败埋点：固件版本不匹配
            AppEventUtils.sendEvent(
                "error", listOf("嵌软版本没匹配上，当前嵌软版本：" to version)
            )
            // An unknown version ends parsing with this exception, so the patch hooks at the end
            // never run for such packets.
            throw IllegalArgumentException("The embedded software version number is incorrect")
        }

        // The formula is loaded once into AppConstants from preferences. If both are empty, the
        // built-in formula is used.
        if (TextUtils.isEmpty(AppConstants.METHOD_DEFAULT)) {
            // Once this value is non-empty it is cached for the process and preferences are not
            // read again. If the preference is also empty, it is re-read on every call. The
            // coefficient cache below behaves the same way.
            AppConstants.METHOD_DEFAULT =
                SpUtils.getInstance(MyApp.appContext).getString("user_method_text")
        }
        val text = AppConstants.METHOD_DEFAULT.ifEmpty {
            "V1 C0 ad C1 ml C2 ad;V0 R0 2 pw dv;C3 0 ml C4 R1 2 pw ml ad C5 R1 ml ad C6 ad;C7 R2 2 pw ml C8 R2 ml ad C9 ad;C10 V2 86400 dv C11 ml sb V2 C12 1 le ml V2 C12 1 gt C13 ml ad;R3 R4 ml 1 rd"
        }

        if (TextUtils.isEmpty(AppConstants.COEFFICIENT_DEFAULT)) {
            AppConstants.COEFFICIENT_DEFAULT =
                SpUtils.getInstance(MyApp.appContext).getString("user_coefficient_text")
        }
        val coefficientList = AppConstants.COEFFICIENT_DEFAULT.ifEmpty {
            "0.1,0.5,18.5,0,-0.0018,0.5337,-0.0163,0.0150,0.95,1,1.05,0.025,172800,1"
        }

        // The variables are V0 current, V1 temperature, V2 runtime in seconds, V3 dataNo, V4
        // runtime in hours (7200 s gives 2.0) and V5 voltage. Coefficients are re-split on every
        // call, and a non-numeric entry throws.
        bloodEntity.adjGlucose = evaluateFormula(
            text,
            coefficientList.split(",").map { it.toDouble() },
            listOf(
                bloodEntity.current.toDouble(),
                bloodEntity.temperature,
                bloodEntity.runtime.toDouble(),
                bloodEntity.dataNo.toDouble(),
                bloodEntity.runtime.toDouble() / 3600,
                bloodEntity.voltage.toDouble()
            ),
            origin
        )
        // Results below 0.1 are stored as 0.0, as in processShowGlucose.
        if (bloodEntity.adjGlucose < 0.1) {
            bloodEntity.adjGlucose = 0.0
        }
        // EXPRESSION marks a formula-derived value; processShowGlucose sets it again when an align
        // record matches.
        bloodEntity.dataTag = "EXPRESSION"

        // 监测时间 = 当前运行时间 + 激活时间
        bloodEntity.monitorTime =
            (1000 * bloodEntity.runtime.toLong() + (DeviceManager.getInstance().bindDevice?.activeTime
                ?: 0L)).toLong()

        // monitorTime, set above, is runtime in milliseconds plus the bound device's activeTime,
        // or 0 when none is bound. For example, runtime 600 with activeTime 1000000 gives 1600000.
        // It must be set before this call, which queries by it.
        processShowGlucose(bloodEntity, origin)

        // Packets parsed live are marked dataType 1, whereas downloaded rows keep the bean's
        // dataType.
        bloodEntity.dataType = 1
        // 设备 ID
        bloodEntity.status = DeviceManager.getInstance().bindDevice?.id ?: 0
        bloodEntity.toString()
        // The hooks receive the packet and the fully populated entity, with the same two calls as
        // on the short-packet path.
        BrisarelBloodSugarAnchorPatch.afterParse(origin, bloodEntity)
        BrisarelDataPatch.afterBloodSugarParsed(origin, bloodEntity)
        return bloodEntity
    }
}
