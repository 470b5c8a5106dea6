/*
 * Shows the watch setup guide as a scrolling column of step texts and offers a way on to BLE
 * scanning. createBinding verifies seven views, but the binding keeps only five of them. initViews
 * fills those five from HTML string resources. getTitleText and getHeaderFlags shape the header,
 * and onSetupUi opens BleScanActivity.
 */
package com.brisarel.tag.watch.ui

import android.content.Intent
import android.text.Html
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.brisarel.tag.watch.R
import com.brisarel.tag.watch.databinding.ActivityGuideWearBinding
import com.brisarel.tag.watch.ui.base.BaseActivity
import com.brisarel.tag.watch.view.CustomizeScrollView

class GuideWearActivity : BaseActivity<ActivityGuideWearBinding>() {
    override fun createBinding(): ActivityGuideWearBinding {
        val view = layoutInflater.inflate(R.layout.activity_guide_wear, null, false)
        // Every listed child view is required; the first missing one is reported by its id
        var id = R.id.scrollView
        if (ViewBindings.findChildViewById<CustomizeScrollView>(view, id) != null) {
            id = R.id.tvStep1
            val first = ViewBindings.findChildViewById<TextView>(view, id)
            if (first != null) {
                id = R.id.tvStep2
                val second = ViewBindings.findChildViewById<TextView>(view, id)
                if (second != null) {
                    id = R.id.tvStep3
                    val third = ViewBindings.findChildViewById<TextView>(view, id)
                    if (third != null) {
                        id = R.id.tvStep4
                        // tvStep4 and tvStep7, like scrollView, are only checked for presence
                        // and are not passed to the binding.
                        if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                            id = R.id.tvStep5
                            // Because tvStep4 is skipped, the binding slot fourth holds tvStep5
                            // and the slot fifth holds tvStep6; keep this in mind when matching
                            // views to strings.
                            val fourth = ViewBindings.findChildViewById<TextView>(view, id)
                            if (fourth != null) {
                                id = R.id.tvStep6
                                val fifth = ViewBindings.findChildViewById<TextView>(view, id)
                                if (fifth != null) {
                                    id = R.id.tvStep7
                                    if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                        // The root is cast to LinearLayout, so the layout's root
                                        // must be of that type.
                                        return ActivityGuideWearBinding(
                                            view as LinearLayout,
                                            first,
                                            second,
                                            third,
                                            fourth,
                                            fifth
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last id checked, which is the one whose lookup returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        // FROM_HTML_MODE_COMPACT parses the markup in each string resource into styled spans, so
        // tags in the strings render as formatting rather than as literal text.
        val string1 = Html.fromHtml(getString(R.string.wearGuide1), Html.FROM_HTML_MODE_COMPACT)
        binding.first.text = string1
        val string2 = Html.fromHtml(getString(R.string.wearGuide2), Html.FROM_HTML_MODE_COMPACT)
        binding.second.text = string2
        val string3 = Html.fromHtml(getString(R.string.wearGuide3), Html.FROM_HTML_MODE_COMPACT)
        binding.third.text = string3
        // wearGuide4 is not used: tvStep5, held in fourth, gets wearGuide5, and tvStep6, held in
        // fifth, gets wearGuide6, so string and view numbers match. tvStep4 and tvStep7 keep
        // whatever text the layout gives them.
        val string5 = Html.fromHtml(getString(R.string.wearGuide5), Html.FROM_HTML_MODE_COMPACT)
        binding.fourth.text = string5
        val string6 = Html.fromHtml(getString(R.string.wearGuide6), Html.FROM_HTML_MODE_COMPACT)
        binding.fifth.text = string6
    }

    private val titles = arrayListOf<String>()

    /** The title is the way on to the scan (onSetupUi). */
    override fun getTitleText(): String = getString(R.string.next)

    override fun getHeaderFlags(): Int {
        // The flags are OR-combined bits, so the header shows the left icon, the title and the
        // right icon together.
        return FLAG_LEFT_ICON or FLAG_TITLE or FLAG_RIGHT_ICON
    }

    override fun onSetupUi() {
        // BleScanActivity is started without finishing this activity, so going back returns to the
        // guide.
        startActivity(Intent(this, BleScanActivity::class.java))
    }
}
