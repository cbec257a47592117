/*
 * Turns clicks on a RecyclerView's children into item clicks by position. One shared click
 * listener is put on every child as it attaches, and it passes the child's adapter position and
 * item id to the OnItemClickListener. The instance lives in the list's tag, so repeated addTo
 * calls return the same one.
 */
package defaultpackage;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalralia.bigprint.R;

import java.text.ParseException;

/**
 * Item clicks for a RecyclerView. Attached once a list, and kept in the list's tag.
 */
public class ItemClickSupport {
    private final RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Clicks that come before a listener is set, or after it is cleared with null, do
            // nothing.
            if (onItemClickListener == null) {
                return;
            }
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
            try {
                // A ParseException from the listener is logged and the click is dropped, not
                // rethrown.
                onItemClickListener.onItemClicked(recyclerView, view, holder.getAdapterPosition(), holder.getItemId());
            } catch (ParseException e) {
                ExceptionReporter.getInstance().report(false, e, "ItemClickSupport");
            }
        }
    };

    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setTag(R.id.item_click_support, this);
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Set on every attach, so a recycled row gets the listener back when it returns;
                // detaching leaves the listener in place.
                view.setOnClickListener(onClickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public static ItemClickSupport addTo(RecyclerView view) {
        ItemClickSupport support = (ItemClickSupport) view.getTag(R.id.item_click_support);
        if (support == null) {
            support = new ItemClickSupport(view);
        }
        return support;
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        return this;
    }

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, View view, int position, long id) throws ParseException;
    }
}
