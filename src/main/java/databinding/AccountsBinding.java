/*
 * Looks up each named view of an inflated accounts screen once, at construction, so callers reach
 * them as final fields. An id missing from the layout leaves its field null.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;

import com.v2023.sjctv.R;

import androidx.viewbinding.ViewBinding;

/**
 * The views of activity_accounts.
 */
public class AccountsBinding implements ViewBinding {
    public final View root, activate, unbind;
    public final TextView account, message;
    public final EditText card;
    public final VerticalGridView recycler;

    public AccountsBinding(View root) {
        this.root = root;
        this.activate = root.findViewById(R.id.activate);
        this.unbind = root.findViewById(R.id.unbind);
        this.account = root.findViewById(R.id.account);
        this.message = root.findViewById(R.id.message);
        this.card = root.findViewById(R.id.card);
        this.recycler = root.findViewById(R.id.recycler);
    }

    @Override
    public View getRoot() {
        // Returns the same view given to the constructor, the one whose descendants the fields
        // were found in.
        return root;
    }
}
