/*
 * Routes clicks from several login screens through one listener, picking the action from the id
 * given at construction rather than from the clicked view. Each branch casts the activity to the
 * screen it expects, so the id must match the activity's type or the cast throws
 * ClassCastException. Network steps are launched as suspend calls in the activity's lifecycleScope
 * on the main dispatcher. Input errors appear as toasts posted to the main looper.
 */
package com.brisarel.tag.watch.ui.login

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.brisarel.tag.watch.databinding.ActivityInputVerificationCodeBinding
import com.brisarel.tag.watch.ui.base.BaseActivity
import com.brisarel.tag.watch.utils.ToastRunnable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ActivityClickListener(private val activity: BaseActivity<*>, private val id: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (id) {
            0 -> {
                val inputActivity = activity as InputPhoneNumActivity
                val number = inputActivity.binding.etInputPhone.text.toString()
                    .trim()
                // Accepts exactly 11 digits that start with 1, followed by a digit from 3 to 9.
                // For example, 13812345678 passes, 12812345678 fails on its second digit, and a
                // 10-digit entry fails on length.
                if (number.matches(Regex("^1[3-9]\\d{9}$"))) {
                    inputActivity.lifecycleScope.launch(Dispatchers.Main) {
                        inputActivity.submitPhoneNumber()
                    }
                } else {
                    Handler(Looper.getMainLooper()).post(ToastRunnable(inputActivity, "请输入正确的手机号"))
                }
            }
            1 -> {
                val inputActivity = activity as InputVerificationCodeActivity
                val code = (inputActivity.binding as ActivityInputVerificationCodeBinding).codeInput.text.toString()
                if (!TextUtils.isEmpty(code) && (inputActivity.binding as ActivityInputVerificationCodeBinding).codeInput.text.toString().length != 6) {
                    Handler(Looper.getMainLooper()).post(
                        ToastRunnable(
                            inputActivity,
                            "验证码格式不正确"
                        )
                    )
                } else {
                    inputActivity.lifecycleScope.launch(Dispatchers.Main) {
                        inputActivity.submitVerificationCode()
                    }
                }
            }
            2 -> {
                val arcActivity = activity as LoginARCActivity
                val intent = Intent()
                intent.action = "android.settings.WIFI_SETTINGS"
                arcActivity.startActivity(intent)
                // One second after the system Wi-Fi settings are started, VisibilityRunnable with
                // id 1 hides arcLayout and shows bottomLayout.
                Handler(Looper.getMainLooper()).postDelayed(
                    VisibilityRunnable(
                        arcActivity,
                        1
                    ),
                    1000
                )
            }
            else -> {
                // Any id other than 0, 1 or 2 lands here, and ScanCodeActivity passes 3. The
                // refreshing state is set before the request starts, so the progress bar shows
                // while it runs.
                val scanActivity: ScanCodeActivity =activity as ScanCodeActivity
                scanActivity.setStatus(scanActivity.STATE_REFRESHING)
                scanActivity.lifecycleScope.launch(Dispatchers.Main) {
                    scanActivity.fetchQRCode()
                }

            }
        }
    }


}
