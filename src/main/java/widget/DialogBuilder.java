/*
 * Only passes the context and theme id through to AlertDialog.Builder.
 */
package widget;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The app's dialog builder; theme 0 takes the screen's own dialog theme.
 */
public class DialogBuilder extends AlertDialog.Builder {
    public DialogBuilder(Context context, int themeResId) {
        super(context, themeResId);
    }
}
