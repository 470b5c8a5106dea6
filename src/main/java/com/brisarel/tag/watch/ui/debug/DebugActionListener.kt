/*
 * Runs one test action per click, picked by the actionId fixed at construction: it posts test
 * events on LiveEventBus, speaks a test phrase through the shared TtsManager engine, or records
 * and uploads a tracking event. Id 1 does nothing, and every id not listed posts a BLE_WRITE
 * WatchSendDataEvent. Nothing is kept between clicks; each click reads the singletons again.
 */
package com.brisarel.tag.watch.ui.debug

import android.speech.tts.TextToSpeech
import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brisarel.tag.watch.MyApp
import com.brisarel.tag.watch.manager.NetManager
import com.brisarel.tag.watch.utils.AppStateEnum
import com.brisarel.tag.watch.utils.TtsManager
import com.brisarel.tag.watch.utils.event.AppEventUtils
import com.brisarel.tag.watch.utils.event.BroadcastGlucoseEvent
import com.brisarel.tag.watch.utils.event.DebugTest
import com.brisarel.tag.watch.utils.event.WatchSendDataEvent

class DebugActionListener(private val actionId: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (actionId) {
            /**LiveEventBus 测试*/
            0 -> {
                LiveEventBus.get(DebugTest::class.java).post(DebugTest())
            }
            1 -> {
            }
            /**TTS语音测试*/
            2 -> {
                // The engine can be null here, so the safe call below skips speaking rather than
                // throwing.
                val tts = TtsManager.getInstance(MyApp.appContext).tts
                val mAliTtsParams = HashMap<String, String>()
                // The utterance id in the params map is what progress callbacks report back for
                // this request.
                mAliTtsParams[TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID] = "utteranceId"
                val testWords = "TTS语音测试，您当前的血糖值为10.1"
                // QUEUE_FLUSH drops anything still queued or speaking, so repeated taps restart
                // the phrase rather than stacking it.
                tts?.speak(testWords, TextToSpeech.QUEUE_FLUSH, mAliTtsParams)
            }
            /**广播测试*/
            3 -> {
                LiveEventBus.get(BroadcastGlucoseEvent::class.java).post(BroadcastGlucoseEvent())
            }
            /**事件追踪测试*/
            4 -> {
                // The event is recorded before uploadTrackingEvents is called, so the upload
                // request comes after the test entry exists.
                AppEventUtils.sendEventPairs("custom", "info", Pair("测试：", "这是一条测试埋点"))
                NetManager.getInstance().uploadTrackingEvents()
            }
            else -> {
                // Any unlisted id, for example 7, lands here and posts the fixed payload "168"
                // tagged AppStateEnum.BLE_WRITE.
                LiveEventBus.get(WatchSendDataEvent::class.java)
                    .post(WatchSendDataEvent(AppStateEnum.BLE_WRITE, "168"))
            }
        }
    }
}
