/*
 * Builds a read-only screen that lists each player setting beside its label. It finds each saved
 * index in the matching string array and shows the lines in a plain TextView made in code, with no
 * layout resource.
 */
package com.tornerix.android.tv.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.v2023.sjctv.R;

import compat.AppActivity;
import setting.Setting;

/**
 * The player's current choices: player, decode, render, scale and size.
 */
public class SettingPlayerActivity extends AppActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each row is {label string, choices array, saved index}. The index must lie inside that
        // array, or the lookup below throws.
        int[][] rows = {{R.string.player, R.array.player, Setting.getPlayer()}, {R.string.decode, R.array.decode, Setting.getDecode()},
                {R.string.render, R.array.render, Setting.getRender()}, {R.string.scale, R.array.select_scale, Setting.getScale()},
                {R.string.size, R.array.size, Setting.getSize()}};
        StringBuilder text = new StringBuilder();
        for (int[] row : rows) text.append(getString(row[0])).append(": ").append(getResources().getStringArray(row[1])[row[2]]).append('\n');
        TextView view = new TextView(this);
        view.setText(text);
        setContentView(view);
    }
}
