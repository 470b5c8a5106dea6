/*
 * Receives MQTT messages for an MqttManager, decodes each payload as UTF-8 text and parses it into
 * a JSON object. It passes that object to the manager's current messageCallback, then logs the
 * topic, QoS and retained flag. Nothing is thrown back to the client: payloads that are not JSON
 * are logged and dropped.
 */
package com.brisarel.tag.watch.manager

import com.brisarel.tag.watch.utils.LogUtils
import org.eclipse.paho.client.mqttv3.IMqttMessageListener
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.json.JSONException
import org.json.JSONObject

class MqttMessageListener(private val manager: MqttManager) : IMqttMessageListener {

    override fun messageArrived(
        topic: String, message: MqttMessage
    ){
        val str = String(message.payload, Charsets.UTF_8)
        LogUtils.debug(
            "MQTT", "messageArrived1111:$str"
        )
        // The payload must be a JSON object. Anything else is logged and dropped before the
        // callback runs.
        val jsonObject = try {
            JSONObject(str)
        } catch (e: JSONException) {
            LogUtils.debug("MQTT", "payload is not a JSON object:$str")
            return
        }
        LogUtils.debug(
            "MQTT", "jsonObject:" + jsonObject + "--" + "mGetMessageCallBack:" + manager.messageCallback + "--"
        )
        // The callback is read from the manager for every message, so setting or clearing it later
        // takes effect from the next message. With none set, the message is only logged.
        if (manager.messageCallback != null) {
            manager.messageCallback?.handlePushMessage(jsonObject)
        }
        val str2 = topic + ";qos:" + message.qos + ";retained:" + message.isRetained
        LogUtils.debug(
            "MQTT", "str2:$str2"
        )
    }
}
