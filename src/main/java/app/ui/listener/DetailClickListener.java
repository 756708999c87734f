/*
 * Dispatches a second set of DetailActivity clicks by a fixed action code. The actions cover the
 * full description dialog, moving through entries, playback speed, switching the player engine or
 * decoder, and entering fullscreen. Player changes go through the activity's shared Players
 * object. The engine and decoder switches stop or rebuild the player before calling
 * refresh(false), so playback restarts with the new setup. Codes 8 and above go to
 * DetailActivity.onViewClick.
 */
package app.ui.listener;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.tornerix.android.tv.ui.activity.DetailActivity;
import com.v2023.sjctv.R;

import player.Players;
import prefs.Prefers;
import widget.DialogBuilder;

public final class DetailClickListener implements View.OnClickListener {
    public final int action;
    public final DetailActivity activity;

    public DetailClickListener(DetailActivity detailActivity, int i) {
        this.action = i;
        this.activity = detailActivity;
    }

    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                DetailActivity detailActivity = this.activity;
                // The full description is kept in the tag of the content view; an empty string
                // means no dialog opens.
                String description = detailActivity.binding.content.getTag().toString();
                if (description.length() > 0) {
                    View inflate = LayoutInflater.from(detailActivity).inflate(R.layout.dialog_desc, null, false);
                    int i = R.id.text;
                    // Finds the text view inside the inflated dialog_desc layout, whose root is
                    // cast to NestedScrollView, so the layout's root must be that type.
                    TextView textView = ViewBindings.findChildViewById(inflate, R.id.text);
                    if (textView != null) {
                        NestedScrollView nestedScrollView = (NestedScrollView) inflate;
                        Dialog create = new DialogBuilder(detailActivity, 0).setView(nestedScrollView).create();
                        // A dim amount of 0 leaves the screen behind the dialog undimmed.
                        create.getWindow().setDimAmount(0.0f);
                        textView.setText(description);
                        create.show();
                        return;
                    }
                    // Reached only when the layout lacks R.id.text; the message names the missing
                    // resource.
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
                }
                return;
            case 1:
                DetailActivity detailActivity2 = this.activity;
                View view2 = detailActivity2.binding.control.toggle;
                // Only flips the toggle's activated state; nothing else changes here.
                view2.setActivated(!view2.isActivated());
                return;
            case 2:
                DetailActivity detailActivity3 = this.activity;
                // When the history is in reverse order, this button plays the previous entry
                // instead of the next.
                if (detailActivity3.history.isReverse()) {
                    detailActivity3.playPrevious();
                    return;
                } else {
                    detailActivity3.playNext();
                    return;
                }
            case 3:
                DetailActivity detailActivity4 = this.activity;
                // addSpeed returns the label for the new speed, and the resulting speed is copied
                // into the history.
                detailActivity4.binding.control.speed.setText(detailActivity4.players.addSpeed());
                detailActivity4.history.setSpeed(detailActivity4.players.getSpeed());
                return;
            case 4:
                DetailActivity detailActivity5 = this.activity;
                Players players = detailActivity5.players;
                players.stop();
                // Stops the current engine first, then advances to the next one, wrapping to 0
                // after the last.
                players.playerIndex = players.isLastPlayer() ? 0 : players.playerIndex + 1;
                detailActivity5.updatePlayerView();
                detailActivity5.refresh(false);
                return;
            case 5:
                DetailActivity detailActivity6 = this.activity;
                Players decodePlayers = detailActivity6.players;
                // Toggles decode between 1 and 0, so any value other than 1 becomes 1. The choice
                // is stored under "decode", and the player is rebuilt on the host view before the
                // reload.
                int nextDecode = decodePlayers.decode == 1 ? 0 : 1;
                decodePlayers.decode = nextDecode;
                Prefers.put("decode", nextDecode);
                detailActivity6.players.setupPlayer(detailActivity6.getPlayerHost(), detailActivity6.binding.video);
                detailActivity6.updateDecode();
                detailActivity6.refresh(false);
                return;
            case 6:
                this.activity.enterFullscreen(true);
                return;
            case 7:
                DetailActivity detailActivity7 = this.activity;
                detailActivity7.enterFullscreen(true);
                return;
            default:
                DetailActivity.onViewClick(this.activity, view);
                return;
        }
    }
}
