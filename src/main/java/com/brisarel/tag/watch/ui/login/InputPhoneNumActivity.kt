/*
 * Collects a phone number and asks NetManager for an API token, then an SMS code for the trimmed
 * number. The returned tag goes into AppConfig.tag, and the trimmed number into AppConfig.prefix.
 * The code-entry screen opens only after both are set, because InputVerificationCodeActivity reads
 * them. A missing token or any thrown exception ends in a toast instead of navigation.
 */
package com.brisarel.tag.watch.ui.login

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.Button
import com.brisarel.tag.watch.AppConfig
import com.brisarel.tag.watch.R
import com.brisarel.tag.watch.databinding.ActivityInputPhoneBinding
import com.brisarel.tag.watch.manager.NetManager
import com.brisarel.tag.watch.ui.base.BaseActivity
import com.brisarel.tag.watch.utils.ToastRunnable

class InputPhoneNumActivity : BaseActivity<ActivityInputPhoneBinding>() {

    override fun createBinding(): ActivityInputPhoneBinding {
        return ActivityInputPhoneBinding.inflate(layoutInflater)
    }

    override fun getHeaderFlags(): Int {
        return FLAG_LEFT_ICON or FLAG_RIGHT_ICON
    }

    override fun setListener() {

        // The watcher changes the view from getRejectView, so the button's enabled state follows
        // the field on every edit.
        binding.etInputPhone.addTextChangedListener(PhoneInputWatcher(binding.nextButton.getRejectView()))

        binding.nextButton.setRejectClick(ActivityClickListener(this, 0))
    }

    /**
     * Asks the cloud for an SMS code for the typed number; ActivityClickListener calls it once the
     * number has passed its check.
     */
    suspend fun submitPhoneNumber() {
        try {
            val apiToken = NetManager.getInstance().getApiToken()
            // Returns before the SMS request. The toast goes through a main-looper Handler so it
            // shows on the UI thread whatever thread this suspend call runs on.
            if (apiToken == null) {
                Handler(Looper.getMainLooper()).post(ToastRunnable(this@InputPhoneNumActivity, "网络异常，请稍后再试"))
                return
            }
            AppConfig.tag = NetManager.getInstance().postSmsCode(apiToken, binding.etInputPhone.text.toString().trim())
            // The tag is stored even when it is null or empty. Only a non-empty reply saves the
            // number and moves on; otherwise the user stays here with no message.
            if (!TextUtils.isEmpty(AppConfig.tag)) {
                AppConfig.prefix = binding.etInputPhone.text.toString().trim()
                val intent = Intent(this@InputPhoneNumActivity, InputVerificationCodeActivity::class.java)
                startActivity(intent)
            }
        }catch (e: Exception) {
            Handler(Looper.getMainLooper()).post(ToastRunnable(this@InputPhoneNumActivity, "网络异常，请稍后再试"))
        }
    }

    private class PhoneInputWatcher(private val button: Button) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // Null and "" both disable the button. Any text, even spaces, enables it, because
            // nothing is trimmed here.
            if (TextUtils.isEmpty(s)) {
                button.isEnabled = false
                button.setBackgroundResource(R.drawable.next_button_bg_default)
            } else {
                button.isEnabled = true
                button.setBackgroundResource(R.drawable.next_button_bg_press)
            }
        }
    }


}
