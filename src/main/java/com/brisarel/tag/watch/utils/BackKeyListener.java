/*
 * Dialog key listener that consumes the back key (key code 4) when the event is not a repeat, so
 * the dialog's own back handling does not run; both kinds behave the same.
 */
package com.brisarel.tag.watch.utils;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final int kind;

    public BackKeyListener(int i) {
        this.kind = i;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        switch (this.kind) {
            case 0:
                // True marks the event handled; other keys and repeated events return false and
                // pass on.
                return i == 4 && keyEvent.getRepeatCount() == 0;
            default:
                return i == 4 && keyEvent.getRepeatCount() == 0;
        }
    }
}
