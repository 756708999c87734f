package androidx.leanback.widget;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for leanback's bridge adapter: shows an a_2's items in a RecyclerView, each through
 * its presenter.
 */
public class p_2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final a_2 adapter;

    public p_2(a_2 adapter) {
        this.adapter = adapter;
        adapter.observer = this::notifyDataSetChanged;
    }

    @Override
    public int getItemCount() {
        return adapter.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new FrameLayout(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = adapter.items.get(position);
        FrameLayout frame = (FrameLayout) holder.itemView;
        frame.addView(adapter.selector.getPresenter(item).onCreateView(frame, item));
    }
}
