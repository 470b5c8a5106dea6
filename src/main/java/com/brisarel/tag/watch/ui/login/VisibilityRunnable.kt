package com.brisarel.tag.watch.ui.login

import android.view.View
import com.brisarel.tag.watch.databinding.ActivityLoginArcBinding

/**
 * Ids 1 and 2 show bottomLayout and hide arcLayout. Id 0 and any other id do the reverse. It
 * touches views, so post it to the main looper.
 */
class VisibilityRunnable(private val activity: LoginARCActivity, private val id: Int): Runnable {
    override fun run() {
        when(id){
            0->{
                (activity.binding as ActivityLoginArcBinding).arcLayout.setVisibility(View.VISIBLE)
                (activity.binding as ActivityLoginArcBinding).bottomLayout.setVisibility(View.GONE)
            }
            1->{
                (activity.binding as ActivityLoginArcBinding).arcLayout.setVisibility(View.GONE)
                (activity.binding as ActivityLoginArcBinding).bottomLayout.setVisibility(View.VISIBLE)
            }
            2->{
                (activity.binding as ActivityLoginArcBinding).arcLayout.setVisibility(View.GONE)
                (activity.binding as ActivityLoginArcBinding).bottomLayout.setVisibility(View.VISIBLE)

            }

            else->{
                (activity.binding as ActivityLoginArcBinding).arcLayout.setVisibility(View.VISIBLE)
                (activity.binding as ActivityLoginArcBinding).bottomLayout.setVisibility(View.GONE)
            }
        }
    }
}
