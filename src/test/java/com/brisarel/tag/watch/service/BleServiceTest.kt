/*
 * Drives the watch's BLE service as a connected phone would. Setup grants the Bluetooth
 * permissions, starts the service, reports a connection from one device and routes each phone
 * write to the service as a characteristic write request. With the right authorisation code, a
 * following unlock write comes through as an UnlockWatchEvent. With a wrong code, auth stays
 * failed and the unlock write cancels the device's connection.
 */
package com.brisarel.tag.watch.service

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import auth.AppAuthState
import com.brisarel.tag.watch.MyApp
import com.brisarel.tag.watch.utils.TokenTable
import com.brisarel.tag.watch.utils.event.UnlockWatchEvent
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import standin.phone.StandInPhone

/** The watch's GATT service for the phone app, driven by the stand-in phone. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BleServiceTest {
    private lateinit var service: BleService
    private val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("11:22:33:44:55:66")
    private val unlocks = mutableListOf<String>()
    private lateinit var phone: StandInPhone

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        MyApp.appContext = app
        // Granted before the service starts, which opens the GATT server used below.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE)
        service = Robolectric.setupService(BleService::class.java)
        service.onStartCommand(null, 0, 1)
        val server = service.gattServer!!
        shadowOf(server).notifyConnection(device)
        // Each write arrives with request id 1, as a non-prepared write that needs a response, at
        // offset 0, on the characteristic with that UUID under the service's UUID.
        phone = StandInPhone(TokenTable.codes) { uuid, bytes ->
            val characteristic = server.getService(service.serviceUuid).getCharacteristic(uuid)
            shadowOf(server).notifyOnCharacteristicWriteRequest(device, 1, characteristic, false, true, 0, bytes)
        }
        LiveEventBus.get(UnlockWatchEvent::class.java).observeForever { unlocks.add(it.request) }
    }

    @Test
    fun rightCodeAuthorisesAndDataWritePostsUnlock() {
        phone.authorise(phone.authCode("31415926"))
        assertTrue(AppAuthState.getInstance().isAuthSuccess)
        phone.unlock("AABBCCDDEEFF")
        // Lets the main looper deliver the posted unlock event before the check.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("AABBCCDDEEFF"), unlocks)
        assertFalse(shadowOf(service.gattServer).isConnectionCancelled(device))
    }

    @Test
    fun wrongCodeIsRefusedAndItsDataWriteDropsTheLink() {
        val code = phone.authCode("27182818")
        // Changes only the last character of the right code, turning a final '0' into '1' and
        // anything else into '0', so the code sent always differs.
        phone.authorise(code.dropLast(1) + if (code.last() == '0') '1' else '0')
        assertFalse(AppAuthState.getInstance().isAuthSuccess)
        phone.unlock("AABBCCDDEEFF")
        ShadowLooper.idleMainLooper()
        assertTrue(unlocks.isEmpty())
        assertTrue(shadowOf(service.gattServer).isConnectionCancelled(device))
    }
}
