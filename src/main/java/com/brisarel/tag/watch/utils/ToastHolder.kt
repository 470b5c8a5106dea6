/*
 * Keeps the last shown toast so the next ToastRunnable can cancel it.
 */
package com.brisarel.tag.watch.utils

import android.widget.Toast

object ToastHolder{
    var currentToast: Toast? = null
    }
