/*
 * Closes VibrationEnhancementTipsActivity. Action 0 first sets RESULT_OK, while any other code
 * finishes without setting one, leaving any earlier result, by default RESULT_CANCELED.
 */
package com.brisarel.tag.watch.ui

import android.app.Activity
import android.view.View

class VibrationTipsClickHandler(private val activity: VibrationEnhancementTipsActivity, private val action: Int) : View.OnClickListener{

    override fun onClick(v: View?) {
        when(action){
            0 -> {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }else -> {
                activity.finish()
            }
        }
    }
}
