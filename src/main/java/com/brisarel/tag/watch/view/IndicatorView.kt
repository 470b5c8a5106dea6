package com.brisarel.tag.watch.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.brisarel.tag.watch.R

/**
 * A row of dots, one per page, centred in the view; the current page's dot is drawn in
 * colorSelected, the others in colorUnSelected.
 */
class IndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val colorSelected: Int
    private val colorUnSelected: Int
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var itemCount = 0
    private var selectedPosition = 0

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.IndicatorView)
        colorSelected = typedArray.getColor(R.styleable.IndicatorView_colorSelected, Color.WHITE)
        colorUnSelected = typedArray.getColor(R.styleable.IndicatorView_colorUnSelected, Color.GRAY)
        typedArray.recycle()
    }

    fun setIndicatorItemCount(count: Int) {
        itemCount = count
        invalidate()
    }

    fun setCurrentSelectedPosition(position: Int) {
        selectedPosition = position
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (itemCount <= 0) return
        // Dots are as tall as the view and one dot apart, but never wider in all than the view.
        val radius = minOf(height / 2f, width / (4f * itemCount))
        val step = radius * 4
        var x = width / 2f - step * (itemCount - 1) / 2
        for (i in 0 until itemCount) {
            paint.color = if (i == selectedPosition) colorSelected else colorUnSelected
            canvas.drawCircle(x, height / 2f, radius, paint)
            x += step
        }
    }
}
