/*
 * Footer section of the home page, tied to R.id.footer_item.
 */
package defaultpackage;

import android.content.Context;
import android.view.View;

import com.dalralia.bigprint.R;

public class FooterItem extends BannerItem {

    public FooterItem(Context context) {
        super(context);
    }

    @Override
    protected int getSlotId() {
        return R.id.footer_item;
    }

    @Override
    public void bind(View page) {
        super.bind(page);
        // Shown as soon as the page is bound; it needs no data first.
        slot.setVisibility(View.VISIBLE);
    }
}
