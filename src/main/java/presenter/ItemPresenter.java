/*
 * Renders any item as a new TextView holding String.valueOf(item), so a null item shows the text
 * "null".
 */
package presenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

/**
 * Shows an item as its text.
 */
public class ItemPresenter extends Presenter {
    @Override
    public View onCreateView(ViewGroup parent, Object item) {
        TextView view = new TextView(parent.getContext());
        view.setText(String.valueOf(item));
        return view;
    }
}
