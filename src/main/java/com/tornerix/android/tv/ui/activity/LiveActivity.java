/*
 * Shows one group of SiteConfig.lives at a time in a single-choice list and plays the chosen
 * channel's current line in binding.video. group and channel hold the current selection, and
 * group.position marks the checked row. A list click sets that position directly. The down key
 * advances it and passes the move to LiveChannelUpdater.
 */
package com.tornerix.android.tv.ui.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.ArrayAdapter;

import com.v2023.sjctv.R;

import app.ui.listener.LiveChannelUpdater;
import base.BaseActivity;
import bean.Channel;
import bean.Group;
import config.SiteConfig;
import databinding.LiveBinding;
import androidx.viewbinding.ViewBinding;

/**
 * Live TV: the config's groups and channels; the down key steps to the next channel.
 */
public class LiveActivity extends BaseActivity {
    public LiveBinding binding;
    public ChannelAdapter channelAdapter;
    public Group group;
    public Channel channel;
    /**
     * Starts at -1 so the first nextGroup lands on index 0.
     */
    private int groupIndex = -1;

    @Override
    public ViewBinding getBinding() {
        return binding = new LiveBinding(getLayoutInflater().inflate(R.layout.activity_live, null));
    }

    @Override
    public void initView() {
        binding.channels.setAdapter(channelAdapter = new ChannelAdapter(this));
        binding.channels.setOnItemClickListener((parent, view, position, id) -> {
            // The clicked row's position is the channel's index, because the adapter holds exactly
            // this group's channels.
            group.position = position;
            setChannel(group.current());
        });
        // With no groups the list stays empty and channel stays null, so the down key falls
        // through to the default handling.
        if (SiteConfig.lives.isEmpty()) return;
        nextGroup(true);
        // An empty first group plays nothing.
        if (!group.isEmpty()) setChannel(group.current());
    }

    /**
     * Moves to the next group (after the last, the first), from its first channel when reset.
     */
    public void nextGroup(boolean reset) {
        // Wraps around: with 3 groups, index 2 moves to 0. An empty lives list would divide by
        // zero here, which initView's check prevents.
        groupIndex = (groupIndex + 1) % SiteConfig.lives.size();
        group = SiteConfig.lives.get(groupIndex);
        // Without reset, the group keeps the position it had when last shown.
        if (reset) group.position = 0;
        binding.group.setText(group.name);
        // The adapter is refilled so its rows and positions match the new group's channels.
        channelAdapter.clear();
        channelAdapter.addAll(group.channels);
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
        // Checks the row by group.position, so callers set position to this channel's index first.
        binding.channels.setItemChecked(group.position, true);
        // getUrl picks the channel's current line.
        binding.video.setVideoPath(channel.getUrl());
        binding.video.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down key while a channel is playing is handled here. Every other key goes to
        // the default handler.
        if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN || channel == null) return super.onKeyDown(keyCode, event);
        // No bound check happens here. LiveChannelUpdater runs with the advanced position.
        group.position++;
        new LiveChannelUpdater(this).run();
        // Returning true marks the key as handled.
        return true;
    }

    public static class ChannelAdapter extends ArrayAdapter<Channel> {
        ChannelAdapter(Context context) {
            // The single-choice row layout shows the checked state that setChannel sets.
            super(context, android.R.layout.simple_list_item_single_choice);
        }

        public int getLastIndex() {
            // Returns -1 when the list is empty.
            return getCount() - 1;
        }
    }
}
