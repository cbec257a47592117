/*
 * Top banner section of the home page, tied to R.id.top_banner.
 */
package defaultpackage;

import android.content.Context;
import android.view.View;

import com.dalralia.bigprint.R;

public class TopBannerItem extends BannerItem {

    public TopBannerItem(Context context) {
        super(context);
    }

    @Override
    protected int getSlotId() {
        return R.id.top_banner;
    }

    public void refresh() {
        // Makes the banner visible again if it was hidden, then redraws it.
        slot.setVisibility(View.VISIBLE);
        slot.invalidate();
    }

    /**
     * An index of 0 or more marks the banner selected; -1 marks none.
     */
    public void setSelection(int index) {
        slot.setSelected(index >= 0);
    }
}
