/*
 * Takes the string from the QRCodeContent extra, defaulting to blank when it is missing. It calls
 * finish when that string is blank, and otherwise renders the string as a QR code bitmap in the
 * image view.
 */
package com.brisarel.tag.watch.ui

import com.brisarel.tag.watch.databinding.ActivityQrcodeBinding
import com.brisarel.tag.watch.ui.base.BaseActivity
import com.brisarel.tag.watch.utils.QrCodeUtils

class QRCodeProtocolActivity : BaseActivity<ActivityQrcodeBinding>() {

    override fun createBinding() = ActivityQrcodeBinding.inflate(layoutInflater)

    override fun initData() {
        val protocolUrl = intent.getStringExtra("QRCodeContent") ?: ""
        if(protocolUrl.isBlank()){
            finish()
        }
        //生成二维码
        val bmp = QrCodeUtils.createQrCode(protocolUrl, 1022, 1022)
        binding.qrcodeImage.setImageBitmap(bmp)
    }

    override fun getHeaderFlags() = FLAG_LEFT_ICON or FLAG_RIGHT_ICON

}
