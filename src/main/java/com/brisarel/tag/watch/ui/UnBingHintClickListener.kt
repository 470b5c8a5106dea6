/*
 * Option 0 only closes UnBingHintActivity and sets no result. Any other option waits until the
 * countdown has set confirmed, then returns RESULT_OK with "endWearing" under "mData" and closes
 * it.
 */
package com.brisarel.tag.watch.ui

import android.app.Activity
import android.content.Intent
import android.view.View

/** 解绑提示类
 */
class UnBingHintClickListener(val activity: UnBingHintActivity, val option: Int) : View.OnClickListener {

    override fun onClick(p0: View?) {
        when(option){
            0 -> {
                activity.finish()
            }
            else -> {
                if (activity.confirmed) {
                    val intent = Intent().putExtra("mData", "endWearing") // 设置结果数据
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                }

            }
        }

    }
}
