/*
 * Builds the guide screen in three steps. createBinding inflates the layout and checks its
 * required views. initViews turns the guide text into a string with two tappable agreement links.
 * initListeners wires the three buttons. Both later steps read binding, so they rely on
 * createBinding having built it. Each link opens QRCodeProtocolActivity with a fixed web address
 * under the "QRCodeContent" extra. Each button gets a GuideClickListener made from this activity
 * and its own index.
 */
package com.brisarel.tag.watch.ui

import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.wear.widget.BoxInsetLayout
import com.brisarel.tag.watch.R
import com.brisarel.tag.watch.databinding.ActivityGuideBinding
import com.brisarel.tag.watch.ui.base.BaseActivity
import com.brisarel.tag.watch.view.ButtonView
import com.brisarel.tag.watch.view.CustomizeScrollView

class GuideActivity : BaseActivity<ActivityGuideBinding>() {

    override fun createBinding(): ActivityGuideBinding {
        // Inflating with a null parent and attachToRoot false returns the layout's root view
        // itself, and that view becomes the binding root.
        val view = layoutInflater.inflate(R.layout.activity_guide, null, false)
        // Every listed child view is required; the first missing one is reported by its id
        var id = R.id.btnGuideOk
        val skip = ViewBindings.findChildViewById<ButtonView>(view, id)
        if (skip != null) {
            id = R.id.email_register
            val email_register = ViewBindings.findChildViewById<Button>(view, id)
            if (email_register != null) {
                id = R.id.phone_register
                val phone_register = ViewBindings.findChildViewById<Button>(view, id)
                if (phone_register != null) {
                    id = R.id.clGuide1
                    val email_register_button = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
                    if (email_register_button != null) {
                        id = R.id.clGuide2
                        val phone_register_button = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
                        if (phone_register_button != null) {
                            id = R.id.guide_bottom_button
                            // guide_bottom_button, scrollView and tvTip are only checked for
                            // presence, and the binding does not keep them.
                            if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
                                id = R.id.scrollView
                                if (ViewBindings.findChildViewById<CustomizeScrollView>(view, id) != null) {
                                    id = R.id.tvTip
                                    if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                        id = R.id.tvTitle
                                        val guide_title = ViewBindings.findChildViewById<TextView>(view, id)
                                        if (guide_title != null) {
                                            // The root is cast to BoxInsetLayout, so a layout with
                                            // a different root type would throw ClassCastException
                                            // here instead of the missing-view error.
                                            return ActivityGuideBinding(
                                                view as BoxInsetLayout,
                                                skip,
                                                email_register,
                                                phone_register,
                                                email_register_button,
                                                phone_register_button,
                                                guide_title
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when some lookup returned null; getResourceName turns the id into
        // its package:type/name form for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        // Both agreement names are wrapped in 《 》 brackets, so the same strings can be found again
        // inside the formatted text and each link also covers its brackets.
        val userProtocolText = "《" + getString(R.string.userAgreement) + "》"
        val privacyProtocolText = "《" + getString(R.string.privacyPolicy) + "》"
        // guideText1 is formatted with the app name twice, then the two bracketed names. A
        // SpannableString is used so that spans can be attached to it afterwards.
        val privacyTips = SpannableString(
            getString(
                R.string.guideText1,
                getString(R.string.app_name),
                getString(R.string.app_name),
                userProtocolText,
                privacyProtocolText
            )
        )
        // The local span classes capture this@GuideActivity and use it both as the Intent context
        // and to start the activity.
        class userProtocol : ClickableSpan() {
            override fun onClick(p0: View) {
                // userAgreement
                val intent = Intent(this@GuideActivity, QRCodeProtocolActivity::class.java)
                intent.putExtra(
                    "QRCodeContent", "https://www.vendor.example/healthy-agreement"
                )
                startActivity(intent)
            }

            // super applies the default link colour and underline first, and the two calls after
            // it replace those with text_3B78FF and no underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.setColor(getColor(R.color.text_3B78FF))
                ds.setUnderlineText(false)
            }
        }

        class privacyProtocol : ClickableSpan() {
            override fun onClick(p0: View) {
                // privacyAgreement
                val intent = Intent(this@GuideActivity, QRCodeProtocolActivity::class.java)
                intent.putExtra(
                    "QRCodeContent", "https://www.vendor.example/healthy-privacy-policy/zh.html"
                )
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.setColor(getColor(R.color.text_3B78FF))
                ds.setUnderlineText(false)
            }
        }
        // indexOf finds only the first match, so if a translation lacks the bracketed name the
        // result is -1 and the text stays plain. For example, a 6-character name found at index 10
        // gets a span over [10, 16).
        if (privacyTips.indexOf(userProtocolText) != -1) {
            val start = privacyTips.indexOf(userProtocolText)
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted right at either end outside the link.
            privacyTips.setSpan(
                userProtocol(),
                start,
                start + userProtocolText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        if (privacyTips.indexOf(privacyProtocolText) != -1) {
            val start = privacyTips.indexOf(privacyProtocolText)
            privacyTips.setSpan(
                privacyProtocol(),
                start,
                start + privacyProtocolText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.guideTitle.text = privacyTips

        binding.guideTitle.isClickable = true
        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod; without it
        // the links would still be drawn but would do nothing.
        binding.guideTitle.movementMethod = LinkMovementMethod.getInstance()
        // Any hint text is drawn fully transparent, so it never shows.
        binding.guideTitle.setHintTextColor(Color.TRANSPARENT)
    }


    override fun initListeners() {
        // The skip button is a ButtonView and is wired through its setRejectClick rather than
        // setOnClickListener. The three listeners differ only in the index passed: 0, 1 or 2.
        binding.skip.setRejectClick (GuideClickListener(this, 0))
        binding.emailRegister.setOnClickListener(GuideClickListener(this, 1))
        binding.phoneRegister.setOnClickListener(GuideClickListener(this, 2))
    }

    companion object {
        const val FLAG_NONE = 0x00000000
    }
}
