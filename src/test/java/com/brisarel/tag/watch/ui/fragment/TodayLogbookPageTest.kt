package com.brisarel.tag.watch.ui.fragment

import com.brisarel.tag.watch.startOnCloud
import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.brisarel.tag.watch.call
import com.brisarel.tag.watch.manager.NetManager
import com.brisarel.tag.watch.signInOnCloud
import com.brisarel.tag.watch.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.cloud.CloudServer

/** The logbook page of the main pager, hosted in a plain activity behind the startup guard, on the cloud stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TodayLogbookPageTest {
    private val server = CloudServer()
    private val phone = "13800000002"

    @Before
    fun setUp() {
        startOnCloud(server)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun thePageShowsTheTotalsOfTodaysEntriesFromTheCloud() {
        signInOnCloud(server, phone)
        // An insulin dose and a weight, as LogbookResultActivity sends them (weight in grams).
        val net = NetManager.getInstance()
        assertTrue(call { net.logbookAdd(2, """{"attendanceType":2,"insulinType":"","insulinUnits":"4.0","insulinState":1,"insulinName":"Rapid"}""") })
        assertTrue(call { net.logbookAdd(13, """{"attendanceType":13,"weight":65500.0}""") })
        // A meal and a sport entry with their amounts, as the phone app records them.
        assertTrue(call { net.logbookAdd(3, """{"attendanceType":3,"foodType":1,"carbohydrate":45}""") })
        assertTrue(call { net.logbookAdd(5, """{"attendanceType":5,"exerciseMinute":30}""") })

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = TodayLogbookFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        waitFor("the page never showed the day") { page.binding.tvWeight.text.isNotEmpty() }

        assertEquals("4", page.binding.tvInsulin.text.toString())
        assertEquals("65.5", page.binding.tvWeight.text.toString())
        assertEquals("45" to "30", page.binding.tvCarbohydrate.text.toString() to page.binding.tvExercise.text.toString())
    }
}
