/*
 * Runs a two-way authentication handshake with the connected BLE device and derives a shared
 * secret from it. getCGMParameter reads the device's key index, time and public point into the
 * companion fields, then reads the device's signature and checks it against a SHA-256 hash built
 * from one entry of DeviceManager's key group. buildAppParameter then makes a fresh EC key pair,
 * writes the app's index, time and public point, and writes the app's own hash through
 * writeAuthSign. startAuthV2 runs these steps in that order and combines the stored private key
 * with the device point. Each BLE callback is turned into a suspend result with
 * suspendCancellableCoroutine, resumed only while the continuation is still active.
 */
package com.brisarel.tag.watch.cgm.manager

import bluetooth.BluetoothHolder
import callback.BleReadCallback
import callback.BleWriteCallback
import com.brisarel.tag.watch.cgm.ble.exception.BleException
import com.brisarel.tag.watch.utils.LogUtils
import com.brisarel.tag.watch.utils.event.AppEventUtils
import crypto.ECCUtils
import java.math.BigInteger
import java.security.AlgorithmParameters
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.interfaces.ECPrivateKey
import java.security.interfaces.ECPublicKey
import java.security.spec.ECGenParameterSpec
import java.security.spec.ECParameterSpec
import java.security.spec.ECPoint
import java.security.spec.ECPublicKeySpec
import java.util.Random
import kotlin.coroutines.resume
import kotlin.reflect.ByteUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * All members live in the companion, so the handshake state is shared process-wide and one
 * handshake should run at a time.
 */
class BleAuth {
    /**
     * mac must be assigned before any method runs, because it is read as a lateinit property. The
     * device fields are filled only by getCGMParameter, and privateKey only by buildAppParameter;
     * startAuthV2 reads both.
     */
    companion object{
        //地址
        lateinit var mac: String
        //密钥组中的下标 index
        private var indexBytes: ByteArray? = null
        //时间
        private var timeBytes: ByteArray? = null
        //公钥 X坐标
        private var publicXBytes: ByteArray? = null
        //公钥 y坐标
        private var publicYBytes: ByteArray? = null
        //公钥 x 16进制
        private var publicXHex: String? = null
        //公钥 y 16进制
        private var publicYHex: String? = null
        //app端 私钥
        private var privateKey: ECPrivateKey? = null


        /**
         * Builds the app's signature and writes it to the device. It hashes keys[index], the MAC,
         * the app public X and Y and the given time bytes, then writes the 32-byte digest. It
         * returns true only when the last chunk of the write is reported. index is not
         * range-checked here, and buildAppParameter passes a value drawn below keys.size.
         */
        suspend fun writeAuthSign(mAppSign: ByteArray, index: Int, mPublicX: ByteArray, mPublicY: ByteArray): Boolean{
            val keys = DeviceManager.getInstance().authKeys
            if (keys == null) {
                LogUtils.debug(s="秘钥组为空")
                AppEventUtils.sendContentEvent("cgm","authentication","verifyAppSign = 秘钥组为空")
                return false
            }
            // Key group entries are hex strings, so the entry and mac both go through hexToBytes
            // before they are joined.
            val cx = keys[index]
            val mBytes1 = ByteUtils.hexToBytes(mac)
            val mBytes2 = ByteUtils.hexToBytes(cx)
            // The field order is key entry, MAC, X, Y, time. verifyCGMSign uses the same order for
            // the device side, but with the device's X, Y and time.
            var list= mBytes2!!+mBytes1!!+mPublicX+mPublicY+mAppSign
            var digest: ByteArray? = null
            var myHexStr = ""
            try {
                val msgDigest = MessageDigest.getInstance("SHA-256")
                msgDigest.update(list)
                digest = msgDigest.digest()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            }
            try {
                val msgDigest = MessageDigest.getInstance("SHA-256")
                msgDigest.update(list)
                val digests: ByteArray = msgDigest.digest()
                myHexStr = ByteUtils.toHex(digests)
            } catch (e: NoSuchAlgorithmException) {
                    e.printStackTrace()
            }
            // The first try block is the only one that sets digest, so if SHA-256 is unavailable
            // this line throws instead of writing.
            var newSign = digest!!
            LogUtils.debug(s="写入 鉴权状态-写特征值--开始")
            //写入 鉴权状态-写特征值
            return withContext(Dispatchers.IO){
                // Ties the write callback to this coroutine. The call suspends until onFailure or
                // the final onWriteSuccess resumes it.
                return@withContext suspendCancellableCoroutine {cancellableContinuation ->
                    LogUtils.info("CGM", "write_auth_flag:" + newSign.toHex())
                    BluetoothHolder.getInstance().write(
                        DeviceManager.getInstance().getBleDevice(),
                        "ZTA2ZTFkNDMtMTMxOS00ZWJmLTk0YjAtNWIwZTUzMTNiMWY0".toText(),
                        "Nzg1MDIyYzYtMDhjMC00OGFmLWFkMTctNjg0YmI4ODlhYTgz".toText(),
                        newSign,
                        object :
                            BleWriteCallback() {

                            // Any write failure resumes with false. The isActive check stops a
                            // second resume after cancellation or an earlier result.
                            override fun onFailure(exception: BleException?) {
                                val s = "write_auth_flag_error:" + exception!!.description
                                LogUtils.debug("CGM", s)
                                AppEventUtils.sendContentEvent("cgm","authentication","auth_error：write_auth_flag_error:" + exception!!.description)
                                if (cancellableContinuation.isActive){
                                    cancellableContinuation.resume(false)
                                }
                            }

                            override fun onWriteSuccess(
                                current: Int,
                                total: Int,
                                justWrite: ByteArray?
                            ) {
                                LogUtils.info("CGM", "write_auth_flag_success")
                                LogUtils.debug(s="写入 鉴权状态 成功-current=$current--total==$total--justWrite==${justWrite.contentToString()}")
                                // A write can arrive in several chunks, so the caller is released
                                // only when current reaches total. Earlier chunks just log.
                                if (current == total){
                                    if (cancellableContinuation.isActive) {
                                        cancellableContinuation.resume(true)
                                    }
                                }
                            }
                        })
                }
            }
        }


        //拼接APP端校验参数
        suspend fun buildAppParameter(): Boolean{
            // Without a key group no index can be drawn, so the method stops before any BLE
            // traffic.
            if (DeviceManager.getInstance().authKeys == null) {
                LogUtils.debug(s="秘钥组为空")
                AppEventUtils.sendContentEvent("cgm","authentication","buildAppParameter = 秘钥组为空")
                return false
            }
            // Reads the device's current time value. A read failure becomes null, and the method
            // returns false just below.
            val readCurrentTime: ByteArray? = withContext(Dispatchers.IO){
                val data = suspendCancellableCoroutine<ByteArray?> { cancellableContinuation ->
                    BluetoothHolder.getInstance().read(
                        DeviceManager.getInstance().getBleDevice(),
                        "MDAwMDE4MGEtMDAwMC0xMDAwLTgwMDAtMDA4MDVmOWIzNGZi".toText(),
                        "MDAwMDJhMmItMDAwMC0xMDAwLTgwMDAtMDA4MDVmOWIzNGZi".toText(),
                        object :
                            BleReadCallback() {
                            override fun onReadSuccess(data: ByteArray?) {
                                LogUtils.info("CGM", "read_current_time:" + data.toHex())
                                if (cancellableContinuation.isActive){
                                    cancellableContinuation.resume(data)
                                }
                            }

                            override fun onFailure(exception: BleException) {
                                LogUtils.error("CGM", "read_current_time_error:" + exception.description)
                                AppEventUtils.sendContentEvent("cgm","authentication","read_current_time_error:" + exception.description)
                                if (cancellableContinuation.isActive){
                                    cancellableContinuation.resume(null)
                                }
                            }
                        })
                }
                data
            }
            if (readCurrentTime == null) return false
            //设备当前时间值+1
            val timeValue = ByteUtils.intToBytes(ByteUtils.bytesToInt(readCurrentTime)+1)
            //随机生成密钥组中的下标 index
            val index = Random().nextInt(DeviceManager.getInstance().authKeys!!.size)
            val indexBytes = byteArrayOf(index.toByte())

            // x is the incremented device time after a round trip through ByteUtils. Only its
            // lowest three bytes are kept.
            val x = ByteUtils.bytesToInt(timeValue)
            val timeBytes = ByteArray(3)
            // Stores the low three bytes least-significant first. For example, x = 0x00123456
            // gives timeBytes = [0x56, 0x34, 0x12].
            for (i in 0..2) {
                if (i == 0) {
                    timeBytes[0] = (x and 0xFF).toByte()
                } else {
                    timeBytes[i] = (x shr i * 8 and 0xFF).toByte()
                }
            }

            //P-256 椭圆曲线密钥对
            val keygen = KeyPairGenerator.getInstance("EC")
            // A new key pair is made on every call. The private half is kept in the companion for
            // the secret step in startAuthV2.
            keygen.initialize(256)
            val keys = keygen.generateKeyPair()
            val mPrivateKey = keys.private as ECPrivateKey
            this.privateKey = mPrivateKey

            val mPublicKey = keys.public as ECPublicKey
            val mPublicX = ByteUtils.bigIntToBytes(mPublicKey.w.affineX)
            val mPublicY = ByteUtils.bigIntToBytes(mPublicKey.w.affineY)

            //需要将时间的高位 放到低位
            val threeTime = byteArrayOf(timeBytes[2],timeBytes[0],timeBytes[1])

            // Payload layout: 1 index byte, 3 time bytes, then public X and Y as produced by
            // bigIntToBytes.
            val mAppSign = indexBytes+threeTime+mPublicX+mPublicY
            try {
                //发送 APP 端公钥
                val isSuccess = withContext(Dispatchers.IO) {
                    suspendCancellableCoroutine<Boolean> { cancellableContinuation ->
                        BluetoothHolder.getInstance().setTimeout(200)
                        BluetoothHolder.getInstance().write(
                            DeviceManager.getInstance().getBleDevice(),
                            "ZTA2ZTFkNDMtMTMxOS00ZWJmLTk0YjAtNWIwZTUzMTNiMWY0".toText(),
                            "MTc1NmVmNmUtODg0Yi00ZWIwLWI2NDYtZjA0YWIxODQwOGY5".toText(),
                            mAppSign,
                            object : BleWriteCallback() {
                                override fun onFailure(exception: BleException?) {
                                    if (cancellableContinuation.isActive){
                                        cancellableContinuation.resume(false)
                                    }
                                }

                                override fun onWriteSuccess(
                                    current: Int,
                                    total: Int,
                                    justWrite: ByteArray?
                                ) {
                                    // As with the signature write, success is reported only after
                                    // the final chunk.
                                    if (current == total){
                                        if (cancellableContinuation.isActive){
                                            cancellableContinuation.resume(true)
                                        }
                                    }
                                }
                            })
                    }
                }
                if (!isSuccess){
                    return false
                }
                // Waits 100 ms between writing the public key and writing the signature.
                delay(100)
                // The method's result is the result of the signature write.
                return writeAuthSign(threeTime,index,mPublicX!!,mPublicY!!)
            }catch (E:Exception){
                LogUtils.debug(s="拼接APP端的校验参数 catch,error:$E")
                AppEventUtils.sendContentEvent("cgm","authentication","Exception = 拼接APP端的校验参数:$E")
            }
            return false
        }


        /**
         * Step one of startAuthV2. It fills indexBytes, timeBytes and the public X/Y fields from
         * one characteristic read. Then it reads the device signature from the same characteristic
         * that writeAuthSign writes later, and verifies it.
         */
        suspend fun getCGMParameter(): Boolean{
            LogUtils.debug(s="读取 CGM 参数")
            //读取 公钥index，time,X,Y
            val readAuthDev = withContext(Dispatchers.IO){
                return@withContext suspendCancellableCoroutine<Boolean> { cancellableContinuation ->
                    BluetoothHolder.getInstance().read(
                        DeviceManager.getInstance().getBleDevice(),
                        "ZTA2ZTFkNDMtMTMxOS00ZWJmLTk0YjAtNWIwZTUzMTNiMWY0".toText(),
                        "ODY4MDUwOTItOTJiNS00ZDhjLTlkNzMtMDc4NWZmNmY5MTQ3".toText(),
                        object :
                            BleReadCallback() {
                            override fun onReadSuccess(data: ByteArray?) {
                                LogUtils.info("CGM", "read_auth_dev:" + data.toHex())
                                // && binds tighter than ||, so only null, a 1-byte value, or a
                                // value of at least 68 bytes gets past this check. For example, a
                                // 40-byte read is rejected here.
                                if (data == null || data.size != 1 && data.size < 68) {
                                    if (cancellableContinuation.isActive) {
                                        cancellableContinuation.resume(false)
                                    }
                                    return
                                }
                                // The index byte is stored before the size check below, so a
                                // 1-byte reply still leaves indexBytes set.
                                indexBytes = ByteUtils.sliceBytes(0, 1, data)
                                // A 1-byte reply carries only an index and no key material, so it
                                // ends the read with false.
                                if (data!!.size == 1){
                                    AppEventUtils.sendContentEvent("cgm","authentication","data!!.size == 1")
                                    if (cancellableContinuation.isActive){
                                        cancellableContinuation.resume(false)
                                        return
                                    }
                                }
                                LogUtils.debug(s="index: ${indexBytes.contentToString()}")
                                //时间 转化到 设备端公钥
                                try {
                                    // Layout used by these slices: byte 0 is the index, bytes 1 to
                                    // 3 are the time, bytes 4 to 35 are X and bytes 36 to 67 are
                                    // Y, which makes 68 bytes in all.
                                    timeBytes = ByteUtils.sliceBytes(1, 3, data)
                                } catch (e: Exception) {
                                    LogUtils.debug(s="auth_error:readAuthValue_error: $e")
                                    AppEventUtils.sendContentEvent("cgm","authentication","auth_error:readAuthValue_error: $e" )
                                    if (cancellableContinuation.isActive){
                                        cancellableContinuation.resume(false)
                                        return
                                    }
                                }
                                LogUtils.debug(s="time:  ${timeBytes.toHex()}")
                                //x:32
                                publicXBytes = ByteUtils.sliceBytes(4, 32, data)
                                publicXHex = publicXBytes.toHex()
                                LogUtils.debug(s="publicX:  $publicXHex")
                                //y:32
                                publicYBytes = ByteUtils.sliceBytes(4 + 32, 32, data)
                                publicYHex = publicYBytes.toHex()
                                LogUtils.debug(s="publicY:  $publicYHex")
                                // Resumes with true only after all four fields are stored, so
                                // later steps can read them.
                                if (cancellableContinuation.isActive){
                                    cancellableContinuation.resume(true)
                                }
                            }

                            override fun onFailure(exception: BleException) {
                                val s = "read_auth_dev_error:" + exception.description
                                LogUtils.error("CGM", s)
                                AppEventUtils.sendContentEvent("cgm","authentication","read_auth_dev_error:" + exception.description)
                                if (cancellableContinuation.isActive){
                                    cancellableContinuation.resume(false)
                                }
                            }
                        })
                }
            }
            // On a failed key read, the signature read below is skipped.
            if (!readAuthDev){
                LogUtils.debug(s="读取设备鉴权key 失败")
                AppEventUtils.sendContentEvent("cgm","authentication","auth_error：读取设备鉴权key 失败")
                return false
            }
            //读取 鉴权状态
            val readAuthFlag = withContext(Dispatchers.IO){
                // The raw value read back here is taken as the device's signature and compared
                // whole against the computed digest.
                return@withContext suspendCancellableCoroutine<ByteArray?> { cancellableContinuation ->
                    BluetoothHolder.getInstance().read(
                        DeviceManager.getInstance().getBleDevice(),
                        "ZTA2ZTFkNDMtMTMxOS00ZWJmLTk0YjAtNWIwZTUzMTNiMWY0".toText(),
                        "Nzg1MDIyYzYtMDhjMC00OGFmLWFkMTctNjg0YmI4ODlhYTgz".toText(),
                        object :
                            BleReadCallback() {
                            override fun onReadSuccess(data: ByteArray?) {
                                LogUtils.info("CGM", "read_auth_flag:" + data.toHex())
                                if (cancellableContinuation.isActive) {
                                    cancellableContinuation.resume(data)
                                }
                            }

                            override fun onFailure(exception: BleException) {
                                val s = "read_auth_flag_error:" + exception!!.description
                                LogUtils.error("CGM", s)
                                AppEventUtils.sendContentEvent("cgm","authentication","auth_error：read_auth_flag_error:" + exception!!.description)
                                if (cancellableContinuation.isActive) {
                                    cancellableContinuation.resume(null)
                                }
                            }
                        })
                }
            }

            // A failed read resumes with null, so null means the signature could not be read.
            if (readAuthFlag == null){
                AppEventUtils.sendContentEvent("cgm","authentication","readAuthFlag is null")
                return false
            }
            LogUtils.debug(s="读取鉴权状态 写结果=${readAuthFlag.contentToString()}")
            LogUtils.debug(s="设备签名:  ${readAuthFlag.toHex()}")
            //index
            val index = Integer.parseUnsignedInt(indexBytes.toHex(), 16)
            val macAddress = mac
            LogUtils.debug(s="验证CGM签名开始")
            return verifyCGMSign(index,readAuthFlag,macAddress)
        }

        /**
         * Recomputes the device's signature as SHA-256 over keys[index], the MAC, the device X and
         * Y, and the device time. It returns true only if the hex form of that hash equals the hex
         * form of signBytes.
         */
        private fun verifyCGMSign(index: Int, signBytes: ByteArray, macAddress: String): Boolean{
            val keys = DeviceManager.getInstance().authKeys
            if (keys == null) {
                LogUtils.debug(s="秘钥组为空")
                AppEventUtils.sendContentEvent("cgm","authentication","verifyCGMSign = 秘钥组为空")
                return false
            }
            // Rejects an index past the end of the key group. For example, with 8 keys an index of
            // 8 fails here instead of throwing on keys[index].
            if (index > keys!!.size-1){
                LogUtils.error("CGM", "index=$index is error")
                AppEventUtils.sendContentEvent("cgm","authentication","index=$index is error")
                return false
            }
            val cx = keys[index]
            val mBytes1 = ByteUtils.hexToBytes(macAddress)
            val mBytes2 = ByteUtils.hexToBytes(cx)
            LogUtils.debug(s="macByte==${mBytes1.contentToString()}--publicX==${publicXBytes.contentToString()}--publicY==${publicYBytes.contentToString()}--time==${timeBytes.contentToString()}")
            AppEventUtils.sendContentEvent("cgm","authentication","pp${mBytes1.contentToString()}--pp${publicXBytes.contentToString()}--pp${publicYBytes.contentToString()}--pp${timeBytes.contentToString()}")
            // The device fields are forced non-null here, so this relies on getCGMParameter having
            // filled them first.
            var buildByteList = mBytes2!! + mBytes1!! + publicXBytes!! + publicYBytes!! + timeBytes!!
            var newSign = ""
            newSign = try {
                val msgDigest = MessageDigest.getInstance("SHA-256")
                msgDigest.update(buildByteList)
                val digests: ByteArray = msgDigest.digest()
                ByteUtils.toHex(digests)
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
                ""
            }
            val signHexStr = signBytes.toHex()
            LogUtils.debug(s="newSignHexStr===${newSign}")
            LogUtils.debug(s="signHexStr===$signHexStr")
            // A mismatch is only reported as an event here. The comparison on the return line
            // decides the result.
            if (newSign!=signHexStr){
                AppEventUtils.sendContentEvent("cgm","authentication","newSignHexStr($newSign) == signHexStr($signHexStr)：false")
            }
            return newSign == signHexStr
        }


        /**
         * Runs the whole handshake. It verifies the device, then sends the app's key and
         * signature, then derives the secret. Each step needs the state left by the one before, so
         * the order cannot change. Any failing step returns false.
         */
        suspend fun startAuthV2(): Boolean{
            LogUtils.debug(s="V2鉴权")

            //1 读取 CGM 参数
            if (!getCGMParameter()){
                AppEventUtils.sendContentEvent("cgm","authentication","auth_error：V2鉴权 checkCGM 读取设备鉴权key失败")
                LogUtils.debug(s="auth_error：V2鉴权 checkCGM 读取设备鉴权key")
                return false
            }

            //拼接APP端的校验参数
            if (!buildAppParameter()){
                AppEventUtils.sendContentEvent("cgm","authentication","auth_error：V2鉴权 checkApp 拼接APP端的校验参数失败")
                LogUtils.debug(s="auth_error：V2鉴权 checkApp 拼接APP端的校验参数失败")
                return false
            }

            //3 验证秘钥
            LogUtils.debug(s="验证秘钥")
            // publicXHex and publicYHex come from the 32-byte slices read in getCGMParameter and
            // are parsed as unsigned hex numbers.
            val publicX: BigInteger = BigInteger(publicXHex, 16)
            val publicY: BigInteger = BigInteger(publicYHex, 16)
            LogUtils.debug(s="publicY==$publicY-----publicX==$publicX")
            LogUtils.debug(s="publicHexY==$publicYHex-----publicHexX==$publicXHex")

            val ecPoint = ECPoint(publicX,publicY)
            val params = AlgorithmParameters.getInstance("EC")
            // The device point is rebuilt on the named curve secp256r1 so that KeyFactory can turn
            // it into an ECPublicKey.
            params.init(ECGenParameterSpec("secp256r1"))
            val ecParameters = params.getParameterSpec(ECParameterSpec::class.java)

            val publicKeySpec = ECPublicKeySpec(ecPoint, ecParameters)
            val publicKey = KeyFactory.getInstance("EC").generatePublic(publicKeySpec) as ECPublicKey


            // Uses the private key stored by buildAppParameter during this same run together with
            // the device public key.
            val secret: ByteArray = ECCUtils.multiplyPointB(privateKey!!,publicKey!!)

            var aesSecret = ""
            if (secret.isNotEmpty()){
                var isString =""
                val secretHexStr = secret.toHex()
                var index=2
                var isHex = true
                // Walks the secret's hex string from position 2, keeping two characters and then
                // skipping two. For "a0b1c2d3e4" it keeps positions 2, 3, 6 and 7, which gives
                // "b1d3".
                for (i in 2 until secretHexStr.length){
                    if (index<secretHexStr.length){
                        isString += secretHexStr[index]
                        index +=   if (isHex) 1 else 3
                        isHex = !isHex
                    }
                }
                // The kept string must be at least 32 characters long. If so, it is stored in
                // DeviceManager.deviceName and the method returns true at once.
                if (isString.length>=32){
                    DeviceManager.getInstance().deviceName = isString
                    aesSecret =  isString

                    return true
                }else{
                    LogUtils.debug(s="aesSecret length is error")
                    AppEventUtils.sendContentEvent("cgm","authentication","aesSecret length is error")
                }
            }

            // Reached only when the secret is empty or the kept string is shorter than 32
            // characters, so aesSecret is still empty here and the method returns false.
            if (aesSecret.isNullOrEmpty()){
                AppEventUtils.sendContentEvent("cgm","authentication","auth_error：V2鉴权 checkSecret 生成AES密钥失败")
                LogUtils.debug(s="auth_error：V2鉴权 checkSecret 生成AES密钥失败")
                return false
            }
            return true
        }

    }



}
