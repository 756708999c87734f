/*
 * Unlike the other bindings, this one receives its views already found instead of looking them up,
 * so whoever builds it decides where each comes from. It keeps them as final fields and returns
 * the root LinearLayout from getRoot.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.ui.custom.CustomEditText;
import com.tornerix.android.tv.ui.custom.ProgressLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The views of activity_login.
 */
public class LoginBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView appVersion, appdown, time2, wlan;
    public final CustomEditText etAuthCode;
    public final RecyclerView keyboard;
    public final ProgressLayout progressLayout;
    public final VerticalGridView recycler;

    /**
     * The parameter order differs from the field order: time2 and wlan come last, after recycler,
     * so callers must pass them in this order.
     */
    public LoginBinding(LinearLayout root, TextView appVersion, TextView appdown, CustomEditText etAuthCode, RecyclerView keyboard,
                        ProgressLayout progressLayout, VerticalGridView recycler, TextView time2, TextView wlan) {
        this.root = root;
        this.appVersion = appVersion;
        this.appdown = appdown;
        this.etAuthCode = etAuthCode;
        this.keyboard = keyboard;
        this.progressLayout = progressLayout;
        this.recycler = recycler;
        this.time2 = time2;
        this.wlan = wlan;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
