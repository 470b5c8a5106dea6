/*
 * Walks logbook entries from LogbookActivity through its sub-screens to LogbookResultActivity,
 * then reads what CloudServer stored for the user. Screens are built one at a time from the Intent
 * the previous one started. Where a parent started a child for a result, answer() hands the
 * child's result back by hand. setUp forces the guard decision to true, clears the glucose
 * database, starts the cloud, sets the unit to mmol_L and signs in. tearDown undoes these steps,
 * restoring mmol_L because one test switches to mg_dL.
 */
package com.brisarel.tag.watch.ui

import com.brisarel.tag.watch.setGuardDecision
import com.brisarel.tag.watch.startOnCloud
import com.brisarel.tag.watch.nextStarted
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.brisarel.tag.watch.R
import com.brisarel.tag.watch.adapter.SceneAdapter
import com.brisarel.tag.watch.database.manager.BloodSugarDBManager
import com.brisarel.tag.watch.manager.UserManager
import com.brisarel.tag.watch.signInOnCloud
import com.brisarel.tag.watch.ui.fragment.TodayLogbookFragment
import com.brisarel.tag.watch.waitFor
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.cloud.CloudServer

/** Logbook entries through the logbook screens, their listeners and NetManager.logbookAdd to the cloud stand-in. */
@RunWith(RobolectricTestRunner::class)
class LogbookEntryTest {
    /**
     * Built with the test class and passed to startOnCloud in setUp, rather than created by
     * startOnCloud itself.
     */
    private val cloud = CloudServer()
    private val phone = "13800000006"

    @Before
    fun setUp() {
        setGuardDecision(true)
        kotlinx.coroutines.runBlocking { BloodSugarDBManager.testClearDatabase() }
        startOnCloud(cloud)
        UserManager.getInstance().setUnit("mmol_L")
        signInOnCloud(cloud, phone)
    }

    @After
    fun tearDown() {
        cloud.stop()
        UserManager.getInstance().setUnit("mmol_L")
        UserManager.getInstance().logout()
        setGuardDecision(null)
    }

    private fun <A : Activity> open(intent: Intent, screen: Class<A>): A {
        // Checks that the Intent targets the expected screen before building it, so wrong
        // navigation fails here rather than later as a missing view.
        assertEquals(screen.name, intent.component?.className)
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    /** Clicks the first row; the scene code it stands for. */
    private fun pickFirst(list: RecyclerView): Int {
        // Idling lets the RecyclerView lay out its rows; without it,
        // findViewHolderForAdapterPosition(0) can return null.
        shadowOf(Looper.getMainLooper()).idle()
        // The code is read from the adapter before the click, so the expected value comes from the
        // list itself and is not hard-coded.
        val code = (list.adapter as SceneAdapter).items[0].second
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return code
    }

    /** Types [text] into the number screen and presses the keyboard's Done. */
    private fun InputNumberActivity.submit(text: String) {
        binding.etInput.setText(text)
        // Submits through the editor action, the same path the keyboard's Done key takes.
        binding.etInput.onEditorAction(EditorInfo.IME_ACTION_DONE)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Hands [child]'s result back to [parent], which started it for a result with [request]. */
    private fun answer(parent: Activity, request: Intent, child: Activity) {
        // A child that has not finished has no final result to hand back.
        assertTrue(child.isFinishing)
        shadowOf(parent).receiveResult(request, shadowOf(child).resultCode, shadowOf(child).resultIntent)
    }

    /** The result screen sends the entry; the one the cloud keeps, and the main screen follows. */
    private fun sent(toResult: Intent): JsonObject {
        val result = open(toResult, LogbookResultActivity::class.java)
        assertEquals(MainActivity::class.java.name, nextStarted(result).component?.className)
        assertEquals(result.getString(R.string.logged), result.binding.resultText.text.toString())
        // single() also checks that exactly one entry reached the cloud.
        return cloud.user(phone).logbook.single()
    }

    /**
     * attendanceDetail is stored as a JSON string inside the entry, so it is parsed a second time.
     */
    private fun detail(entry: JsonObject) = JsonParser.parseString(entry["attendanceDetail"].asString).asJsonObject

    private fun logbook() = Robolectric.buildActivity(LogbookActivity::class.java).setup().get()

    @Test
    fun mealChosenByItsSceneReachesTheCloud() {
        val book = logbook()
        book.requireViewById<View>(R.id.llMeal).performClick()
        val scene = open(nextStarted(book), SceneActivity::class.java)
        val foodType = pickFirst(scene.binding.recyclerView)

        val entry = sent(nextStarted(scene))
        // A meal chosen this way is sent with attendanceType 3; weight below uses 13 and insulin
        // uses 2.
        assertEquals(3, entry["attendanceType"].asInt)
        assertEquals(foodType, detail(entry)["foodType"].asInt)
    }

    @Test
    fun weightTypedInReachesTheCloud() {
        val book = logbook()
        book.requireViewById<View>(R.id.llWeight).performClick()
        val number = open(nextStarted(book), InputNumberActivity::class.java)
        number.submit("12.5")

        val entry = sent(nextStarted(number))
        assertEquals(13, entry["attendanceType"].asInt)
        // The typed 12.5 is sent as 12500.0, a factor of 1000; the delta of 0.0 requires an exact
        // match.
        assertEquals(12500.0, detail(entry)["weight"].asDouble, 0.0)
    }

    @Test
    fun insulinNamedDosedAndTimedReachesTheCloudAndTodaysFigures() {
        val book = logbook()
        book.requireViewById<View>(R.id.llInsulin).performClick()
        val insulin = open(nextStarted(book), InsulinActivity::class.java)
        // addButton opens the name screen. The name, dose and scenario steps each start a child
        // for a result, which answer() returns to the insulin screen.
        insulin.binding.addButton.getConfirmView().performClick()

        val toName = nextStarted(insulin)
        val name = open(toName, InsulinInputActivity::class.java)
        name.binding.valueInput.setText("Lispro")
        // The label click is what finishes the name screen, as answer() then asserts.
        name.binding.labelText.performClick()
        answer(insulin, toName, name)

        val toDose = nextStarted(insulin)
        val dose = open(toDose, InputNumberActivity::class.java)
        dose.submit("4")
        answer(insulin, toDose, dose)

        val toScenario = nextStarted(insulin)
        val scenario = open(toScenario, InsulinScenarioActivity::class.java)
        val state = pickFirst(scenario.binding.scenarioList)
        answer(insulin, toScenario, scenario)

        val entry = sent(nextStarted(insulin))
        assertEquals(2, entry["attendanceType"].asInt)
        val sent = detail(entry)
        // The dose typed as "4" comes back from the cloud as the string "4.0".
        assertEquals(listOf("Lispro", "4.0", "O"), listOf("insulinName", "insulinUnits", "insulinType").map { sent[it].asString })
        assertEquals(state, sent["insulinState"].asInt)

        // Success opens the main pager, whose logbook page reads today's figures when it resumes.
        val today = TodayLogbookFragment()
        // A bare FragmentActivity hosts the fragment, so only the fragment's own resume reads
        // today's figures.
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(android.R.id.content, today).commitNow()
        // Today's figure is shown as "4", not as the "4.0" sent to the cloud.
        waitFor("today's insulin never showed") { today.binding.tvInsulin.text.toString() == "4" }
    }

    @Test
    fun numberInputRefusesValuesOutOfRangeAndPassesOnOnesInside() {
        // Each call builds a fresh number screen; currentType selects the field (4 and 13 in the
        // cases below), and scenario is fixed at 1.
        fun screen(type: Int) = Robolectric.buildActivity(InputNumberActivity::class.java,
            Intent().putExtra("currentType", type).putExtra("scenario", 1)).setup().get()

        // Fingertip glucose in mmol/L (0.6 to 33.3), weight in grams (0.01 to 200), then glucose in mg/dL (10 to 600).
        val refused = listOf(4 to "0.5", 4 to "40", 13 to "0", 13 to "250").map { (type, text) -> screen(type).apply { submit(text) } }.toMutableList()
        // Switching to mg_dL changes the glucose limits for the screens built after this line;
        // tearDown sets mmol_L back.
        UserManager.getInstance().setUnit("mg_dL")
        refused += listOf("9", "700").map { screen(4).apply { submit(it) } }
        refused.forEach {
            assertNull(shadowOf(it).nextStartedActivity)
            // A refused value is also cleared from the field.
            assertEquals("", it.binding.etInput.text.toString())
        }
        // Each refusal is told in a dialog.
        assertEquals(refused.size, ShadowDialog.getShownDialogs().size)

        val mg = screen(4).apply { submit("180") }
        // 180 typed in mg/dL is passed on as 10f, which matches 180 ÷ 18 = 10 in mmol/L.
        assertEquals(10f, nextStarted(mg).getFloatExtra("inputInfo", 0f))
    }
}
