/*
 * Maps each RecyclerView position to one key and binds it to a plain Button. The characters of
 * KEYS come first, then DELETE at KEYS.length and OK at KEYS.length + 1. A click hands the
 * button's key text to the controller's onKey.
 */
package adapters;

import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import presenter.KeyboardController;

/**
 * The on-screen keyboard's keys: digits, letters, delete and OK.
 */
public class KeyboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String[] KEYS = "1234567890ABCDEFGHIJKLMNOPQRSTUVWXYZ".split("");
    private final KeyboardController controller;

    public KeyboardAdapter(KeyboardController controller) {
        this.controller = controller;
    }

    private static String key(int position) {
        if (position < KEYS.length) return KEYS[position];
        // Past the characters only two positions remain: KEYS.length gives DELETE, and KEYS.length
        // + 1, the last one getItemCount counts, gives OK.
        return position == KEYS.length ? KeyboardController.DELETE : KeyboardController.OK;
    }

    @Override
    public int getItemCount() {
        // Two slots beyond the characters, for DELETE and OK.
        return KEYS.length + 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new Button(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String key = key(position);
        ((Button) holder.itemView).setText(key);
        // key is captured at each bind, so a recycled button sends the text it now shows, not the
        // one from its last position.
        holder.itemView.setOnClickListener(view -> controller.onKey(key));
    }
}
