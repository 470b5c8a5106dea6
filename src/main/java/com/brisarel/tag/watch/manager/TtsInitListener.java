/*
 * Handles the result of starting a TextToSpeech engine on behalf of a TTSManager, using the
 * activity, text, rate and pitch captured when the listener was built. On success it sets the
 * manager's engine to Chinese and launches a coroutine in the manager's scope that runs speakNow
 * with those values. On failure it shuts the engine down and clears the manager's tts field, which
 * is state shared with the manager.
 */
package com.brisarel.tag.watch.manager;

import android.app.Activity;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final TTSManager manager;
    public final Activity activity;
    public final String text;
    public final float speechRate;
    public final float pitch;

    public TtsInitListener(TTSManager manager, Activity activity, String text, float speechRate, float pitch) {
        this.manager = manager;
        this.activity = activity;
        this.text = text;
        this.speechRate = speechRate;
        this.pitch = pitch;
    }

    @Override
    public final void onInit(int status) {
        Activity activity = this.activity;
        String text = this.text;
        float speechRate = this.speechRate;
        float pitch = this.pitch;
        // Status 0 is TextToSpeech.SUCCESS; any other status takes the failure branch.
        if (status == 0) {
            TextToSpeech textToSpeech = manager.tts;
            if (textToSpeech != null) {
                textToSpeech.setLanguage(Locale.CHINESE);
            }
            // speakNow is called as a suspend function, getting the coroutine's continuation as
            // its last argument.
            BuildersKt.launch(manager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> manager.speakNow(activity, text, speechRate, pitch, continuation));
        } else {
            if (manager.tts != null) {
                manager.tts.shutdown();
            }
            // With the field nulled, the manager holds no engine.
            manager.tts = null;
        }
    }
}
