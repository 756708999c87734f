/*
 * Loads the label arrays once and wires each row to a shared listener class. The index given to
 * the listener picks that row's action. refreshViews then shows the saved choice of each setting.
 * The arrays and binding are public fields that the listeners, given this activity, can read, and
 * they can call refreshViews after a change.
 */
package com.tornerix.android.tv.ui.activity;

import com.v2023.sjctv.R;

import app.ui.listener.MultiLongClickListener;
import app.ui.listener.SettingClickListener;
import app.ui.listener.SettingToggleClickListener;
import base.BaseActivity;
import config.SiteConfig;
import databinding.SettingBinding;
import dialog.InputDialog;
import prefs.Prefers;
import setting.Setting;
import store.KeyValue;
import utils.ResUtil;
import androidx.viewbinding.ViewBinding;

/**
 * The settings: site, config address, update, and the player and screen choices.
 */
public class SettingActivity extends BaseActivity {
    public SettingBinding binding;
    public String[] quality, decode, scale, player, render, size;

    @Override
    public ViewBinding getBinding() {
        return binding = new SettingBinding(getLayoutInflater().inflate(R.layout.activity_setting, null));
    }

    @Override
    public void initView() {
        // The arrays load before any listener is attached and before refreshViews indexes them.
        quality = ResUtil.getStringArray(R.array.quality);
        decode = ResUtil.getStringArray(R.array.decode);
        scale = ResUtil.getStringArray(R.array.select_scale);
        player = ResUtil.getStringArray(R.array.player);
        render = ResUtil.getStringArray(R.array.render);
        size = ResUtil.getStringArray(R.array.size);
        // The index given to each listener selects its action, so it must stay paired with its
        // row.
        binding.site.setOnClickListener(new SettingClickListener(this, 0));
        binding.update.setOnClickListener(new SettingClickListener(this, 1));
        binding.quality.setOnClickListener(new SettingClickListener(this, 2));
        binding.decode.setOnClickListener(new SettingClickListener(this, 3));
        binding.scale.setOnClickListener(new SettingClickListener(this, 4));
        // The toggle listener's indices are counted separately from SettingClickListener's; both
        // start at 0.
        binding.cache.setOnClickListener(new SettingToggleClickListener(this, 0));
        binding.boot.setOnClickListener(new SettingToggleClickListener(this, 1));
        binding.player.setOnClickListener(new SettingToggleClickListener(this, 2));
        binding.render.setOnClickListener(new SettingToggleClickListener(this, 3));
        binding.size.setOnClickListener(new SettingToggleClickListener(this, 4));
        // A long click on player goes to MultiLongClickListener with index 2. DetailActivity uses
        // 0 and 1 of the same class.
        binding.player.setOnLongClickListener(new MultiLongClickListener(this, 2));
        // The config address is edited in InputDialog. configText shows it once refreshViews runs.
        binding.config.setOnClickListener(view -> new InputDialog(this).show());
        refreshViews();
    }

    public void refreshViews() {
        // Blank when no sites are loaded, as on the home screen.
        binding.siteText.setText(SiteConfig.sites.isEmpty() ? "" : SiteConfig.getSite().getName());
        // The config address saved under SiteConfig.URL, blank if none was saved.
        binding.configText.setText(Prefers.getString(SiteConfig.URL, ""));
        // Each Setting getter returns an index into its label array, so a stored value past the
        // array's end throws here.
        binding.qualityText.setText(quality[Setting.getQuality()]);
        binding.decodeText.setText(decode[Setting.getDecode()]);
        binding.scaleText.setText(scale[Setting.getScale()]);
        // Boot has no label array. The "isboot" flag, false by default, picks one of two fixed
        // labels.
        binding.bootText.setText(KeyValue.get("isboot", false) ? "开" : "关");
        binding.playerText.setText(player[Setting.getPlayer()]);
        binding.renderText.setText(render[Setting.getRender()]);
        binding.sizeText.setText(size[Setting.getSize()]);
    }

    public int getSitePosition() {
        return SiteConfig.current;
    }
}
