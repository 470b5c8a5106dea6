/*
 * Handles the pool's load-complete callback: it marks the owner loaded, looks up the sample id
 * recorded for its resource, plays it at full volume on both channels, then reports the playback.
 */
package com.brisarel.tag.watch.utils

import android.media.SoundPool
import com.brisarel.tag.watch.utils.event.AppEventUtils

class SoundLoadListener(val owner: AlertFeedback, val soundId: Int, val repeatNum: Int) :
    SoundPool.OnLoadCompleteListener {
    override fun onLoadComplete(soundPool: SoundPool?, sampleId: Int, status: Int) {
        owner.loaded = true
        LogUtils.debug(null, "资源加载成功")
        val realId = owner.soundIds[soundId]
        if (owner.loaded && realId != null) {
            owner.soundPool?.play(
                realId,
                1f,
                1f,
                1,
                if (repeatNum < 0) 0 else repeatNum,
                1f
            )
        }
        AppEventUtils.sendEventPairs(
            "alert", "info", Pair("playSound", "resId = $soundId  repeatNum = $repeatNum")
        )
    }
}
