package com.brisarel.tag.watch.bean

/**
 * MQTT connection settings; port defaults to 1883 and QoS to 1 when the constructor omits them.
 */
data class MqttConfig(
    val accessKeyId: String,
    val accessKeySecret: String,
    val clientId: String,
    val instanceId: String,
    val topic: String,
    val userId: String,
    val jwt: String,
    val volcanoPort: Int = 1883,
    val volcanoQos: Int = 1,
    val volcanoUrl: String
)
