/*
 * Passes the adapter item at the position fixed at construction to the adapter's scene click
 * listener.
 */
package app.ui.click

import android.view.View
import com.brisarel.tag.watch.adapter.SceneAdapter

class SceneClickListener(
    private val adapter: SceneAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val pair = adapter.items[position]
        adapter.itemClickListener.onSceneClick(pair)
    }
}
