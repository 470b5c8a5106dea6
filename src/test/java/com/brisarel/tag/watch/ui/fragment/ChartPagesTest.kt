package com.brisarel.tag.watch.ui.fragment

import com.brisarel.tag.watch.startOnCloud
import com.brisarel.tag.watch.call
import com.brisarel.tag.watch.signInOnCloud
import com.brisarel.tag.watch.waitFor
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import bluetooth.BluetoothHolder
import com.brisarel.tag.watch.DeviceInfo
import com.brisarel.tag.watch.MyApp
import com.brisarel.tag.watch.database.manager.BloodSugarDBManager
import com.brisarel.tag.watch.manager.NetManager
import com.brisarel.tag.watch.manager.UserManager
import com.brisarel.tag.watch.utils.ClockUtils
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.cloud.CloudServer

/**
 * The home chart, the time-in-range pie and today's statistics, their pages hosted in a plain
 * activity behind the startup guard; the cloud is the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChartPagesTest {
    private lateinit var server: CloudServer
    private val phone = "13800000001"

    @Before
    fun setUp() {
        server = startOnCloud()
        runBlocking { BloodSugarDBManager.testClearDatabase() }
        // What MyApp.onCreate hands the Bluetooth holder; the home page reads the adapter.
        BluetoothHolder.getInstance().bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    }

    @After
    fun tearDown() = server.stop()

    private fun signIn() = signInOnCloud(server, phone)

    private fun <F : Fragment> show(fragment: F): F {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    @Test
    fun thePieShowsTheFiveSharesOfTheDayFromTheCloud() {
        signIn()
        UserManager.getInstance().deviceInfo = DeviceInfo(isWear = true)
        val now = ClockUtils.Time.now()
        // One very low, one low, five in range (3.9 to 7.8), two high, one very high.
        listOf(2.5, 3.5, 4.0, 5.0, 6.0, 7.0, 7.5, 9.0, 12.0, 15.0).forEachIndexed { i, value ->
            val time = now - i * 60_000L
            server.user(phone).glucose[time] = JsonObject().apply { addProperty("monitorTime", time); addProperty("showGlucose", value) }
        }

        val page = show(StatisticsFragment())
        waitFor("the page never showed it") { page.binding.c.data != null }

        assertEquals(listOf(10f, 20f, 50f, 10f, 10f), page.binding.c.data.dataSet.entries.map { it.y })
    }

    @Test
    fun todaysStatisticsWithNoReadingsShowDashes() {
        signIn()
        val page = show(TodayGlucoseFragment())
        val figures = page.binding.run { listOf(c, e, f, h, j) }
        assertEquals(List(5) { "--" }, figures.map { it.text.toString() })
        // A pager detaching the page and attaching it again makes its view again.
        page.parentFragmentManager.beginTransaction().detach(page).commitNow()
        page.parentFragmentManager.beginTransaction().attach(page).commitNow()
        assertEquals(List(5) { "--" }, page.binding.run { listOf(c, e, f, h, j) }.map { it.text.toString() })
    }

    @Test
    fun theHomeChartDrawsTheStoredReadingsBetweenTheUsersThresholds() {
        val now = ClockUtils.Time.now()
        val activeTime = now - 86_400_000L
        server.user(phone).apply {
            low = 4.0; high = 9.0
            device = JsonObject().apply {
                addProperty("id", 7); addProperty("mac", "C0:00:00:00:00:01"); addProperty("deviceType", "1")
                addProperty("activeTime", activeTime); addProperty("preheatPeriodTime", 3_600_000L)
                addProperty("activeExpireTime", 15 * 86_400_000L); addProperty("bindTime", activeTime)
            }
        }
        // Half an hour of a worn sensor's 5-minute nodes, numbered in minutes since its start (past
        // the one-hour warm-up): drawn as one line.
        val readings = (0..5).map { i -> now - (5 - i) * 300_000L to 6.0 + i }
        readings.forEach { (time, value) -> server.putGlucose(phone, time, value, dataNo = ((time - activeTime) / 60_000).toInt()) }
        signIn()
        // What the page's onResume asks the cloud, in its order: the bound sensor, then the thresholds.
        call { NetManager.getInstance().getBindDevice() }
        call { NetManager.getInstance().getGlucoseThreshold() }

        // The page downloads the readings, stores them and draws them.
        val chart = show(FirstFragment()).binding.chart
        waitFor("the page never drew the readings") {
            chart.axisRight.limitLines.size == 2 && chart.data?.dataSets?.getOrNull(2)?.entries?.size == readings.size
        }

        // Two anchor series (top and zero), then the readings, then the newest point's marker.
        assertEquals(readings.map { it.first.toFloat() to it.second.toFloat() },
            chart.data.dataSets[2].entries.map { it.x to it.y })
        assertEquals(listOf(9f, 4f + 4f / 7.5f), chart.axisRight.limitLines.map { it.mLimit })
    }
}
