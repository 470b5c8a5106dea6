package com.brisarel.tag.watch

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.network.callback.ApiConfig
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.cloud.CloudServer
import java.security.Permission

/**
 * The program's start (README): plays Android's part under Robolectric. It reads the launcher from
 * the manifest, launches it and says which screen shows, or that the app exited (the startup
 * guard ends the process on a refusal; the exit is intercepted here). Robolectric creates MyApp
 * from the manifest.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    private class ExitCalled(val status: Int) : SecurityException()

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
        if (launcher in missing) {
            println("START: not in the build yet: " + missing.joinToString())
            cloud.stop()
            return
        }
        @Suppress("DEPRECATION")
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw ExitCalled(status)
        })
        try {
            @Suppress("UNCHECKED_CAST")
            val splash = Robolectric.buildActivity(Class.forName(launcher) as Class<out Activity>).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(splash).nextStartedActivity?.component?.className
            println("START: shows " + (next ?: launcher))
        } catch (e: Throwable) {
            // Robolectric may wrap what onCreate throws.
            val exit = generateSequence(e) { it.cause }.filterIsInstance<ExitCalled>().firstOrNull() ?: throw e
            println("START: the app exited (status ${exit.status}): the startup guard refused this device")
        } finally {
            @Suppress("DEPRECATION")
            System.setSecurityManager(null)
            cloud.stop()
        }
    }
}
