package com.brisarel.tag.watch.view.edittext

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import com.brisarel.tag.watch.R
import listener.VerCodeChangeListener

/**
 * An input of `figures` characters, each in its own cell: a bottom line under every cell (the
 * cell being typed gets bottomLineSelectedColor and selectedBackgroundColor), cells verCodeMargin
 * apart, and a cursor blinking every cursorDuration ms in the cell being typed. The listener hears
 * every change, and onInputCompleted once all figures are typed.
 */
class VerificationCodeEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : EditText(context, attrs) {

    private val figures: Int
    private val verCodeMargin: Float
    private val bottomLineHeight: Float
    private val bottomLineNormalColor: Int
    private val bottomLineSelectedColor: Int
    private val selectedBackgroundColor: Int
    private val cursorColor: Int
    private val cursorDuration: Long
    private val cursorWidth: Float
    private val cellPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var cursorShown = true
    private var listener: VerCodeChangeListener? = null

    private val blink = object : Runnable {
        override fun run() {
            cursorShown = !cursorShown
            invalidate()
            postDelayed(this, cursorDuration)
        }
    }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.VerCodeEditText)
        figures = typedArray.getInt(R.styleable.VerCodeEditText_figures, 4)
        verCodeMargin = typedArray.getDimension(R.styleable.VerCodeEditText_verCodeMargin, 0f)
        bottomLineHeight = typedArray.getDimension(R.styleable.VerCodeEditText_bottomLineHeight, 2f)
        bottomLineNormalColor = typedArray.getColor(R.styleable.VerCodeEditText_bottomLineNormalColor, Color.GRAY)
        bottomLineSelectedColor =
            typedArray.getColor(R.styleable.VerCodeEditText_bottomLineSelectedColor, Color.WHITE)
        selectedBackgroundColor =
            typedArray.getColor(R.styleable.VerCodeEditText_selectedBackgroundColor, Color.TRANSPARENT)
        cursorColor = typedArray.getColor(R.styleable.VerCodeEditText_cursorColor, Color.WHITE)
        cursorDuration = typedArray.getInt(R.styleable.VerCodeEditText_cursorDuration, 500).toLong()
        cursorWidth = typedArray.getDimension(R.styleable.VerCodeEditText_cursorWidth, 2f)
        typedArray.recycle()
        filters = arrayOf(InputFilter.LengthFilter(figures))
        isCursorVisible = false
        background = null
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                listener?.onVerCodeChanged(s)
                if ((s?.length ?: 0) == figures) {
                    listener?.onInputCompleted(s)
                }
                invalidate()
            }
        })
    }

    fun setOnVerificationCodeChangedListener(listener: VerCodeChangeListener) {
        this.listener = listener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        postDelayed(blink, cursorDuration)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(blink)
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        val code = text?.toString() ?: ""
        val cellWidth = (width - paddingLeft - paddingRight - verCodeMargin * (figures - 1)) / figures
        val bottom = (height - paddingBottom).toFloat()
        val textPaint = paint
        textPaint.color = currentTextColor
        textPaint.textAlign = Paint.Align.CENTER
        for (i in 0 until figures) {
            val left = paddingLeft + i * (cellWidth + verCodeMargin)
            val typing = i == code.length
            if (typing) {
                cellPaint.color = selectedBackgroundColor
                canvas.drawRect(left, paddingTop.toFloat(), left + cellWidth, bottom, cellPaint)
            }
            cellPaint.color = if (typing) bottomLineSelectedColor else bottomLineNormalColor
            canvas.drawRect(left, bottom - bottomLineHeight, left + cellWidth, bottom, cellPaint)
            val centreX = left + cellWidth / 2
            if (i < code.length) {
                val baseline = (paddingTop + bottom) / 2 - (textPaint.descent() + textPaint.ascent()) / 2
                canvas.drawText(code, i, i + 1, centreX, baseline, textPaint)
            } else if (typing && cursorShown && isFocused) {
                cellPaint.color = cursorColor
                val quarter = (bottom - paddingTop) / 4
                canvas.drawRect(
                    centreX - cursorWidth / 2, paddingTop + quarter,
                    centreX + cursorWidth / 2, bottom - quarter, cellPaint,
                )
            }
        }
    }
}
