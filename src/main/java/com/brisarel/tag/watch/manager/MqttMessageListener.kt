package com.brisarel.tag.watch.manager

import com.brisarel.tag.watch.utils.LogUtils
import org.eclipse.paho.client.mqttv3.IMqttMessageListener
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.json.JSONObject

class MqttMessageListener(private val manager: MqttManager) : IMqttMessageListener {

    override fun messageArrived(
        topic: String, message: MqttMessage
    ){
        val str = String(message.payload, Charsets.UTF_8)
        LogUtils.debug(
            "MQTT", "messageArrived1111:$str"
        )
        // The payload must be a JSON object. JSONObject throws on anything else, before the
        // callback runs.
        val jsonObject = JSONObject(str)
        LogUtils.debug(
            "MQTT", "jsonObject:" + jsonObject + "--" + "mGetMessageCallBack:" + manager.messageCallback + "--"
        )
        // Without a registered callback the message is only logged and then dropped.
        if (manager.messageCallback != null) {
            manager.messageCallback?.handlePushMessage(jsonObject)
        }
        val str2 = topic + ";qos:" + message.qos + ";retained:" + message.isRetained
        LogUtils.debug(
            "MQTT", "str2:$str2"
        )
    }
}
