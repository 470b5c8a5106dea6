/*
 * Checks that the user knows the last three characters of a sensor serial before a bind is
 * started. initData reads the "sn" extra, strips colons and shows all but the last three
 * characters. The code input enables the confirm button once three characters are entered, and
 * bindSn compares the prefix plus that entry with the full serial. On a match it shows a
 * connecting dialog and asks CgmBindManager to activate the serial. PushStateEvent posts go to an
 * ActivityEventObserver bound to this activity's lifecycle.
 */
package com.brisarel.tag.watch.ui

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brisarel.tag.watch.R
import com.brisarel.tag.watch.cgm.manager.CgmBindManager
import com.brisarel.tag.watch.databinding.ActivityInputSnBinding
import com.brisarel.tag.watch.ui.base.BaseActivity
import com.brisarel.tag.watch.utils.LoadingDialogHelper
import com.brisarel.tag.watch.utils.LogUtils
import com.brisarel.tag.watch.utils.event.PushStateEvent
import listener.VerCodeChangeListener

class InputSnActivity : BaseActivity<ActivityInputSnBinding>() {
    companion object {
        const val DEFAULT_CODE = 0
    }

    private val TAG = "InputSnActivity"
    private var sn: String? = null
    var dialog: AlertDialog? = null

    // 存储输入的sn
    private var inputCode: String = ""

    override fun createBinding(): ActivityInputSnBinding {
        return ActivityInputSnBinding.inflate(layoutInflater)
    }

    /**
     * Registered in a field initializer because AndroidX requires registration before the activity
     * is started. Results go to an ActivityResultHandler built with 2.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { ActivityResultHandler(this, 2).onActivityResult(it) }

    override fun initData() {
        try {
            sn = intent.getStringExtra("sn")
            // An empty serial, or one shorter than 3 characters, closes the screen, because the
            // last three characters are what the user must type.
            if (TextUtils.isEmpty(sn) || sn!!.length < 3) {
                finish()
                return
            }
            sn = sn!!.replace(":", "")

            LogUtils.debug(TAG, "sn---" + sn)
            // 获取sn前缀
            val prefix = sn!!.substring(0, sn!!.length - 3)
            binding.hintText.text = prefix
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initListeners() {

        binding.codeInput.setOnVerificationCodeChangedListener(object : VerCodeChangeListener {
            override fun onVerCodeChanged(editable: Editable?) {
                LogUtils.debug(TAG, "onVerCodeChanged---" + editable)
                // Any length other than 3 disables the button, so changing a completed entry needs
                // a new completed entry. inputCode keeps its old value until then.
                if (editable.toString().length != 3) {
                    binding.confirmButton.isEnabled = false
                    binding.confirmButton.background =
                        ContextCompat.getDrawable(applicationContext, R.drawable.bg_blue_normal)
                }
            }

            override fun onInputCompleted(editable: Editable?) {
                LogUtils.debug(TAG, "onInputCompleted---" + editable)
                inputCode = editable.toString()
                binding.confirmButton.isEnabled = true
                binding.confirmButton.background =
                    ContextCompat.getDrawable(applicationContext, R.drawable.bg_blue_select)
            }
        })

        // 订阅 PushStateEvent 事件
        LiveEventBus.get(PushStateEvent::class.java)
            .observe(this, Observer(ActivityEventObserver(this, 1)::onChanged))
    }

    override fun getHeaderFlags(): Int {
        return FLAG_RIGHT_ICON or FLAG_LEFT_ICON
    }

    fun confirmation(view: View) {
        bindSn()
    }

    fun bindSn() {
        // The prefix is read back from hintText, not recomputed from sn.
        if (binding.hintText.text.toString() + inputCode != sn) {
            dialog = LoadingDialogHelper.showLoadingDialog(
                this,
                getString(R.string.snMismatch),
                false,
                3000L
            )
        } else {
            // The connecting dialog is shown with true and -1 instead of the 3000 ms used for a
            // mismatch. Both dialogs are kept in the dialog field.
            dialog = LoadingDialogHelper.showLoadingDialog(this, getString(R.string.connecting), true, -1L)
            // sn正确就发起绑定传感器请求
            CgmBindManager.getInstance().active(sn!!)
        }
    }
}
