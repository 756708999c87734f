/*
 * Routes the keyboard's Done action either to SearchActivity.search (kind 0) or to a click on an
 * InputDialog's confirm button (any other kind). The target is cast to the type its kind implies,
 * so a mismatched pair throws ClassCastException on the first editor action.
 */
package app.ui.listener;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.tornerix.android.tv.ui.activity.SearchActivity;

import dialog.InputDialog;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final int kind;
    public final Object target;

    public EditorActionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        switch (this.kind) {
            case 0:
                SearchActivity searchActivity = (SearchActivity) this.target;
                // Returning true consumes every editor action, not just Done.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    searchActivity.search();
                }
                return true;
            default:
                InputDialog inputDialog = (InputDialog) this.target;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // performClick runs the confirm button's own click handler, so Done and a tap
                    // on the button behave the same.
                    inputDialog.binding.confirm.performClick();
                }
                return true;
        }
    }
}
