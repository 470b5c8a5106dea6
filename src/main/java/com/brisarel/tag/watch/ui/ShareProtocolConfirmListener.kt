/*
 * Returns RESULT_OK with the app name under "resultData" and closes ShareProtocolActivity, but
 * only after its countdown has set countdownFinished. Earlier taps do nothing.
 */
package com.brisarel.tag.watch.ui

import android.app.Activity
import android.content.Intent
import android.view.View

/** 分享协议确认按钮的点击类
 */
class ShareProtocolConfirmListener(val activity: ShareProtocolActivity, val resultData: String?) : View.OnClickListener {

    override fun onClick(p0: View?) {
        if (activity.countdownFinished){
            val intent = Intent().putExtra("resultData", resultData) // 设置结果数据
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }
}
