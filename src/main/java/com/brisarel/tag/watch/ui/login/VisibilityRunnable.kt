/*
 * Switches which of two LoginARCActivity layouts is visible. Ids 1 and 2 hide arcLayout and show
 * bottomLayout, while 0 and any other id do the opposite. It changes views directly, so it must
 * run on the main thread, as the main-looper Handler in ActivityClickListener ensures.
 */
package com.brisarel.tag.watch.ui.login

import android.view.View

class VisibilityRunnable(private val activity: LoginARCActivity, private val id: Int): Runnable {
    override fun run() {
        when(id){
            0->{
                activity.binding.arcLayout.setVisibility(View.VISIBLE)
                activity.binding.bottomLayout.setVisibility(View.GONE)
            }
            1->{
                activity.binding.arcLayout.setVisibility(View.GONE)
                activity.binding.bottomLayout.setVisibility(View.VISIBLE)
            }
            2->{
                activity.binding.arcLayout.setVisibility(View.GONE)
                activity.binding.bottomLayout.setVisibility(View.VISIBLE)

            }

            else->{
                activity.binding.arcLayout.setVisibility(View.VISIBLE)
                activity.binding.bottomLayout.setVisibility(View.GONE)
            }
        }
    }
}
