/*
 * Records the confirm event, opens LogoutActivity, then finishes the prompt so back does not
 * return to it.
 */
package com.brisarel.tag.watch.ui

import android.content.Intent
import com.brisarel.tag.watch.utils.event.AppEventUtils

fun LogoutTipsActivity.logoutTipsSwitch() {
    AppEventUtils.sendContentEvent("custom", "info", "退出登录-切换手机-确定按钮")
    val intentFri = Intent(baseContext, LogoutActivity::class.java)
    this .startActivity(intentFri)
    this.finish()
}
