/*
 * A dialog click listener whose onClick does nothing.
 */
package app.ui.listener;

import android.content.DialogInterface;

public final class NoopClickListener implements DialogInterface.OnClickListener {
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
