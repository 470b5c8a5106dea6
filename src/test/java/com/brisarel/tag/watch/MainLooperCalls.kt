package com.brisarel.tag.watch

import android.os.Looper
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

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
fun signInOnCloud(server: standin.cloud.CloudServer, phone: String) {
    val net = com.brisarel.tag.watch.manager.NetManager.getInstance()
    val apiToken = call { net.getApiToken() }!!
    val requestId = call { net.postSmsCode(apiToken, phone) }!!
    assertTrue(call { net.postSmsLogin(phone, server.smsCodeFor(phone)!!, requestId) })
}
