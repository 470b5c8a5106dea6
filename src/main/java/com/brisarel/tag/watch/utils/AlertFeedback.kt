/*
 * Plays alert sounds through a SoundPool and vibrates the device, reporting each vibration as an
 * app event. getInstance lazily creates one shared instance with double-checked locking, and its
 * constructor builds the pool, which stays null if building fails. loadSound records the pool's
 * sample id for a resource and installs a SoundLoadListener, so the sound plays only once loading
 * finishes, not when loadSound returns. vibrate picks a long or short pattern from a flag stored
 * in MMKV.
 */
package com.brisarel.tag.watch.utils

import android.content.Context
import android.content.res.Resources
import android.media.AudioAttributes
import android.media.SoundPool
import android.os.VibrationEffect
import android.os.Vibrator
import com.brisarel.tag.watch.utils.event.AppEventUtils
import com.tencent.mmkv.MMKV

class AlertFeedback(context: Context) {
    companion object {
        @Volatile
        private var instance: AlertFeedback? = null
        /**
         * The context is used only during construction, so calls after the first ignore theirs.
         */
        fun getInstance(context: Context) =
            instance ?: synchronized(this) {
                instance ?: AlertFeedback(context).also { instance = it }
            }
    }

    /**
     * Stays null when the builder throws, and every use goes through ?. so sound calls then do
     * nothing.
     */
    var soundPool: SoundPool? = null
    private val vibrator: Vibrator
    /**
     * Maps resource id to sample id; SoundLoadListener reads it when loading completes.
     */
    val soundIds = linkedMapOf<Int, Int>()
    /**
     * Cleared by loadSound and set by SoundLoadListener once a load completes.
     */
    var loaded = false

    init {

        vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        try {
            val attr = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
            soundPool = SoundPool.Builder()
                .setAudioAttributes(attr)
                .setMaxStreams(8)
                .build()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    fun loadSound(context: Context, resId: Int, repeatNum: Int) {
        loaded = false
        // A resId of -1 means no sound, so nothing is loaded and loaded stays false.
        if (resId == -1) return
        try {
            val realId = soundPool?.load(context, resId, 1)
            if (realId != null) {
                soundIds[resId] = realId
                // The pool holds one listener, so this replaces the previous one and a load still
                // pending from an earlier call completes into it.
                soundPool?.setOnLoadCompleteListener(SoundLoadListener(this, resId, repeatNum))
            }
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }
    }

    fun vibrate() {
        val defaultStyle = false;
        val enhanced = MMKV.defaultMMKV().getBoolean("vibrationEnhancement", defaultStyle)
        val vibrationEffect = enhanced.let {
            if (it) {
                // Enhanced mode gives three full-strength 1000 ms pulses with 200 ms gaps, 3400 ms
                // in all; otherwise one 1000 ms pulse.
                val timings = longArrayOf(0, 1000, 200, 1000, 200, 1000)
                val amplitudes = intArrayOf(0, 255, 0, 255, 0, 255)
                val repeat = -1  // Do not repeat.
                VibrationEffect.createWaveform(timings, amplitudes, repeat)
            } else {
                VibrationEffect.createOneShot(1000, VibrationEffect.DEFAULT_AMPLITUDE)
            }
        }
        vibrator.vibrate(vibrationEffect)
        AppEventUtils.sendContentEvent(
            "alert",
            "Vibrator",
            "发起震动(${if (enhanced) "增强模式" else "默认模式"})"
        )
    }
}
