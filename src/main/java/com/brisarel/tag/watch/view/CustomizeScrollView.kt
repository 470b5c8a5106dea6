/*
 * ScrollView whose three constructors all run initScroll. Views built in code and views inflated
 * from XML therefore get the same setup.
 */
package com.brisarel.tag.watch.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/**
 * 自定义ScrollView,关闭水平渐变边缘和越界回弹
 * 在圆形手表上隐藏垂直和水平方向的ScrollBar
 */
class CustomizeScrollView : ScrollView {


    constructor(context: Context) : super(context) {
        initScroll()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initScroll()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initScroll()
    }


    private fun initScroll() {
        isHorizontalFadingEdgeEnabled = false
        overScrollMode = OVER_SCROLL_NEVER
        // isScreenRound comes from the current Configuration. On non-round screens the scrollbar
        // settings stay at their defaults.
        if (context.resources.configuration.isScreenRound) {
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
        }

    }


    /**
     * Only delegates to ScrollView and adds no behaviour of its own.
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
    }
}
