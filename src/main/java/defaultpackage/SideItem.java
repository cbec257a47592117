/*
 * Side section of the home page, tied to R.id.side_item.
 */
package defaultpackage;

import android.content.Context;
import android.view.View;

import com.dalralia.bigprint.R;

/**
 * Hidden until its data is loaded.
 */
public class SideItem extends BannerItem {

    public SideItem(Context context) {
        super(context);
    }

    @Override
    protected int getSlotId() {
        return R.id.side_item;
    }

    public void loadData() {
        // Needs bind to have run first, since slot is null before that.
        slot.setVisibility(View.VISIBLE);
    }
}
