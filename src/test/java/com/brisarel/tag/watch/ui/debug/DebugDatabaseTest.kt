/*
 * Checks two debug-screen actions against the Room glucose database: exporting it as a file shared
 * through a chooser, and clearing it. Before each test three readings are stored. After each test,
 * FileProvider's cached roots are cleared. The export test first links this test's databases
 * folder to the folder of the database the process already holds open, so the exported copy is the
 * file with those readings.
 */
package com.brisarel.tag.watch.ui.debug

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Environment
import android.os.Looper
import androidx.core.content.FileProvider
import app.database.entity.BloodSugarEntity
import com.brisarel.tag.watch.database.db.BloodSugarDataBase
import com.brisarel.tag.watch.database.manager.BloodSugarDBManager
import com.brisarel.tag.watch.manager.UserManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Files

/** The debug screen's database rows, clicked on the screen started directly (behind the startup guard). */
@RunWith(RobolectricTestRunner::class)
class DebugDatabaseTest {
    /**
     * The base time for the three readings, taken once per test instance.
     */
    private val now = System.currentTimeMillis()

    @Before
    fun threeStoredReadings() = runBlocking(Dispatchers.IO) {
        BloodSugarDBManager.testClearDatabase()
        // Stores readings 1 to 3, with values 5.0 + no (6.0, 7.0 and 8.0), each taken no × 5
        // minutes before now, so dataNo 3 is the oldest.
        BloodSugarDBManager.saveEntities((1..3).map { no ->
            BloodSugarEntity().apply { dataNo = no; dataType = 2; userId = UserManager.getUserId(); showGlucose = 5.0 + no; monitorTime = now - no * 300_000L }
        })
    }

    /** FileProvider keeps its roots per authority for the process: this test's external folder must not stay there. */
    @After
    fun forgetTheFileProviderRoots() {
        // Reflection reaches the private static sCache map. get(null) works because the field is
        // static.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
    }

    private fun screen() = Robolectric.buildActivity(DebugActivity::class.java).setup().get()

    /** The one Room database of the process lives in the folder of the test that opened it first: link this test's databases folder there. */
    private fun databasesFolderOfTheOpenDatabase(activity: DebugActivity) {
        // The path of the database file that is currently open, and from it the folder holding
        // that file.
        val open = File(BloodSugarDataBase.provider.getDatabase(null).openHelper.writableDatabase.path!!).parentFile!!
        val here = activity.getDatabasePath("blood_sugar_db").parentFile!!
        if (open.canonicalPath != here.canonicalPath) {
            here.deleteRecursively()
            // This test's folder is replaced by a symbolic link to the open one, so the screen
            // copies the file that holds the three readings.
            Files.createSymbolicLink(here.toPath(), open.toPath())
        }
    }

    @Test
    fun exportCopiesTheDatabaseWithItsReadingsToAFileAndSharesIt() {
        val activity = screen()
        databasesFolderOfTheOpenDatabase(activity)
        DebugActivity.getBinding(activity).itemButtonSix.performClick()

        val exported = File(Environment.getExternalStorageDirectory(), "blood_sugar_db")
        val db = SQLiteDatabase.openDatabase(exported.path, null, SQLiteDatabase.OPEN_READONLY)
        // Reads each row's dataNo in order until moveToNext returns false. use closes the cursor.
        val numbers = db.rawQuery("SELECT dataNo FROM t_blood_sugar ORDER BY dataNo", null).use { c ->
            generateSequence { if (c.moveToNext()) c.getInt(0) else null }.toList()
        }
        db.close()
        assertEquals(listOf(1, 2, 3), numbers)

        val chooser = shadowOf(activity).nextStartedActivity
        // The started intent is a chooser, and it wraps the ACTION_SEND intent in EXTRA_INTENT.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(Uri.parse("content://com.brisarel.tag.watch.fileprovider/external/blood_sugar_db"),
            send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
    }

    @Test
    fun clearEmptiesTheDatabase() {
        val activity = screen()
        DebugActivity.getBinding(activity).itemClearData.performClick()

        // Clearing finishes asynchronously. The loop polls for up to 10 s of real time, idling the
        // main looper and sleeping 20 ms each round, and the assertion after it decides the
        // result.
        val deadline = System.currentTimeMillis() + 10_000
        while (runBlocking { BloodSugarDBManager.getAllData() }.isNotEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(runBlocking { BloodSugarDBManager.getAllData() }.isEmpty())
    }
}
