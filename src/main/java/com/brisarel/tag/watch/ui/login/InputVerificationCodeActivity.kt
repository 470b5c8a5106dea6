/*
 * Handles the SMS-code step. initData starts a 60-second CountDownTimer whose ticks drive the
 * resend button while the code field is empty, and the field's watcher swaps between the confirm
 * and resend buttons. Submitting signs in with AppConfig.prefix, the typed code and AppConfig.tag,
 * all set by the phone screen, and then navigates only if NetManager reports a bound device.
 * Resending requests a fresh tag for the same stored number and restarts the timer. onDestroy
 * cancels the timer so its callbacks stop writing to the binding.
 */
package com.brisarel.tag.watch.ui.login

import android.content.Intent
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.text.TextWatcher
import android.text.Editable
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.brisarel.tag.watch.AppConfig
import com.brisarel.tag.watch.R
import com.brisarel.tag.watch.databinding.ActivityInputVerificationCodeBinding
import com.brisarel.tag.watch.manager.NetManager
import com.brisarel.tag.watch.ui.base.BaseActivity
import com.brisarel.tag.watch.utils.LoadingDialogHelper
import com.brisarel.tag.watch.utils.ToastRunnable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InputVerificationCodeActivity : BaseActivity<ActivityInputVerificationCodeBinding>(){

    /**
     * lateinit because it is built in initData; onDestroy checks isInitialized before cancelling
     * it.
     */
    lateinit var countDownTimer:CountDownTimer//定时器
    private val countDownMillis: Long = 60000
    var loadingDialog: AlertDialog? = null

    override fun createBinding(): ActivityInputVerificationCodeBinding {
        return ActivityInputVerificationCodeBinding.inflate(layoutInflater)
    }

    override fun getHeaderFlags(): Int {
        return FLAG_LEFT_ICON or FLAG_RIGHT_ICON
    }

    override fun initData() {
        
        // Ticks every 1000 ms. The label uses whole seconds by integer division, so 59400 ms left
        // reads as 59.
        countDownTimer = object :CountDownTimer(countDownMillis,1000){
            override fun onTick(millisUntilFinished: Long) {
                // Buttons change only while the field is empty. Once text is typed, the watcher
                // alone decides which button shows.
                if (TextUtils.isEmpty(binding.codeInput.text)){
                    binding.confirmButton.visibility = View.GONE
                    binding.resendButton.visibility = View.VISIBLE
                    binding.resendButton.isEnabled = false
                    binding.resendButton.setTextColor(ContextCompat.getColor(applicationContext,R.color.writeColor_a_60))
                    binding.resendButton.text = "${millisUntilFinished/1000}s后可重新获取验证码"
                }
            }

            // Makes the resend button white and clickable again, but only if the field is still
            // empty at that moment.
            override fun onFinish() {
                if (TextUtils.isEmpty(binding.codeInput.text)){
                    binding.confirmButton.visibility = View.GONE
                    binding.resendButton.visibility = View.VISIBLE
                    binding.resendButton.isEnabled = true
                    binding.resendButton.setTextColor(ContextCompat.getColor(applicationContext,R.color.white))
                    binding.resendButton.text = "重新获取验证码"
                }

            }
        }

        countDownTimer.start()
    }

    override fun setListener() {

        binding.codeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Both visibilities come from the same test, so exactly one of confirm and resend
                // is shown after each edit.
                binding.confirmButton.visibility = if (TextUtils.isEmpty(s)) View.GONE else View.VISIBLE
                binding.resendButton.visibility = if (TextUtils.isEmpty(s)) View.VISIBLE else View.GONE
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        binding.confirmButton.setConfirmClick(ActivityClickListener(this, 1))
        // The layout names no onClick, so the resend button is joined to its handler here.
        binding.resendButton.setOnClickListener { retryVerificationCode(it) }
    }

    override fun onDestroy() {
        if (::countDownTimer.isInitialized) {
            countDownTimer.cancel()
        }
        super.onDestroy()
    }

    /**
     * Signs in with the typed code and binds the watch; ActivityClickListener calls it once the
     * code has passed its check.
     */
    suspend fun submitVerificationCode() {
        try {
            // A null tag returns before the loading dialog appears, so there is nothing to cancel.
            val tag = AppConfig.tag ?: return
            loadingDialog = LoadingDialogHelper.showLoadingDialog(this@InputVerificationCodeActivity, getString(R.string.logging_in_progress),true,-1)
            val postSmsLogin = NetManager.getInstance().postSmsLogin(
                AppConfig.prefix, binding.codeInput.text.toString(),
                tag
            )
            //进入绑定后页面
            val bindDevice = NetManager.getInstance().getBindDevice()
            // Only getBindDevice decides what happens next. finish() drops this screen so Back
            // does not return to code entry.
            if (bindDevice){
                startActivity(Intent(this@InputVerificationCodeActivity, LoginSuccessActivity::class.java))
                finish()
            }else{
                val toastRunnable = ToastRunnable(this@InputVerificationCodeActivity, "验证码不匹配")
                Handler(Looper.getMainLooper()).post(toastRunnable)
            }

            // The dialog is cancelled on the normal path here and again in the catch block, so it
            // never stays up.
            loadingDialog?.cancel()
        }catch (e:Exception){
            loadingDialog?.cancel()
            val toastRunnable = ToastRunnable(this@InputVerificationCodeActivity, "网络异常，请稍后再试")
            Handler(Looper.getMainLooper()).post(toastRunnable)
        }
    }


    fun retryVerificationCode(view: View) {
        // Runs on the Main dispatcher inside lifecycleScope, so the request is abandoned when the
        // activity is destroyed.
        lifecycleScope.launch(Dispatchers.Main){
            try {
                val apiToken = NetManager.getInstance().getApiToken()
                if (apiToken == null) {
                    val toastRunnable = ToastRunnable(this@InputVerificationCodeActivity, "网络异常，请稍后再试")
                    Handler(Looper.getMainLooper()).post(toastRunnable)
                    return@launch
                }
                AppConfig.tag = NetManager.getInstance().postSmsCode(apiToken,AppConfig.prefix)
                // Only null is checked here, unlike the phone screen's empty check, so an empty
                // tag still restarts the countdown from 60 seconds.
                if (AppConfig.tag!=null){
                    countDownTimer.start()
                }
            }catch (e:Exception){
                val toastRunnable = ToastRunnable(this@InputVerificationCodeActivity, "网络异常，请稍后再试")
                Handler(Looper.getMainLooper()).post(toastRunnable)
            }
        }

    }


}
