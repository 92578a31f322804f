/*
 * Lays out header views first, then the data items, then footer views, in one RecyclerView.
 * Headers and footers get view types of zero or below that encode their index. Data items get
 * positive types, which are used as layout resource IDs to inflate. Binding fills only data rows,
 * whose item views must be BaseItemView, and sets their first and last flags, position, handler
 * and data.
 */
package app.ui.recycler;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HeaderFooterAdapter<D> extends BaseRecyclerAdapter<D> {
    private int itemViewType;
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();

    private Handler handler;

    public HeaderFooterAdapter(Context context, int itemViewType, Handler handler) {
        super(context);
        this.itemViewType = itemViewType;
        this.handler = handler;
    }

    /**
     * Returns -1 for header positions, 0 for data and 1 for footers. With 2 headers, 5 items and 1
     * footer, positions 0 to 1 are headers, 2 to 6 are data and 7 is the footer.
     */
    private int getRegion(int position) {
        if (position < headers.size()) {
            return -1;
        }
        if (position >= headers.size() + super.getItemCount()) {
            return 1;
        }
        return 0;
    }

    @Override
    public int viewTypeAt(int position) {
        final D item = getItemAt(position);
        if (item == null) {
            // headers use the negated position as their view type, footers the negated index
            // after the headers, so a footer keeps its type when the item count changes
            return 0 - (getRegion(position) < 0 ? position : position - super.getItemCount());
        }

        final int dataType = itemTypeFor(position, item);
        // A data type of zero or below is replaced by Integer.MAX_VALUE, so it cannot be taken for
        // a header or footer type.
        return dataType <= 0 ? Integer.MAX_VALUE : dataType;
    }

    protected int itemTypeFor(int position, D item) {
        return itemViewType;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType <= 0) {
            // Reverses viewTypeAt: with 2 headers, type -1 is header 1, and type -2 is index 2,
            // which is past the headers and so is footer 0.
            int position = -viewType;
            if (position < headers.size()) {
                final View itemView = headers.get(position);
                holder = new RecyclerView.ViewHolder(itemView) {
                };
            } else {
                final View itemView = footers.get(position - headers.size());
                holder = new RecyclerView.ViewHolder(itemView) {
                };
            }
        } else {
            final View itemView = inflater.inflate(viewType, parent, false);
            holder = new RecyclerView.ViewHolder(itemView) {
            };

        }
        return holder;
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        final D item = getItemAt(position);
        if (item == null) {
            return;
        }
        BaseItemView itemView = (BaseItemView) holder.itemView;
        // first marks the first data row and last the final one; with 2 headers, 5 items and 1
        // footer these are positions 2 and 6.
        itemView.setFirst(position == headers.size());
        itemView.setPosition(position);
        itemView.setLast(position == getItemCount() - getFooterCount() - 1);
        if (handler != null) {
            itemView.setHandler(handler);
        }
        bindItemView(itemView, item);
    }

    protected void bindItemView(BaseItemView<D> itemView, D item) {
        itemView.setData(item);
    }

    public int getFooterCount() {
        return footers != null ? footers.size() : 0;
    }

    public D getItemAt(int position) {
        int region = getRegion(position);
        if (region != 0) {
            return null;
        }
        int offset = position - headers.size();
        List<D> items = getItems();
        return items.get(offset);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + headers.size() + footers.size();
    }
}
