/*
 * Starts QRCodeProtocolActivity from the owning activity with an address in the "QRCodeContent"
 * extra. The option is fixed at construction, so one listener instance always opens the same page.
 */
package com.brisarel.tag.watch.ui

import android.content.Intent
import android.view.View

/** 关于页面的点击类，打开协议二维码页
 *  option 0：用户协议
 *  其他：隐私政策
 */
class AboutBrisarelClickListener(val activity: AboutBrisarelActivity, val option: Int) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when(option){
            0 -> {
                val intent = Intent(activity, QRCodeProtocolActivity::class.java)
                intent.putExtra("QRCodeContent", "https://www.company.example/healthy-agreement")
                activity.startActivity(intent)
            }
            else -> {
                // Any option other than 0, negative values included, falls through to this branch.
                val intent = Intent(activity, QRCodeProtocolActivity::class.java)
                intent.putExtra("QRCodeContent", "https://www.company.example/healthy-privacy-policy/zh.html")
                activity.startActivity(intent)
            }
        }
    }
}
