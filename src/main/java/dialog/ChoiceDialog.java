/*
 * Shows the sites in a single-choice dialog whose adapter is backed by SiteConfig.sites itself.
 * The checked row comes from adapter.selected, which callers set before show.
 */
package dialog;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.tornerix.android.tv.ui.activity.SettingActivity;
import com.v2023.sjctv.R;

import bean.Site;
import config.SiteConfig;
import event.RefreshEvent;
import widget.DialogBuilder;

/**
 * Lists the config's sites, the selected one checked; choosing one makes it current.
 */
public class ChoiceDialog {
    public final Adapter adapter;
    private final SettingActivity activity;

    public ChoiceDialog(SettingActivity activity) {
        this.activity = activity;
        this.adapter = new Adapter(activity);
    }

    public void show() {
        new DialogBuilder(activity, 0).setTitle(R.string.site).setSingleChoiceItems(adapter, adapter.selected, (dialog, which) -> {
            // The index is saved first so that refreshViews and the home refresh read the new
            // current site.
            SiteConfig.setCurrent(which);
            activity.refreshViews();
            RefreshEvent.refreshHome();
            dialog.dismiss();
        }).show();
    }

    public static class Adapter extends ArrayAdapter<Site> {
        public int selected;

        Adapter(Context context) {
            // Each row shows the site's toString in the platform's single-choice layout.
            super(context, android.R.layout.simple_list_item_single_choice, SiteConfig.sites);
        }
    }
}
