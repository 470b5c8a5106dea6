/*
 * Compound button bar that inflates view_button into itself and sets up a confirm area and a
 * reject Button. The confirm area is a LinearLayout holding a text and an icon. Every constructor
 * funnels into initView. It reads the showType, text, colour, background and icon attributes, then
 * decides which halves stay visible. It keeps the two halves as fields for the click setters. The
 * text getters and setters instead look the child views up by id on each call.
 */
package com.brisarel.tag.watch.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.brisarel.tag.watch.R

class ButtonView : RelativeLayout {

    private var confirmView: LinearLayout? = null
    private var rejectView: Button? = null

    /**
     * showType value 1 hides the reject button and 2 hides the confirm area. Any other value,
     * including the default 0, leaves both halves to the text checks below.
     */
    private val hideRejectMode = 1
    private val hideConfirmMode = 2


    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context, attrs)
    }


    private fun initView(context: Context, attrs: AttributeSet?) {
        // Inflating with this view as root attaches view_button as children, so later
        // requireViewById calls on this view find its ids.
        val inflate = LayoutInflater.from(this.context).inflate(R.layout.view_button, this)
        val typedAttr = context.obtainStyledAttributes(attrs, R.styleable.ButtonViewAttr)
        val mode = typedAttr.getInt(R.styleable.ButtonViewAttr_showType, 0)
        var rejectBg = typedAttr.getDrawable(R.styleable.ButtonViewAttr_rejectBg)
        if (rejectBg == null) {
            // Fallback background used when the XML leaves rejectBg unset.
            rejectBg = resources.getDrawable(R.drawable.custom_button_border_background, null)
        }
        val confirmText = typedAttr.getString(R.styleable.ButtonViewAttr_confirmText)
        val confirmColor = typedAttr.getColor(
            R.styleable.ButtonViewAttr_confirmTextColor,
            context.getColor(android.R.color.white)
        )

        val rejectText = typedAttr.getString(R.styleable.ButtonViewAttr_rejectText)
        val rejectColor = typedAttr.getColor(
            R.styleable.ButtonViewAttr_rejectTextColor,
            context.getColor(android.R.color.white)
        )

        // -1 is the "not set" marker: no icon resource keeps the icon's layout visibility, and no
        // size keeps its layout params.
        val icon = typedAttr.getResourceId(R.styleable.ButtonViewAttr_drawableRes, -1)
        val iconSize = typedAttr.getDimensionPixelSize(R.styleable.ButtonViewAttr_drawableSize, -1)
        typedAttr.recycle()

        val confirmLayout = inflate.requireViewById<LinearLayout>(R.id.llBtn)
        val confirmTv = inflate.requireViewById<TextView>(R.id.btnConfirmTv)
        val confirmIv = inflate.requireViewById<ImageView>(R.id.btnConfirmIv)
        val rejectBtn = inflate.requireViewById<Button>(R.id.btnReject)

        if (mode == hideRejectMode) {
            rejectBtn.visibility = GONE
        } else if (mode == hideConfirmMode) {
            confirmLayout.visibility = View.GONE
        }
        // These checks run after the mode check and can only hide. So mode 1 without a confirmText
        // shows neither half.
        if (confirmText.isNullOrEmpty()) {
            confirmLayout.visibility = View.GONE
        }

        if (rejectText.isNullOrEmpty()) {
            rejectBtn.visibility = View.GONE
        }

        // The background is applied only while the button is still visible after both visibility
        // checks.
        if (rejectBtn.visibility == View.VISIBLE) {
            rejectBtn.background = rejectBg
        }
        confirmTv.text = confirmText
        confirmTv.setTextColor(confirmColor)
        rejectBtn.text = rejectText
        rejectBtn.setTextColor(rejectColor)
        if (icon != -1) {
            confirmIv.visibility = View.VISIBLE
            confirmIv.setBackgroundResource(icon)
        }
        if (iconSize != -1) {
            // Makes the icon square. For example, drawableSize 24px gives 24x24 params, which
            // replace the layout's own params for the icon.
            val layoutParams = LinearLayout.LayoutParams(iconSize, iconSize)
            confirmIv.layoutParams = layoutParams
        }
        // Cached for the click setters. Every constructor runs initView, so these are set before
        // any caller can reach them.
        confirmView = confirmLayout
        rejectView = rejectBtn
    }

    /**
     * The listener goes on the whole layout, so taps on either the icon or the text trigger it.
     * Passing null clears it.
     */
    fun setConfirmClick(listener: OnClickListener?) {
        confirmView?.setOnClickListener(listener)
    }

    fun setRejectClick(listener: OnClickListener) {
        rejectView?.setOnClickListener(listener)
    }

    /**
     * Looks the view up by id rather than using the cached fields. requireViewById throws if the
     * id is absent.
     */
    fun getConfirmText(): String {
        return requireViewById<TextView>(R.id.btnConfirmTv).text.toString()
    }

    fun getConfirmView(): LinearLayout {
        return requireViewById(R.id.llBtn)
    }

    fun getRejectView(): Button {
        return requireViewById(R.id.btnReject)
    }

    fun setConfirmText(text: String) {
        requireViewById<TextView>(R.id.btnConfirmTv).text = text
    }

    fun setRejectText(text: String) {
        requireViewById<Button>(R.id.btnReject).text = text
    }
}
