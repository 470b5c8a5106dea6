package com.brisarel.tag.watch

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.network.callback.ApiConfig
import com.brisarel.tag.watch.manager.UserManager
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import standin.cloud.CloudServer
import standin.sensor.StandInSensor

/** Runs a suspend call off the main thread while the main looper delivers the callbacks. */
@OptIn(DelicateCoroutinesApi::class)
fun <T> call(block: suspend () -> T): T {
    val result = GlobalScope.async(Dispatchers.IO) { block() }
    waitFor("the call never answered") { result.isCompleted }
    return runBlocking { result.await() }
}

/** Idles the main looper until the condition holds; fails with [what] after 20 s. */
fun waitFor(what: String = "timed out", condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 20_000
    while (!condition()) {
        assertTrue(what, System.currentTimeMillis() < deadline)
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}

/** Signs [phone] in on the cloud stand-in through NetManager's SMS steps (API token, code, login). */
fun signInOnCloud(server: CloudServer, phone: String) {
    val net = com.brisarel.tag.watch.manager.NetManager.getInstance()
    val apiToken = call { net.getApiToken() }!!
    val requestId = call { net.postSmsCode(apiToken, phone) }!!
    assertTrue(call { net.postSmsLogin(phone, server.smsCodeFor(phone)!!, requestId) })
}

/** What MyApp.onCreate does first (context, MMKV), nobody signed in, and the app pointed at [server], started. */
fun startOnCloud(server: CloudServer = CloudServer()): CloudServer {
    MyApp.appContext = RuntimeEnvironment.getApplication()
    MMKV.initialize(MyApp.appContext)
    UserManager.getInstance().logout()
    return server.start().also { ApiConfig.origin = it.baseUrl }
}

/** The screen [activity] opens next, as the looper and the clock move on. */
fun nextStarted(activity: Activity): Intent {
    waitFor("${activity.javaClass.simpleName} opened nothing") {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        shadowOf(activity).peekNextStartedActivity() != null
    }
    return shadowOf(activity).nextStartedActivity
}

/** Sets the startup guard's recorded decision by the test's own call (null: undecided again); the guard itself stays. */
fun setGuardDecision(allowed: Boolean?) = patches.BrisarelStartupGuardSupport::class.java.getDeclaredField("cachedAllowed")
    .apply { isAccessible = true }.set(patches.BrisarelStartupGuardSupport, allowed)

/** The Bluetooth holder as MyApp.onCreate sets it up, for tests that run behind the guard without MyApp. */
fun setUpBluetoothHolder() {
    val app = RuntimeEnvironment.getApplication()
    bluetooth.BluetoothHolder.getInstance().apply {
        application = app
        bluetoothManager = app.getSystemService("bluetooth") as android.bluetooth.BluetoothManager?
        bluetoothAdapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter()
        controller = com.brisarel.tag.watch.cgm.ble.bluetooth.BluetoothController()
        scanConfig = blescan.ScanConfig()
        operateTimeout = 30000L
    }
}

/** The stand-in sensor advertises to the scans running on the adapter's shadow. */
fun StandInSensor.advertise() = advertise(shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).leScanCallbacks)

/** The stand-in sensor answers each connection attempt through the new GATT's shadow. */
fun StandInSensor.acceptConnections() = shadowOf(device).setGattConnectionInterceptor { gatt ->
    accept({ shadowOf(gatt).addDiscoverableService(it) }) { shadowOf(gatt).notifyConnection(mac) }
}

/** The stand-in sensor notifies [record] on the newest GATT link to it. */
fun StandInSensor.notify(record: ByteArray) =
    shadowOf(device).bluetoothGatts.last().let { notify(it, shadowOf(it).gattCallback, record) }
