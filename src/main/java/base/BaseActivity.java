/*
 * Subclasses supply getBinding and initView. onCreate sets the binding's root as the content,
 * registers with the default EventBus, then calls initView. onDestroy unregisters again.
 */
package base;

import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import compat.AppActivity;
import event.RefreshEvent;
import androidx.viewbinding.ViewBinding;

/**
 * A screen built from a binding: shows its root, receives RefreshEvents and then runs initView.
 */
public abstract class BaseActivity extends AppActivity {
    public abstract ViewBinding getBinding();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getBinding is called only here. Subclasses assign their binding field inside it, so the
        // field is set before initView runs.
        setContentView(getBinding().getRoot());
        // EventBus refuses a subscriber with no @Subscribe method. onRefreshEvent supplies one
        // even for screens that ignore refreshes.
        EventBus.getDefault().register(this);
        initView();
    }

    /**
     * Empty by default. HomeActivity overrides it.
     */
    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
