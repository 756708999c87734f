package androidx.leanback.widget;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for leanback's bridge adapter: shows an ArrayObjectAdapter's items in a RecyclerView,
 * each through its presenter.
 */
public class ItemBridgeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ArrayObjectAdapter adapter;

    public ItemBridgeAdapter(ArrayObjectAdapter adapter) {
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
        // Builds a fresh presenter view at every bind, while leanback creates a presenter view
        // holder once and binds items to it later.
        frame.addView(adapter.selector.getPresenter(item).onCreateView(frame, item));
    }
}
