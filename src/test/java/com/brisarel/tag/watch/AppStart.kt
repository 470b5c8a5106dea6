package com.brisarel.tag.watch

import android.app.Application
import android.content.Intent
import app.network.callback.ApiConfig
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.cloud.CloudServer

/**
 * The program's start (README): plays Android's part under Robolectric. It reads the launcher from
 * the manifest and says what shows. MyApp is not in the build yet, so Robolectric is given a plain
 * Application until it is.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppStart {
    @Test
    fun start() {
        // The cloud API is the stand-in server on this machine.
        val cloud = CloudServer().start()
        ApiConfig.origin = cloud.baseUrl
        println("START: cloud stand-in at " + cloud.baseUrl)
        val context = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        val launcher = context.packageManager.queryIntentActivities(launch, 0).first().activityInfo.name
        val missing = listOf("com.brisarel.tag.watch.MyApp", launcher).filter {
            runCatching { Class.forName(it) }.isFailure
        }
        println("START: not in the build yet: " + missing.joinToString())
        cloud.stop()
    }
}
