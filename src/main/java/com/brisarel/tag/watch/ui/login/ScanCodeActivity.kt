/*
 * Shows a login QR code and watches it until the login ends. initData sets the refreshing state
 * and calls fetchQRCode, which gets an API token, downloads the code as base64, decodes it into a
 * bitmap and then starts pollLoginStatus in a separate coroutine. Polling checks the login state
 * every 3 seconds and drives the screen through setStatus until a terminal state or an exception.
 * Tapping the status image repeats the refresh-and-fetch path through ActivityClickListener.
 */
package com.brisarel.tag.watch.ui.login

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.util.Base64
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.brisarel.tag.watch.R
import com.brisarel.tag.watch.databinding.ActivityScanCodeBinding
import com.brisarel.tag.watch.manager.NetManager
import com.brisarel.tag.watch.ui.base.BaseActivity
import com.brisarel.tag.watch.utils.ToastRunnable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ScanCodeActivity: BaseActivity<ActivityScanCodeBinding>() {

    companion object{
        const val STATE_DEFAULT: Int = 0
    }
    /**
     * Unlike STATE_DEFAULT, these are instance properties, so ActivityClickListener reads
     * STATE_REFRESHING through an instance.
     */
    val STATE_SCANNED: Int = 1
    val STATE_REFRESHING: Int = 2
    val STATE_FAILED: Int = 3
    val STATE_EXPIRED: Int = 4

    override fun createBinding(): ActivityScanCodeBinding {
        return ActivityScanCodeBinding.inflate(layoutInflater)
    }

    override fun getHeaderFlags(): Int {
        return FLAG_LEFT_ICON or FLAG_RIGHT_ICON
    }
    override fun initData() {
        setStatus(STATE_REFRESHING)
        lifecycleScope.launch(Dispatchers.Main) {
            fetchQRCode()
        }
    }

    override fun initViews() {
        val str: String = getString(R.string.scanCodeText)
        val spTxt = Html.fromHtml(
            str,
            Html.FROM_HTML_MODE_COMPACT or Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH or Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM
        )
        binding.hintText.text = spTxt
        // Id 3 falls into ActivityClickListener's else branch, which resets to the refreshing
        // state and fetches a new code.
        binding.statusImage.setOnClickListener(ActivityClickListener(this,3))
    }

    /**
     * Posts through runOnUiThread, so any thread may call it. Each state sets only some views and
     * leaves the rest as they were. STATE_EXPIRED hides hintText and scanImage, STATE_DEFAULT
     * shows both again, and STATE_REFRESHING restores only hintText. An id that matches no state
     * changes nothing.
     */
    fun setStatus(id: Int) {
        runOnUiThread(
            Runnable {
                val binding = binding as ActivityScanCodeBinding
                when (id) {
                    STATE_DEFAULT -> {
                        binding.statusImage.visibility = View.GONE
                        binding.statusHintText.visibility = View.GONE
                        binding.progressBar.visibility = View.GONE
                        binding.hintText.visibility = View.VISIBLE
                        binding.scanImage.visibility = View.VISIBLE
                    }

                    STATE_SCANNED -> {
                        binding.progressBar.visibility = View.GONE
                        binding.statusImage.visibility = View.VISIBLE
                        binding.statusImage.setImageResource(R.drawable.icon_state_scanned)
                        binding.statusHintText.visibility = View.VISIBLE
                        binding.statusHintText.text = getString(R.string.scan_state_scanned)
                    }

                    STATE_REFRESHING -> {
                        binding.progressBar.visibility = View.VISIBLE
                        binding.statusImage.visibility = View.GONE
                        binding.statusHintText.visibility = View.GONE
                        binding.hintText.visibility = View.VISIBLE
                    }

                    STATE_FAILED -> {
                        binding.progressBar.visibility = View.GONE
                        binding.statusImage.visibility = View.VISIBLE
                        binding.statusImage.setImageResource(R.drawable.icon_state_scan_default)
                        binding.statusHintText.visibility = View.VISIBLE
                        binding.statusHintText.text = getString(R.string.scan_state_failed)
                    }

                    STATE_EXPIRED -> {
                        binding.progressBar.visibility = View.GONE
                        binding.statusImage.visibility = View.VISIBLE
                        binding.statusImage.setImageResource(R.drawable.refreesh)
                        binding.statusHintText.visibility = View.VISIBLE
                        binding.statusHintText.text = getString(R.string.scan_state_expired)
                        binding.hintText.visibility = View.GONE
                        binding.scanImage.visibility = View.GONE

                    }
                }
            })
    }

    /**
     * Every failure ends in STATE_FAILED. A null token adds a network toast, and a null base64
     * result shows the failed state without a toast. Any exception adds the toast and prints the
     * stack trace.
     */
    suspend fun fetchQRCode() {
        try {
            val token = NetManager.instance.getApiToken()
            if (token == null) {
                Handler(Looper.getMainLooper()).post(ToastRunnable(this, "网络异常，请稍后再试"))
                setStatus(STATE_FAILED)
                return
            }
            val base64String: String? = NetManager.instance.getQRCode(token)
            if (base64String != null) {
                // Strip whitespace and line breaks before decoding the image
                val cleanedBase64 = base64String.replace("[\\s*\t\n\r]".toRegex(), "")
                // Malformed base64 makes decode throw IllegalArgumentException. Bytes that are not
                // an image make decodeByteArray return null, which fails at the non-null Bitmap
                // assignment. Both cases reach the catch block.
                val decodedBytes = Base64.decode(cleanedBase64, Base64.DEFAULT)
                val bitmap: Bitmap =
                    BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
                // Sets the view directly, which relies on the Main-dispatched launches that call
                // fetchQRCode.
                binding.scanImage.setImageBitmap(bitmap)
                // After the image is shown, polling is launched on its own, so fetchQRCode returns
                // without waiting for the login result.
                setStatus(STATE_DEFAULT)

                // Polling runs in lifecycleScope, so it stops when the screen is destroyed.
                lifecycleScope.launch(Dispatchers.Main) {
                    pollLoginStatus()
                }

            } else {
                setStatus(STATE_FAILED)
            }
        } catch (e: Exception) {
            Handler(Looper.getMainLooper()).post(ToastRunnable(this, "网络异常，请稍后再试"))
            setStatus(STATE_FAILED)
            e.printStackTrace()
        }
    }

    /**
     * Performs one poll, then after 3 seconds launches a fresh call and ends, so each call makes
     * only one request. 2.0, -1.0 and any exception stop the chain. 1.0 shows the scanned state,
     * while null or any other value shows the default state and keeps polling. Each round fetches
     * a new API token first.
     */
    suspend fun pollLoginStatus() {
        try {
            val token = NetManager.instance.getApiToken()
            if (token == null) {
                Handler(Looper.getMainLooper()).post(ToastRunnable(this, "网络异常，请稍后再试"))
                setStatus(STATE_FAILED)
                return
            }
            val state = NetManager.instance.getQRCodeLoginStatus(token)
            if (state != null) {
                when (state) {
                    1.0 -> {
                        setStatus(STATE_SCANNED)
                    }

                    2.0 -> {
                        // Only a true bind result opens LoginSuccessActivity and finishes this
                        // screen; false or null shows a toast instead. Either way, polling stops.
                        val bindState = NetManager.instance.getBindDevice()
                        if (bindState == true) {
                            val intent = Intent(this, LoginSuccessActivity::class.java)
                            startActivity(intent)
                            finish()
                        } else {
                            Handler(Looper.getMainLooper()).post(ToastRunnable(this, "网络错误，请刷新后重试！"))
                        }
                        return
                    }

                    -1.0 -> {
                        setStatus(STATE_FAILED)
                        return
                    }

                    else -> {
                        setStatus(STATE_DEFAULT)
                    }
                }
            } else {
                setStatus(STATE_DEFAULT)
            }
            // Query the login state again after 3 seconds
            delay(3000)
            lifecycleScope.launch(Dispatchers.Main) {
                pollLoginStatus()
            }
        } catch (e: Exception) {
            // The failed state shows the status image, so polling restarts only when the user taps
            // it.
            Handler(Looper.getMainLooper()).post(ToastRunnable(this, "网络异常，请稍后再试"))
            setStatus(STATE_FAILED)
        }
    }

}
