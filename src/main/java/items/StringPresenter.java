/*
 * Each call makes a new spinner and tags it with its item, so a view can later be matched to the
 * marker it shows.
 */
package items;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.leanback.widget.Presenter;

/**
 * The list's string items are markers, such as "progress": each shows as a spinner.
 */
public class StringPresenter extends Presenter {
    @Override
    public View onCreateView(ViewGroup parent, Object item) {
        ProgressBar view = new ProgressBar(parent.getContext());
        view.setTag(item);
        return view;
    }
}
