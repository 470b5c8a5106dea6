/*
 * Holds one TextToSpeech engine, created with this object as its init listener. getInstance keeps
 * reusing a single manager, and onInit ignores the status it receives.
 */
package com.brisarel.tag.watch.utils

import android.app.Application
import android.speech.tts.TextToSpeech

/**
 * Description: TTS语音播报工具类
 */
class TtsManager(context: Application) : TextToSpeech.OnInitListener {
    val tts: TextToSpeech = TextToSpeech(context, this)

    companion object {
        var instance: TtsManager? = null

        /** The one manager, made on first use. */
        fun getInstance(context: Application): TtsManager = instance ?: TtsManager(context).also { instance = it }
    }

    override fun onInit(status: Int) {}
}
