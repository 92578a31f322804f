/*
 * Base RecyclerView adapter that keeps an in-memory item list and leaves view types, holder
 * creation and binding to subclasses through viewTypeAt, createItemViewHolder and
 * bindItemViewHolder. onCreateViewHolder attaches click and long-click listeners to each new
 * holder, and setItems appends to or replaces the list and refreshes all rows.
 */
package app.ui.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<D> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<D> items;
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;
    protected LayoutInflater inflater;

    public BaseRecyclerAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        items = new ArrayList();
    }

    /**
     * Listeners are attached only if they are set when the holder is created. They report
     * getLayoutPosition at click time, so the position follows moves made after binding.
     */
    private void bindClickListeners(RecyclerView.ViewHolder viewHolder){
        if (itemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(view, viewHolder.getLayoutPosition());
                }
            });
        }
        if (itemLongClickListener != null) {
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    return itemLongClickListener
                            .onItemLongClick(view, viewHolder.getLayoutPosition());
                }
            });
        }
    }

    /**
     * Returns the live list, not a copy; changes made through it need a notify call before they
     * show on screen.
     */
    public List<D> getItems() {
        return items;
    }

    protected abstract void bindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    /**
     * With clear false the new items are appended, and a null list adds nothing but still
     * refreshes. For example, 3 items plus a list of 2 gives 5 without clear, or 2 with it.
     */
    public void setItems(List<? extends D> list, boolean clear) {
        if (clear) {
            items.clear();
        }
        if (list == null) {
            list = new ArrayList();
        }
        items.addAll(list);

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return viewTypeAt(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = createItemViewHolder(parent, viewType);
        bindClickListeners(holder);
        return holder;
    }

    /**
     * Clears any running animation on the item view when it leaves the window, so a recycled view
     * does not carry it into its next position.
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.itemView.clearAnimation();
    }

    public abstract int viewTypeAt(int position);

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }
}
