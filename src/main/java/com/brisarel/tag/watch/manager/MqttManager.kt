/*
 * Keeps one shared MQTT client that connects to a broker, subscribes to one topic and passes each
 * JSON payload to a registered handler. applyConfig fills in the broker address, topic, QoS and
 * decrypted credentials. connect then builds the client and its options once from those fields,
 * checks for an active network, and connects and subscribes. Incoming messages pass through the
 * callback, which parses them and hands them to messageCallback. The shared instance comes from
 * HOLDER.getInstance(), which creates it lazily under a lock.
 */
package com.brisarel.tag.watch.manager

import android.content.Context
import android.net.ConnectivityManager

import com.brisarel.tag.watch.bean.MqttConfig
import com.brisarel.tag.watch.ui.ActivityResultHandler
import com.brisarel.tag.watch.ui.MainActivity
import com.brisarel.tag.watch.utils.AesDecryptor
import com.brisarel.tag.watch.utils.LogUtils

import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException

import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MqttDefaultFilePersistence
import org.json.JSONException
import org.json.JSONObject

class MqttManager {

    private var serverUri = "tcp://broker.example:1883"
    private var topic = "my/topic"
    private var clientId = ""
    private var jwt = ""
    private var qos = 1

    var client: MqttClient? = null
    private var connectOptions: MqttConnectOptions? = null

    companion object {

        /**
         * Volatile, so a thread that skips the lock in getInstance still sees a fully published
         * instance.
         */
        @Volatile private var instance: MqttManager? = null
        val HOLDER = Singleton()
    }

    fun connect(context: MainActivity) {

        LogUtils.e("MQTT", "初始化判断client是否存在===--$client")
        // The client and its options are built only on the first call, so applyConfig must run
        // before it; later config changes do not reach a client that already exists.
        if (client == null) {
            val persistence = MqttDefaultFilePersistence(context.filesDir.absolutePath)
            client = MqttClient(serverUri, clientId, persistence)
            client?.setCallback(callback)
            connectOptions = MqttConnectOptions().apply {
                // With a non-clean session the broker keeps subscriptions and queued messages for
                // this clientId across reconnects, and the file persistence holds in-flight QoS 1
                // and 2 messages.
                isCleanSession = false
                connectionTimeout = 5400
                keepAliveInterval = 600
                // The decrypted client id also serves as the user name, and the jwt serves as the
                // password.
                userName = clientId
                password = jwt.toCharArray()
            }

        }

        // This string is built only for logging.
        val s = "{\"terminal_uid\":\"" + clientId + "\"}"

        LogUtils.error(MqttManager::class.java.name, "message是:$s")
        LogUtils.e("MQTT", "doConnect111111111111--${true}")
        client?.apply {
            LogUtils.e("MQTT", "连接判断--${isConnected()}")
            // An already connected client returns here without subscribing again, so repeated
            // calls do nothing.
            if (isConnected()) return

            var networkAvailable = false
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // activeNetworkInfo is null when no network is active, and the method then returns
            // without trying to connect.
            val networkInfo = connectivityManager.activeNetworkInfo
            if (networkInfo != null && networkInfo.isAvailable) {
                networkAvailable = true
                LogUtils.e("MQTT", "MQTT当前网络名称：${networkInfo.typeName}")
            } else {
                LogUtils.e("MQTT", "MQTT 没有可用网络")
            }

            if (!networkAvailable) return

            try {
                LogUtils.e("MQTT", "开始连接11111111111111111111111--${client?.isConnected()}--" + Thread.currentThread().name)
                // Inside apply this resolves to MqttClient.connect with the stored options, which
                // blocks, and subscribe runs only if the connect succeeds.
                connect(connectOptions)

                subscribe(topic, qos, MqttMessageListener(this@MqttManager))
            } catch (e: MqttException) {
                // Only MqttException is caught and logged; the client stays in place, so a later
                // call retries with the same client and options.
                e.printStackTrace()
                LogUtils.error("MQTT", "连接失败：${e.message}")
            }
        }

    }

    private val callback: MqttCallback = object : MqttCallback {
        override fun connectionLost(cause: Throwable) {
            LogUtils.e("MQTT", "mqtt断连1111111--" + cause.message)
        }


        // Kotlin's String(ByteArray) decodes the payload as UTF-8.
        override fun messageArrived(topic: String, message: MqttMessage) {
            // The payload must be a JSON object. Anything else is logged and dropped.
            val str2 = String(message.payload)

            LogUtils.e("MQTT", "messageArrived:$str2")

            val jsonObject = try {
                JSONObject(str2)
            } catch (e: JSONException) {
                LogUtils.e("MQTT", "payload is not a JSON object:$str2")
                return
            }
            LogUtils.e("MQTT",
                "jsonObject:" + jsonObject + "--mGetMessageCallBack:"+messageCallback+"--"
            )
            // When no handler is registered, the parsed message is only logged and then dropped.
            messageCallback?.handlePushMessage(jsonObject)

            LogUtils.e(
                "MQTT",
                "str2:" + "$topic;qos:" + message.qos + ";retained:" + message.isRetained
            )
        }

        override fun deliveryComplete(token: IMqttDeliveryToken) {
        }
    }

    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun applyConfig(config: MqttConfig) {
        LogUtils.e("MQTT", "mqtt配置设置$config")
        this.topic = config.topic
        this.clientId = AesDecryptor.decrypt(config.clientId)
        this.jwt = AesDecryptor.decrypt(config.jwt)
        this.serverUri = "${config.volcanoUrl}:${config.volcanoPort}"
        this.qos = config.volcanoQos
    }

    class Singleton {

        /**
         * Double-checked locking on HOLDER: the unlocked read returns an existing instance, and
         * the second read inside synchronized stops two threads from both creating one.
         */
        fun getInstance(): MqttManager =
            instance
                ?: synchronized(this) {
                    instance
                        ?: MqttManager().also {
                            instance = it
                        }


                }


    }

    /**
     * Read again on every message arrival, so it can be set, swapped or cleared at any time.
     */
    var messageCallback: ActivityResultHandler? = null

}
