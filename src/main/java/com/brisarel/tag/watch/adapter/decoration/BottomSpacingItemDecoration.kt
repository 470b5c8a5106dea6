/*
 * Adds extra bottom space under the last adapter item of a RecyclerView, so that only the final
 * row gets an offset.
 */
package com.brisarel.tag.watch.adapter.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class BottomSpacingItemDecoration(private val bottomSpacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val itemCount = state.itemCount
        // The last position is counted from state; for example, with 10 items only position 9 gets
        // the spacing.
        if (position == itemCount - 1) {
            outRect.bottom = bottomSpacing
        }
    }
}
