/*
 * Speaks text through a single shared Android TextToSpeech engine that is created lazily. speakNow
 * runs in a coroutine and returns without waiting for speech. The first call only creates the
 * engine under a mutex and hands the text, rate and pitch to TtsInitListener. Later calls wait on
 * a deferred that completes once the engine reports init, then speak directly.
 */
package com.brisarel.tag.watch.manager

import android.app.Activity
import android.content.Intent
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import com.brisarel.tag.watch.utils.LogUtils
import java.util.Locale
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class TTSManager {

    @JvmField
    var tts: TextToSpeech? = null

    @JvmField
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    private val initLock = Mutex()

    /**
     * Volatile so a caller on another thread sees the deferred that initializeTTS published.
     */
    @Volatile
    private var ttsReady: CompletableDeferred<Unit>? = null

    companion object {
        const val defaultId = 0

        private val instance by lazy { TTSManager() }
    }

    suspend fun speakNow(context: Activity, text: String, rate: Float, pitch: Float) {
        scope.launch(Dispatchers.IO) {
            // The mutex lets only one caller find tts null and create the engine; the result tells
            // whether this call did so.
            val created = initLock.withLock {
                if (tts == null) {
                    initializeTTS(context, text, rate, pitch)
                    true
                } else {
                    false
                }
            }
            if (!created) {
                // Suspends until onInit fires; it is null only if no engine was ever created.
                ttsReady?.await()
                withContext(Dispatchers.IO) {
                    // Only an exact LANG_AVAILABLE result speaks; any other code, including
                    // LANG_COUNTRY_AVAILABLE, falls to the install branch.
                    if (tts != null && tts?.isLanguageAvailable(Locale.CHINESE) == TextToSpeech.LANG_AVAILABLE) {
                        tts?.setSpeechRate(rate)
                        tts?.setPitch(pitch)
                        // QUEUE_FLUSH drops any utterance still pending, so a new call replaces
                        // the previous speech.
                        tts?.speak(text, TextToSpeech.QUEUE_FLUSH, null, "")
                        LogUtils.debug(null, "具体播放----")
                    } else {
                        LogUtils.error("TTSManager", "TTS not initialized or language not available")
                        val installIntent = Intent("android.speech.tts.engine.INSTALL_TTS_DATA")
                        context.startActivity(installIntent)
                    }
                }
            }
        }
    }

    private suspend fun initializeTTS(context: Activity, text: String, rate: Float, pitch: Float): Int? =
        withContext(Dispatchers.Main) {
            val ready = CompletableDeferred<Unit>()
            // Published before the engine exists, so callers that arrive later can await it.
            ttsReady = ready
            val initListener = TtsInitListener(this@TTSManager, context, text, rate, pitch)
            tts = TextToSpeech(context, TextToSpeech.OnInitListener { status ->
                initListener.onInit(status)
                // Completes whatever the status is, so waiters resume even after a failed init and
                // rely on the availability check.
                ready.complete(Unit)
            })

            tts?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(utteranceId: String?) {
                }

                override fun onDone(utteranceId: String?) {
                }

                override fun onError(utteranceId: String?) {
                }
            })
        }
}
