/*
 * Opens the search, live, settings and accounts screens from its buttons and shows the current
 * site's name. It stores itself in the static instance during initView. It redraws the site name
 * on the main thread when a RefreshEvent of type HOME arrives.
 */
package com.tornerix.android.tv.ui.activity;

import android.content.Intent;

import org.greenrobot.eventbus.ThreadMode;

import com.v2023.sjctv.R;

import base.BaseActivity;
import org.greenrobot.eventbus.Subscribe;
import config.SiteConfig;
import databinding.HomeBinding;
import event.RefreshEvent;
import androidx.viewbinding.ViewBinding;

/**
 * The screen a login opens: the current site and the way to search, live, settings and accounts.
 */
public class HomeActivity extends BaseActivity {
    public static HomeActivity instance;
    public HomeBinding binding;

    @Override
    public ViewBinding getBinding() {
        return binding = new HomeBinding(getLayoutInflater().inflate(R.layout.activity_home, null));
    }

    @Override
    public void initView() {
        // Set when the views are built. Nothing in this code clears it.
        instance = this;
        binding.search.setOnClickListener(view -> open(SearchActivity.class));
        binding.live.setOnClickListener(view -> open(LiveActivity.class));
        binding.setting.setOnClickListener(view -> open(SettingActivity.class));
        binding.accounts.setOnClickListener(view -> open(AccountsActivity.class));
        showSite();
    }

    private void open(Class<?> screen) {
        startActivity(new Intent(this, screen));
    }

    private void showSite() {
        // An empty site list shows blank text instead of calling getSite.
        binding.site.setText(SiteConfig.sites.isEmpty() ? "" : SiteConfig.getSite().getName());
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so the view update is allowed whichever
     * thread posts the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onRefreshEvent(RefreshEvent event) {
        // Other refresh types are ignored.
        if (event.type == RefreshEvent.HOME) showSite();
    }
}
