package com.brisarel.tag.watch.manager

import com.brisarel.tag.watch.setUpBluetoothHolder
import com.brisarel.tag.watch.signInOnCloud
import com.brisarel.tag.watch.startOnCloud
import com.brisarel.tag.watch.waitFor
import android.app.Application
import com.brisarel.tag.watch.MyApp
import com.brisarel.tag.watch.database.manager.BloodSugarDBManager
import com.brisarel.tag.watch.ui.MainActivity
import com.brisarel.tag.watch.utils.event.PushStateEnum
import com.brisarel.tag.watch.utils.event.PushStateEvent
import com.jeremyliao.liveeventbus.LiveEventBus
import io.moquette.broker.Server
import io.moquette.broker.config.MemoryConfig
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.cloud.CloudServer
import java.net.ServerSocket
import java.util.Properties

/**
 * MQTT pushes: MainActivity fetches the broker's address from the cloud stand-in, MqttManager
 * connects to a real broker (Moquette, in-process on loopback) and the pushed messages reach
 * ActivityResultHandler.handlePushMessage.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MqttPushTest {
    companion object {
        // MqttManager builds its client once per process, so the broker outlives single tests.
        val brokerPort: Int by lazy {
            val port = ServerSocket(0).use { it.localPort }
            Server().startServer(MemoryConfig(Properties().apply {
                put("host", "127.0.0.1"); put("port", port.toString()); put("allow_anonymous", "true")
                put("persistence_enabled", "false"); put("websocket_port", "disabled")
            }))
            port
        }
    }

    private lateinit var server: CloudServer
    private lateinit var main: MainActivity
    private val phone = "13800000000"
    private val net get() = NetManager.getInstance()
    private val states = mutableListOf<PushStateEnum>()

    @Before
    fun setUp() {
        // What MyApp.onCreate gives the screens behind the startup guard.
        setUpBluetoothHolder()
        runBlocking { BloodSugarDBManager.testClearDatabase() }
        server = startOnCloud()
        server.mqttPort = brokerPort
        signInOnCloud(server, phone)
        LiveEventBus.get(PushStateEvent::class.java).observeForever { states.add(it.status) }
        // MqttManager keeps one client per process: one that an earlier test's MainActivity built
        // stays pointed at that test's broker address.
        MqttManager.HOLDER.getInstance().run {
            client?.let { runCatching { it.disconnectForcibly(100); it.close() } }
            client = null
        }
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("MainActivity never connected to the broker") { MqttManager.HOLDER.getInstance().client?.isConnected == true }
    }

    @After
    fun tearDown() {
        // The pushes' requests run on the screen's scope: none may outlive this test.
        waitFor("a push's request still runs") { main.lifecycleScope.coroutineContext.job.children.none { it.isActive } }
        server.stop()
    }

    private fun publish(payload: String) {
        MqttClient("tcp://127.0.0.1:$brokerPort", "cloud-publisher", MemoryPersistence()).apply {
            connect()
            publish("watch/${server.user(phone)!!.id}", payload.toByteArray(), 1, false)
            disconnect()
            close()
        }
    }

    @Test
    fun aRefreshPushPostsTheConnectStateRefresh() {
        publish("""{"msgType":11}""")
        waitFor("no refresh was posted") { PushStateEnum.REFRESH_WATCH_CONNECT_STATE in states }
    }

    @Test
    fun aChannelPushSwitchesTheChannelBothWays() {
        publish("""{"msgType":10,"willChannelType":1}""")
        waitFor("the watch channel was not taken") { UserManager.getInstance().getChangeType() == 3 }
        publish("""{"msgType":10,"willChannelType":2}""")
        waitFor("the phone channel was not taken") { UserManager.getInstance().getChangeType() == 1 }
    }

    @Test
    fun aMalformedPushIsDroppedAndTheNextOneIsHandled() {
        UserManager.getInstance().setChangeType(1)
        publish("not json")
        // The listener drops it; the connection stays up and the next push is handled.
        publish("""{"msgType":11}""")
        waitFor("no refresh after the malformed push") { PushStateEnum.REFRESH_WATCH_CONNECT_STATE in states }
        assertEquals(true, MqttManager.HOLDER.getInstance().client?.isConnected)
        assertEquals(1, UserManager.getInstance().getChangeType())
    }
}
