package app.ui.listener;

import android.view.KeyEvent;
import android.widget.TextView;

import com.tornerix.android.tv.ui.activity.SearchActivity;

import dialog.InputDialog;

/**
 * kind 0 expects a SearchActivity target and any other kind an InputDialog. The target is cast to
 * match.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final int kind;
    public final Object target;

    public EditorActionListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        switch (this.kind) {
            case 0:
                SearchActivity searchActivity = (SearchActivity) this.target;
                // 6 is EditorInfo.IME_ACTION_DONE. Returning true consumes every editor action,
                // not just Done.
                if (i == 6) {
                    searchActivity.search();
                }
                return true;
            default:
                InputDialog inputDialog = (InputDialog) this.target;
                if (i == 6) {
                    ((TextView) inputDialog.binding.confirm).performClick();
                }
                return true;
        }
    }
}
