/*
 * Handles every request on one context under the CloudServer monitor, which the @Synchronized
 * helpers also take, so test-side calls and requests never interleave. route strips the
 * "/cgm/app/server" prefix and merges query and urlencoded body fields, with body fields winning;
 * it then falls back to JSON body fields and finally to "" when a parameter is looked up. The
 * first when serves signed and public paths and returns early. Every other path needs an
 * Authorization header naming a live session; without one it gets a bare 401 body rather than the
 * envelope. A thrown Refused becomes an HTTP 200 envelope carrying its code, and any other
 * exception, such as toLong on a missing parameter, becomes PARAM_ERROR.
 */
package standin.cloud

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.time.Instant
import java.time.ZoneOffset
import java.util.Base64
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import javax.imageio.ImageIO

/**
 * STAND-IN for the vendor's cloud HTTP API (not the real service): one small server on the JDK's
 * com.sun.net.httpserver, bound to 127.0.0.1 on a port chosen at start, keeping all state in memory.
 * It does the work the watch app expects of the cloud: API tokens, SMS codes (the code a phone
 * would receive is read with [smsCodeFor]), sign-in by code, by watch and by QR code (the phone's
 * scan and confirm are [scanQr] and [confirmQr]), MD5 request signatures with the app's secret,
 * access tokens (HTTP 401 for a bad or missing one), user info, sensors and binding with MAC
 * validation, thresholds, glucose upload and download, logbook and day statistics, friends and
 * invites, alerts, app versions, MQTT settings and the tracking collector.
 * Replies use the app's envelope {code, data, msg, detailMessage, currentTime}.
 */
class CloudServer(private val secret: String = "YOUR_SIGN_SECRET") {
    private companion object {
        const val MG_DL_PER_MMOL = 18.0182
    }

    class User(val id: Int, val phone: String) {
        var nickName = "user$id"
        var sex = 1
        var unit = "mmol_L"
        var low = 3.9
        var high = 7.8
        var channelType = 0
        var watchState = 1
        /** The no-disturb plan as the phone app saves it: flag (1 on), start and end time (epoch ms). */
        var noDisturb = Triple(0, 0L, 0L)
        /** 16 characters: with 10 of a time and 6 of a MAC the app makes a 32-byte AES key of it. */
        val glucoseSecretKey = UUID.randomUUID().toString().replace("-", "").take(16)
        var device: JsonObject? = null
        /** The sensor's glucose formula and coefficients (plain), since [algorithmTime]; null: the app's own. */
        var method: String? = null
        var coefficient: String? = null
        var algorithmTime = 0L
        /** The phone app's calibrations: alignId, alignTime, alignMethod, alignCoefficient (plain). */
        val calibrations = mutableListOf<JsonObject>()
        val history = mutableListOf<JsonObject>()
        val glucose = sortedMapOf<Long, JsonObject>()
        val logbook = mutableListOf<JsonObject>()
        val invites = mutableListOf<JsonObject>()
    }

    private class Qr(var status: Int = 0, var user: User? = null, var token: String? = null)

    private val gson = Gson()
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val ids = AtomicInteger(1000)
    private val apiTokens = mutableSetOf<String>()
    private val smsCodes = mutableMapOf<String, Pair<String, String>>() // requestId -> phone, code
    private val usersByPhone = mutableMapOf<String, User>()
    private val sessions = mutableMapOf<String, User>()
    private val watches = mutableMapOf<String, User>()
    private val qrCodes = mutableMapOf<String, Qr>()
    private val boundMacs = mutableMapOf<String, User>()
    val trackedEvents = JsonArray()
    var latestApp: JsonObject? = null
    var latestFirmware: String = "1.0.0"
    var mqttHost = "tcp://127.0.0.1"
    var mqttPort = 1883

    val port: Int get() = server.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port"

    fun start(): CloudServer = apply {
        server.createContext("/") { exchange -> synchronized(this) { handle(exchange) } }
        server.start()
    }

    fun stop() = server.stop(0)

    @Synchronized
    fun smsCodeFor(phone: String): String? = smsCodes.values.lastOrNull { it.first == phone }?.second

    @Synchronized
    fun user(phone: String): User = usersByPhone.getOrPut(phone) { User(ids.incrementAndGet(), phone) }

    @Synchronized
    fun bindWatch(serialNo: String, phone: String) {
        watches[serialNo] = user(phone)
    }

    /** The phone app scans the newest QR code. */
    @Synchronized
    fun scanQr() {
        qrCodes.values.lastOrNull()?.status = 1
    }

    /** The phone app confirms the scanned QR code as [phone]'s user. */
    @Synchronized
    fun confirmQr(phone: String) {
        qrCodes.values.lastOrNull { it.status == 1 }?.apply {
            user = user(phone)
            token = newSession(user!!)
            status = 2
        }
    }

    /** What a sensor upload through the phone app leaves in the cloud. */
    @Synchronized
    fun putGlucose(phone: String, monitorTime: Long, value: Double, mac: String = "C0:00:00:00:00:01", dataNo: Int = user(phone).glucose.size + 1) {
        user(phone).glucose[monitorTime] = JsonObject().apply {
            // Each reading has its own number; type 2 is what the app shows with the default coefficient.
            addProperty("showGlucose", value); addProperty("dataNo", dataNo); addProperty("dataType", 2)
            addProperty("deviceId", 0); addProperty("mac", mac); addProperty("monitorTime", monitorTime)
            addProperty("time", 0); addProperty("userId", user(phone).id.toString())
        }
    }

    /** The formula and coefficients the cloud holds for [phone]'s sensor from now on. */
    @Synchronized
    fun algorithm(phone: String, method: String, coefficient: String) = user(phone).apply {
        this.method = method; this.coefficient = coefficient; algorithmTime = System.currentTimeMillis()
    }

    /**
     * A finger-stick [value] entered in the phone app at [time]: the reading stored nearest that time
     * gives the factor that the watch applies to its readings from then on.
     */
    @Synchronized
    fun calibrate(phone: String, time: Long, value: Double) {
        val user = user(phone)
        val reading = user.glucose.values.minBy { Math.abs(it["monitorTime"].asLong - time) }["showGlucose"].asDouble
        user.calibrations += JsonObject().apply {
            addProperty("alignId", ids.incrementAndGet()); addProperty("alignTime", time)
            addProperty("alignMethod", "V0 C0 ml"); addProperty("alignCoefficient", (value / reading).toString())
        }
    }

    /** Another user invites [phone]'s user to share data. */
    @Synchronized
    fun invite(phone: String, remark: String): String {
        val inviteId = ids.incrementAndGet().toString()
        user(phone).invites += JsonObject().apply {
            addProperty("inviteId", inviteId); addProperty("remark", remark); addProperty("state", "PRE_HANDLE")
        }
        return inviteId
    }

    /** One device at a time: a new sign-in ends the user's older sessions. */
    private fun newSession(user: User): String {
        sessions.values.removeAll { it === user }
        return UUID.randomUUID().toString().also { sessions[it] = user }
    }

    /** The account signs in on another device. */
    @Synchronized
    fun signInElsewhere(phone: String) {
        newSession(user(phone))
    }

    private fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    /** The latest app version's package: some kilobytes, so a download reports several steps. */
    fun appPackage(): String = "app ${latestApp?.get("versionCode")}\n".repeat(4096)

    private class Reply(val status: Int, val body: String)

    private class Refused(val code: String, val msg: String) : Exception(msg)

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            route(exchange)
        } catch (e: Refused) {
            envelope(e.code, null, e.msg)
        } catch (e: Exception) {
            envelope("PARAM_ERROR", null, e.toString())
        }
        val bytes = reply.body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun envelope(code: String, data: Any?, msg: String = ""): Reply {
        val json = JsonObject()
        json.addProperty("code", code)
        json.add("data", if (data is JsonElement) data else gson.toJsonTree(data) ?: JsonNull.INSTANCE)
        json.addProperty("msg", msg)
        json.addProperty("detailMessage", msg)
        json.addProperty("currentTime", System.currentTimeMillis())
        return Reply(200, json.toString())
    }

    private fun ok(data: Any? = null) = envelope("OK", data)

    private fun parseForm(text: String): Map<String, String> = text.split("&").filter { it.contains("=") }.associate {
        URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
    }

    private fun route(exchange: HttpExchange): Reply {
        val path = exchange.requestURI.path.removePrefix("/cgm/app/server")
        val header = { name: String -> exchange.requestHeaders.getFirst(name) ?: "" }
        val raw = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val form = parseForm(exchange.requestURI.rawQuery ?: "") +
            if (header("Content-Type").startsWith("application/x-www-form-urlencoded")) parseForm(raw) else emptyMap()
        val json = if (raw.trim().startsWith("{")) JsonParser.parseString(raw).asJsonObject else JsonObject()
        val param = { name: String -> form[name] ?: json.get(name)?.takeUnless { it.isJsonNull }?.asString ?: "" }
        val app = header("appName") + header("deviceId")
        val ts = header("timestamp")
        val signed = { text: String -> if (md5(text + secret) != param("signature")) throw Refused("SIGN_ERROR", "signature mismatch") }
        val userOrNull = sessions[header("Authorization")]
        val zone = ZoneOffset.ofTotalSeconds(header("timezone").toIntOrNull() ?: 0)
        val dayOf = { time: Long -> Instant.ofEpochMilli(time).atZone(zone).toLocalDate().toString() }

        // Sign-in and other signed requests: no session needed.
        when (path) {
            "/user/apiToken" -> {
                signed(app + ts)
                return ok(UUID.randomUUID().toString().also { apiTokens += it })
            }
            "/user/smsCode" -> {
                signed(app + ts + param("phone") + param("apiToken"))
                if (param("apiToken") !in apiTokens) throw Refused("API_TOKEN_INVALID", "apiToken")
                val requestId = UUID.randomUUID().toString()
                smsCodes[requestId] = param("phone") to (100000..999999).random().toString()
                return ok(requestId)
            }
            "/user/smsLogin" -> {
                signed(app + ts + param("requestId") + param("phone") + param("validCode"))
                if (smsCodes[param("requestId")] != param("phone") to param("validCode")) throw Refused("SMS_CODE_ERROR", "验证码错误")
                smsCodes.remove(param("requestId"))
                val isNew = param("phone") !in usersByPhone
                return ok(tokenInfo(user(param("phone"))).apply { addProperty("isNewUser", isNew) })
            }
            "/user/watch/selfLogin" -> {
                signed(app + header("ua") + param("loginId") + param("watchSerialNo") + ts)
                val user = watches[param("watchSerialNo")] ?: throw Refused("Watch_Bind_NotExists", "watch")
                if (user.id.toString() != param("loginId")) throw Refused("User_NotExist", "user")
                return ok(tokenInfo(user))
            }
            "/user/login/qrcode/create" -> {
                signed(app + ts + param("apiToken"))
                if (param("apiToken") !in apiTokens) throw Refused("API_TOKEN_INVALID", "apiToken")
                val accessToken = UUID.randomUUID().toString().also { qrCodes[it] = Qr() }
                return ok(JsonObject().apply { addProperty("accessToken", accessToken); addProperty("qrcodeImage", qrPng(accessToken)) })
            }
            "/user/login/qrcode/check" -> {
                signed(app + ts + param("apiToken") + param("accessToken"))
                val qr = qrCodes[param("accessToken")] ?: throw Refused("QRCODE_EXPIRED", "qrcode")
                return ok(JsonObject().apply {
                    addProperty("status", qr.status)
                    if (qr.status == 2) add("tokenInfo", tokenInfo(qr.user!!, qr.token!!))
                })
            }
            "/app/latestOpenOfficial" -> {
                signed(header("appName") + ts + header("ua") + header("deviceId"))
                return ok(latestApp)
            }
            "/watch/getWatchState" -> {
                signed(app + header("ua") + param("watchSerialNo") + ts)
                return ok(watches[param("watchSerialNo")]?.watchState ?: 0)
            }
            "/ota/$latestFirmware.gbl" -> return Reply(200, "firmware $latestFirmware")
            "/app/${latestApp?.get("versionCode")?.asLong}.apk" -> return Reply(200, appPackage())
            "/ab-event/data/collect/eventTracking/batchStoreEventTracking" -> {
                trackedEvents.addAll(JsonParser.parseString(raw).asJsonArray)
                return ok(true)
            }
        }

        if (Regex("/app/[^/]+\\.apk").matches(path)) return Reply(404, """{"code":"NOT_FOUND","msg":"$path"}""")
        val user = userOrNull ?: return Reply(401, """{"code":"UNAUTHORIZED","msg":"token invalid"}""")
        return when (path) {
            "/user/logout" -> ok(true).also { sessions.remove(header("Authorization")) }
            "/user/getUser" -> ok(JsonObject().apply {
                addProperty("nickName", user.nickName); addProperty("sex", user.sex)
                addProperty("urlWithToken", "$baseUrl/avatar/${user.id}.png")
            })
            "/ab-event/data/collect/userPortrait/storeUserPortrait" -> ok(true)
            "/device/validateDeviceByMacV2" -> {
                signed(app + ts + param("mac"))
                val mac = param("mac").uppercase()
                if (!Regex("([0-9A-F]{2}:){5}[0-9A-F]{2}|[0-9A-F]{12}").matches(mac)) throw Refused("DEVICE_MAC_INVALID", "mac")
                if (boundMacs[mac].let { it != null && it !== user }) throw Refused("DEVICE_BOUND_OTHER", "bound")
                ok(true)
            }
            "/deviceBind/composite/bind" -> {
                val mac = param("mac").uppercase()
                if (boundMacs[mac].let { it != null && it !== user }) throw Refused("DEVICE_BOUND_OTHER", "bound")
                val device = JsonObject().apply {
                    addProperty("id", ids.incrementAndGet()); addProperty("mac", mac)
                    addProperty("deviceType", param("deviceType")); addProperty("deviceVersion", param("deviceVersion"))
                    addProperty("activeTime", param("activeTime").toLong()); addProperty("preheatPeriodTime", 3600000L)
                    addProperty("activeExpireTime", 15 * 86400000L)
                    addProperty("bindTime", System.currentTimeMillis())
                }
                user.device?.let { old -> boundMacs.remove(old["mac"].asString); old.addProperty("unbindTime", System.currentTimeMillis()) }
                user.device = device
                user.history.add(0, device)
                boundMacs[mac] = user
                ok(served(user))
            }
            "/deviceBind/getBindDevice" -> ok(served(user))
            "/deviceBind/list" -> ok(JsonObject().apply {
                add("items", gson.toJsonTree(user.history.take(param("pageSize").toIntOrNull() ?: 80)))
            })
            "/ota/upgradeVersion/judge" -> {
                val older = param("deviceVersion") < latestFirmware
                ok(JsonObject().apply {
                    addProperty("otaVersion", latestFirmware); addProperty("downloadUrl", "$baseUrl/ota/$latestFirmware.gbl")
                    addProperty("requiredUpgrade", older); addProperty("allowUpgrade", older)
                })
            }
            "/device/channel/getChannelType" -> ok(JsonObject().apply { addProperty("channelType", user.channelType) })
            "/device/channel/addChannel" -> ok(true).also { user.channelType = param("channelType").toInt() }
            "/device/updateWatchState" -> ok(user.device != null)
            "/device/getDeviceConnStateV2" -> ok(JsonObject().apply { addProperty("deviceConn", if (user.device != null) 1 else 8) })
            "/watch/updateWatchArc" -> ok(true)
            "/search/downloadGlucose" -> {
                val known = json.getAsJsonArray("timePoints")?.map { it.asLong }?.toSet() ?: emptySet()
                val range = user.glucose.subMap(param("startTime").toLong(), param("endTime").toLong() + 1)
                ok(range.values.filter { it["monitorTime"].asLong !in known }.map { downloadBean(it) })
            }
            "/search/uploadGlucose" -> {
                JsonParser.parseString(raw).asJsonArray.forEach { user.glucose[it.asJsonObject["monitorTime"].asLong] = it.asJsonObject }
                ok(true)
            }
            "/search/searchSyncData" -> ok(user.device?.get("id")?.asString == param("deviceId"))
            "/search/statistic/queryDayFactor" -> ok(dayFactor(user, user.glucose.values.filter { dayOf(it["monitorTime"].asLong) == param("date") }
                .map { it["showGlucose"].asDouble }, param("unit")))
            "/user/attendance/submit" -> {
                user.logbook += JsonObject().apply {
                    addProperty("id", ids.incrementAndGet()); addProperty("attendanceType", param("attendanceType").toInt())
                    addProperty("attendanceTime", param("attendanceTime").toLong()); addProperty("attendanceDetail", param("attendanceDetail"))
                }
                ok(true)
            }
            "/user/attendance/queryDayClock" -> {
                val list = user.logbook.filter { dayOf(it["attendanceTime"].asLong) == param("date") }
                val total = { type: Int, key: String -> list.filter { it["attendanceType"].asInt == type }.sumOf { detail(it)[key]?.asDouble ?: 0.0 } }
                val weight = list.filter { it["attendanceType"].asInt == 13 }.maxByOrNull { it["attendanceTime"].asLong }
                ok(JsonObject().apply {
                    addProperty("carbohydrateTotal", total(3, "carbohydrate"))
                    addProperty("insulinUnitsTotal", total(2, "insulinUnits"))
                    addProperty("medicineTotal", list.count { it["attendanceType"].asInt == 1 }); addProperty("exerciseMinuteTotal", total(5, "exerciseMinute").toInt())
                    addProperty("weight", weight?.let { (detail(it)["weight"]?.asDouble ?: 0.0) / 1000 } ?: 0.0) // detail in grams
                    add("attendanceList", gson.toJsonTree(list))
                })
            }
            "/user/attendance/queryMedicineRecord" -> ok(user.logbook.filter { it["attendanceType"].asString == param("attendanceType") })
            "/user/glucoseThreshold/v2/latest" -> ok(JsonObject().apply {
                // The thresholds in the unit the request's header asks for; "unit" stays the user's.
                val scale = if (header("unit") == "mg_dL") MG_DL_PER_MMOL else 1.0
                addProperty("lowGlucoseThreshold", user.inMmol(user.low) * scale); addProperty("highGlucoseThreshold", user.inMmol(user.high) * scale)
                addProperty("unit", user.unit)
            })
            "/user/glucoseThreshold/v2" -> ok(true).also {
                user.low = param("lowGlucoseThreshold").toDouble(); user.high = param("highGlucoseThreshold").toDouble()
                user.unit = header("unit").ifEmpty { user.unit }
            }
            "/alert/v3/queryByUserId" -> ok(alerts(user))
            "/coupon/user/checkVIP" -> ok(JsonObject().apply { addProperty("vipType", 0) })
            "/link/query/tagInvite" -> ok(user.invites)
            "/link/update/rejectOrPass" -> {
                val invite = user.invites.firstOrNull { it["inviteId"].asString == param("inviteId") } ?: throw Refused("INVITE_NOT_EXIST", "invite")
                invite.addProperty("state", param("state"))
                ok(param("inviteId"))
            }
            "/notice/mqtt/initConfig/volcano" -> ok(JsonObject().apply {
                addProperty("clientId", aes("watch-${user.id}-${header("deviceId")}")); addProperty("jwt", aes(header("Authorization")))
                addProperty("topic", "watch/${user.id}"); addProperty("userId", user.id.toString())
                addProperty("volcanoUrl", mqttHost); addProperty("volcanoPort", mqttPort); addProperty("volcanoQos", 1)
                addProperty("accessKeyId", ""); addProperty("accessKeySecret", ""); addProperty("instanceId", "")
            })
            "/app/latestAppOfficial" -> ok(latestApp)
            else -> Reply(404, """{"code":"NOT_FOUND","msg":"$path"}""")
        }
    }

    private fun tokenInfo(user: User, token: String = newSession(user)) = JsonObject().apply {
        addProperty("userId", user.id); addProperty("accessToken", token)
        addProperty("glucoseSecretKey", user.glucoseSecretKey); addProperty("unit", user.unit)
    }

    /**
     * The bound sensor with its formula, coefficients and calibrations, each encrypted under the key
     * the app builds for it: the user's glucoseSecretKey, the last 10 characters of its time and the
     * last 6 of the MAC.
     */
    private fun served(user: User) = user.device?.deepCopy()?.apply {
        val key = { time: Long -> user.glucoseSecretKey + time.toString().takeLast(10) + get("mac").asString.takeLast(6) }
        user.method?.let { addProperty("method", aes(it, key(user.algorithmTime))); addProperty("methodUpdateTime", user.algorithmTime) }
        user.coefficient?.let { addProperty("coefficient", aes(it, key(user.algorithmTime))); addProperty("coeffUpdateTime", user.algorithmTime) }
        add("alignRecordList", JsonArray().apply {
            user.calibrations.forEach { align ->
                val time = align["alignTime"].asLong
                add(align.deepCopy().apply {
                    addProperty("alignMethod", aes(align["alignMethod"].asString, key(time)))
                    addProperty("alignCoefficient", aes(align["alignCoefficient"].asString, key(time)))
                })
            }
        })
    }

    private fun detail(entry: JsonObject): JsonObject =
        runCatching { JsonParser.parseString(entry["attendanceDetail"].asString).asJsonObject }.getOrDefault(JsonObject())

    private fun downloadBean(record: JsonObject) = JsonObject().apply {
        val value = record["showGlucose"].asDouble
        addProperty("createTime", record["monitorTime"].asString); addProperty("current", 0)
        addProperty("dataType", record["dataType"].asInt); addProperty("deviceId", record["deviceId"].asInt)
        addProperty("frontIdx", record["dataNo"].asInt); addProperty("glucose", value); addProperty("glucoseStatus", 0)
        addProperty("mac", record["mac"].asString); addProperty("runSec", record["time"].asInt); addProperty("softVersion", "")
        addProperty("temperature", 0.0); addProperty("time", record["monitorTime"].asLong)
        addProperty("cgmGlucose", value); addProperty("adjGlucose", value); addProperty("alignId", 0)
    }

    /**
     * Day statistics from readings in mmol/L, given in [unit]: range shares against the user's
     * thresholds, 3.0 and 13.9 mmol/L.
     */
    private fun dayFactor(user: User, values: List<Double>, unit: String): JsonObject? {
        if (values.isEmpty()) return null
        val share = { test: (Double) -> Boolean -> values.count(test) * 100 / values.size }
        val low = user.inMmol(user.low)
        val high = user.inMmol(user.high)
        val scale = if (unit == "mg_dL") MG_DL_PER_MMOL else 1.0
        val avg = values.average()
        return JsonObject().apply {
            addProperty("avg", avg * scale); addProperty("max", values.max() * scale); addProperty("min", values.min() * scale)
            addProperty("lage", (values.max() - values.min()) * scale); addProperty("eHbA1c", Math.round((avg + 2.59) / 1.59 * 10) / 10.0)
            addProperty("compliancePercent", share { it >= low && it <= high })
            addProperty("lowPercent", share { it < low && it >= 3.0 }); addProperty("veryLowPercent", share { it < 3.0 })
            addProperty("highPercent", share { it > high && it <= 13.9 }); addProperty("veryHighPercent", share { it > 13.9 })
        }
    }

    /** A threshold of this user in mmol/L, whatever unit it was set in. */
    private fun User.inMmol(value: Double) = if (unit == "mg_dL") value / MG_DL_PER_MMOL else value

    private fun alerts(user: User) = JsonObject().apply {
        val details = JsonArray()
        // Types: 0 urgent low, 1 low, 2 high, 3 signal lost, 4 falling fast, 5 rising fast; in mmol/L,
        // as the app reads them whatever the user's unit.
        val low = user.inMmol(user.low)
        val high = user.inMmol(user.high)
        listOf(3.0, low, high, 0.0, low + 1, high - 1).forEachIndexed { index, glucose ->
            details.add(JsonObject().apply {
                addProperty("alertDetailId", index + 1); addProperty("alertGlucose", glucose); addProperty("alertType", index)
                addProperty("alertUnit", "mmol_L"); addProperty("delayInterval", 0); addProperty("isDelayAlert", false)
                addProperty("reminderType", "glucose"); addProperty("soundNameA", 0); addProperty("soundNameI", 0)
                addProperty("state", 1); addProperty("voice", ""); addProperty("vibrateFlag", "1"); addProperty("soundFlag", "1")
                addProperty("alertInterval", 30); addProperty("repeatNum", 1)
            })
        }
        add("alertList", JsonArray().apply {
            add(JsonObject().apply {
                add("alertDetailV3List", details); addProperty("alertId", user.id); addProperty("alertName", "default")
                addProperty("createSetTime", 0); addProperty("dayEndTime", "23:59"); addProperty("dayFlag", 0)
                addProperty("dayStartTime", "00:00"); addProperty("userId", user.id); add("weekList", JsonArray())
            })
        })
        addProperty("allFlag", 1); addProperty("allFlagCreateTime", 0); addProperty("allFlagInterval", 0)
        addProperty("noDisturbFlag", user.noDisturb.first); addProperty("startTime", user.noDisturb.second); addProperty("endTime", user.noDisturb.third)
    }

    /** Encrypts as the app decrypts (AesDecryptor's fixed key, AppHelpers.decryptAes the sensor's): AES/ECB/PKCS5, Base64. */
    private fun aes(text: String, key: String = "PLACEHOLDER_AES_KEY_32_BYTES_XXX"): String {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(), "AES"))
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.toByteArray()))
    }

    private fun qrPng(content: String): String {
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 160, 160)
        val image = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_BYTE_BINARY)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) image.setRGB(x, y, if (matrix[x, y]) 0 else 0xFFFFFF)
        return Base64.getEncoder().encodeToString(ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray())
    }
}
