/*
 * Holds the input dialog's text field and confirm button, found once in the inflated root. An
 * absent id leaves its field null.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.v2023.sjctv.R;

import androidx.viewbinding.ViewBinding;

/**
 * The views of dialog_input.
 */
public class DialogInputBinding implements ViewBinding {
    public final View root;
    public final EditText text;
    public final Button confirm;

    public DialogInputBinding(View root) {
        this.root = root;
        this.text = root.findViewById(R.id.text);
        this.confirm = root.findViewById(R.id.confirm);
    }

    @Override
    public View getRoot() {
        // Returns the root passed in, which InputDialog sets as the dialog's view.
        return root;
    }
}
