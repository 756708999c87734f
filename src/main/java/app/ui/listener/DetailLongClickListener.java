/*
 * Handles long presses on two DetailActivity controls chosen by action code: code 0 switches
 * playback speed, and any other code clears the ending mark with setEnding(0). Both return true,
 * which consumes the long press so no click follows.
 */
package app.ui.listener;

import android.view.View;
import android.widget.TextView;

import com.tornerix.android.tv.ui.activity.DetailActivity;

import player.Players;

public final class DetailLongClickListener implements View.OnLongClickListener {
    public final int action;
    public final DetailActivity activity;

    public DetailLongClickListener(DetailActivity detailActivity, int i) {
        this.action = i;
        this.activity = detailActivity;
    }

    public final boolean onLongClick(View view) {
        switch (this.action) {
            case 0:
                DetailActivity detailActivity = this.activity;
                TextView textView = detailActivity.binding.control.speed;
                Players players = detailActivity.players;
                // Jumps between normal speed and 3x: 1.0 goes to 3.0, and any other speed goes
                // back to 1.0.
                textView.setText(players.setSpeed(players.getSpeed() == 1.0f ? 3.0f : 1.0f));
                detailActivity.history.setSpeed(detailActivity.players.getSpeed());
                return true;
            default:
                this.activity.setEnding(0);
                return true;
        }
    }
}
