/*
 * Runs two patched code paths against working components. The first sends a token request to a
 * local HTTP server that records the Connection header it receives. The second marks blood sugar
 * rows in the app database as uploaded.
 */
package patches

import android.app.Application
import android.os.Looper
import app.database.entity.BloodSugarEntity
import app.network.callback.ApiConfig
import com.brisarel.tag.watch.MyApp
import com.brisarel.tag.watch.database.manager.BloodSugarDBManager
import com.brisarel.tag.watch.manager.NetManager
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetSocketAddress

/** Hooks joined in their targets: the header rewrite in NetManager, the upload-state mark in BloodSugarDBManager. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HookCallsTest {
    @Before
    fun setUp() {
        MyApp.appContext = RuntimeEnvironment.getApplication()
    }

    @OptIn(DelicateCoroutinesApi::class)
    @Test
    fun requestsGoOutWithConnectionClose() {
        // The cloud's token endpoint, recording the headers it receives.
        val received = mutableListOf<String?>()
        // Port 0 lets the system pick a free port, which is read back from server.address below.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                synchronized(received) { received += exchange.requestHeaders.getFirst("Connection") }
                // The reply has the envelope shape that the token call reads, with token-1 as
                // data.
                val body = """{"code":"OK","data":"token-1","msg":"","detailMessage":"","currentTime":0}""".toByteArray()
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        try {
            // Points the network layer at this server.
            ApiConfig.origin = "http://127.0.0.1:${server.address.port}"
            // The call runs on an IO thread, so this thread stays free to drain the main looper.
            val token = GlobalScope.async(Dispatchers.IO) { NetManager.getInstance().getApiToken() }
            val deadline = System.currentTimeMillis() + 20_000
            // Under Robolectric, anything posted to the main looper runs only when the looper is
            // idled. The loop therefore idles it every 5 ms until the call completes or 20 s have
            // passed.
            while (!token.isCompleted && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(5)
            }
            // await returns the token or rethrows the call's failure.
            assertEquals("token-1", runBlocking { token.await() })
            // Exactly one request reached the server, and it carried Connection: close.
            assertEquals(listOf("close"), synchronized(received) { received.toList() })
        } finally {
            // The server is stopped even when an assertion fails, freeing the port.
            server.stop(0)
        }
    }

    @Test
    fun markUploadedSetsTheUploadStateOfEachRow() = runBlocking(Dispatchers.IO) {
        val dao = BloodSugarDBManager.getDao()
        // Inserts three rows numbered 0, 1 and 2, with monitorTime 0, 1000 and 2000 ms.
        dao.insertAll(*Array(3) { no ->
            BloodSugarEntity().apply { dataNo = no; monitorTime = 1_000L * no; userId = "marked"; mac = "AABBCCDDEEFF" }
        })
        // The database outlives a test (its provider keeps it): only this test's rows are looked at.
        val rows = dao.getAll().filter { it.userId == "marked" }.sortedBy { it.dataNo }
        // Only the first two rows, numbers 0 and 1, are passed.
        BloodSugarDBManager.markUploaded(rows.take(2))
        // The marked rows read back with uploadState 1, and the third keeps 0.
        assertEquals(listOf(1, 1, 0), dao.getAll().filter { it.userId == "marked" }.sortedBy { it.dataNo }.map { it.uploadState })
    }
}
