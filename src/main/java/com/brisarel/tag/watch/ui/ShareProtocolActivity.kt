/*
 * Shows a consent page for sharing with the app named in the "ShareAppName" extra. The agreement
 * and privacy phrases in the body become tappable spans that open QRCodeProtocolActivity. The
 * confirm button stays locked until a countdown, driven on the main looper, sets
 * countdownFinished. ShareProtocolConfirmListener reads that flag before returning the app name as
 * the result.
 */
package com.brisarel.tag.watch.ui

import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.viewbinding.ViewBinding
import com.brisarel.tag.watch.R
import com.brisarel.tag.watch.databinding.ActivityShareProtocolBinding
import com.brisarel.tag.watch.ui.base.BaseActivity

class ShareProtocolActivity : BaseActivity<ActivityShareProtocolBinding>() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    val handler = Handler(Looper.getMainLooper())
    /**
     * Set only by countdownRunnable after the countdown passes zero. Until then,
     * ShareProtocolConfirmListener ignores taps.
     */
    var countdownFinished = false

    val countdownRunnable = object : Runnable {
        private var countdown = 15
        override fun run() {
            binding.confirmText.text = getString(R.string.agree, "(${countdown}s)")
            // Worked example: the first run shows 15s and leaves 14, so it reposts. The run that
            // shows 0s leaves -1 and takes the else branch at once, which unlocks the button about
            // 15 seconds after the first post.
            countdown--
            if (countdown >= 0) {
                handler.postDelayed(this, 1000)
            } else {
                binding.confirmText.text = getString(R.string.agree, "")
                binding.confirmLayout.background = getDrawable(R.drawable.custom_button_background)
                binding.confirmText.setTextColor(getColor(android.R.color.white))
                countdownFinished = true
            }
        }
    }



    override fun createBinding(): ActivityShareProtocolBinding {
        return ActivityShareProtocolBinding.inflate(layoutInflater)
    }

    override fun initViews() {

        val appName = intent.getStringExtra("ShareAppName")
        if (appName.isNullOrBlank()){
            finish()
        }
        val binding = binding as ActivityShareProtocolBinding
        val confirm = getString(R.string.shareProtocolTitle,appName)
        binding.titleText.text = confirm

        val agreementString = getString(R.string.userAgreement)
        val privacyString = getString(R.string.privacyPolicy)
        // The body resource takes the app name and both link phrases as arguments, so the phrases
        // appear literally in fullText and can be found by text search below.
        val fullText = getString(R.string.shareProtocolContent, appName, agreementString, privacyString)

        val spannableString = SpannableString(fullText)

        // The two spans differ only in the address put into "QRCodeContent". They open the same
        // documents as AboutBrisarelClickListener.
        val clickableSpanAgreement = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@ShareProtocolActivity, QRCodeProtocolActivity::class.java).apply {
                    putExtra("QRCodeContent", "https://www.company.example/healthy-agreement")
                }
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = getColor(R.color.text_3B78FF)  // 设置点击文本的颜色
                ds.isUnderlineText = false  //控制是否有下划线
            }
        }
        val clickableSpanPrivacy = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@ShareProtocolActivity, QRCodeProtocolActivity::class.java).apply {
                    putExtra("QRCodeContent", "https://www.company.example/healthy-privacy-policy/zh.html")
                }
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = getColor(R.color.text_3B78FF)  // 设置点击文本的颜色
                ds.isUnderlineText = false  //控制是否有下划线
            }
        }

        // Only the first occurrence of each phrase gets a span. If a translation leaves a phrase
        // out, indexOf returns -1 and that link is skipped.
        if (spannableString.indexOf(agreementString) != -1) {
            val startIndex = spannableString.indexOf(agreementString)
            val endIndex = startIndex + agreementString.length
            spannableString.setSpan(clickableSpanAgreement, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (spannableString.indexOf(privacyString) != -1) {
            val startIndex = spannableString.indexOf(privacyString)
            val endIndex = startIndex + privacyString.length
            spannableString.setSpan(clickableSpanPrivacy, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.contentText.text = spannableString
        binding.contentText.isClickable = true  //设置可以点击
        binding.contentText.movementMethod = LinkMovementMethod.getInstance()  //开始响应点击事件
        binding.contentText.setHintTextColor(Color.TRANSPARENT)


        binding.cancelText.setOnClickListener(ActivityClickHandler(this, 8))

        // appName goes to the confirm listener, which returns it as "resultData" once the
        // countdown has finished.
        binding.confirmLayout.setOnClickListener(ShareProtocolConfirmListener(this, resultData = appName))
        // Using post rather than postDelayed makes the first label, 15s, appear right away.
        handler.post(countdownRunnable)

    }

    override fun getHeaderFlags(): Int {
        return FLAG_LEFT_ICON or FLAG_RIGHT_ICON
    }

    override fun onDestroy() {
        // Removing the callback stops a pending tick from updating the views of a destroyed
        // activity. It also drops the handler's reference to the activity.
        handler.removeCallbacks(countdownRunnable)
        super.onDestroy()
    }
}
