/*
 * Thin wrapper over the home card list whose refresh hook only asks the view to redraw.
 */
package defaultpackage;

import android.content.Context;

import com.dalralia.bigprint.R;

/**
 * The middle section of the home screen: its slot is the card list.
 */
public class MiddleItem extends BannerItem {

    public MiddleItem(Context context) {
        super(context);
    }

    @Override
    protected int getSlotId() {
        return R.id.main_list;
    }

    public void notifyDataSetChanged() {
        // invalidate schedules a redraw; rows are not rebound, and the adapter is not told of any
        // change.
        slot.invalidate();
    }
}
