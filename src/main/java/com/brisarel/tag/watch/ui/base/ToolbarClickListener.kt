/*
 * Click handler that closes the page when actionId is ACTION_BACK (0) and calls onSetupUi for any
 * other id.
 */
package com.brisarel.tag.watch.ui.base

import android.view.View

class ToolbarClickListener(private val activity: BaseActivity<*>,private val actionId:Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            ACTION_BACK -> {
                activity.closePage()
            }
            else -> {
                activity.onSetupUi()
            }
        }
    }
    companion object {
        val ACTION_BACK = 0
    }
}
