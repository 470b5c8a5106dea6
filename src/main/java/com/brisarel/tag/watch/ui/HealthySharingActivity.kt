/*
 * Shows a QR code encoding a link that carries the current user's id, with the app logo drawn into
 * it. createBinding checks the two required views. initData clears the UserManager cache, builds
 * the QR bitmap and sets it on the binding's shareImage view.
 */
package com.brisarel.tag.watch.ui

import android.graphics.BitmapFactory
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.brisarel.tag.watch.R
import com.brisarel.tag.watch.databinding.ActivityHealthySharingBinding
import com.brisarel.tag.watch.manager.UserManager
import com.brisarel.tag.watch.ui.base.BaseActivity
import com.brisarel.tag.watch.utils.QrCodeUtils
import com.brisarel.tag.watch.view.CustomizeScrollView

class HealthySharingActivity : BaseActivity<ActivityHealthySharingBinding>() {
    override fun createBinding(): ActivityHealthySharingBinding {
        val view = layoutInflater.inflate(R.layout.activity_healthy_sharing, null, false)
        // Every listed child view is required; the first missing one is reported by its id
        var id = R.id.iv_qrcode
        // iv_qrcode is kept in the binding, while scrollView is only checked for presence.
        val image = ViewBindings.findChildViewById<ImageView>(view, id)
        if (image != null) {
            id = R.id.scrollView
            if (ViewBindings.findChildViewById<CustomizeScrollView>(view, id) != null) {
                return ActivityHealthySharingBinding(view as LinearLayout, image)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initData() {
        UserManager.holder.clearCache()
        val imageID = R.drawable.icon_brisarel_logo
        val resources = this.resources
        val icon = BitmapFactory.decodeResource(resources, imageID)
        // The user id is inserted into the link's scene query parameter as it stands, without URL
        // encoding.
        var share_content ="https://vendor.example/miniprogram?scene=${UserManager.getUserId()}"
        // Error level "H" is the highest QR error-correction level, which keeps the code readable
        // when the logo covers its centre. The image is 766 by 766 pixels.
        val qrCodeByte = QrCodeUtils.createQrCode(share_content, 766, 766, errorLevel = "H", logoBitmap = icon)
        binding.shareImage.setImageBitmap(qrCodeByte)
    }

    override fun getHeaderFlags(): Int {
        // The header gets the left icon, the title and the FLAG_UNUSED bit, with no right icon.
        val flag = FLAG_LEFT_ICON or FLAG_TITLE or FLAG_UNUSED
        return flag
    }
}
