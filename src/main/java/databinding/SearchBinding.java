/*
 * Finds the search screen's keyword field and its suggestion and result containers once, at
 * construction. As LinearLayouts, the containers take added child views, and a missing id leaves
 * its field null.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.v2023.sjctv.R;

import androidx.viewbinding.ViewBinding;

/**
 * The views of activity_search.
 */
public class SearchBinding implements ViewBinding {
    public final View root;
    public final EditText keyword;
    public final LinearLayout suggest, result;

    public SearchBinding(View root) {
        this.root = root;
        this.keyword = root.findViewById(R.id.keyword);
        this.suggest = root.findViewById(R.id.suggest);
        this.result = root.findViewById(R.id.result);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
