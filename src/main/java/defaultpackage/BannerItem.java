/*
 * Sections are bound through bind by BaseMvpFragment.onCreateView; after that, subclasses work on
 * slot.
 */
package defaultpackage;

import android.content.Context;
import android.view.View;

/**
 * Base of the home screen's banner sections. Each one binds to its slot in the page.
 */
public abstract class BannerItem {
    protected final Context context;
    /**
     * Null until bind runs, and still null after it if the page has no view with the slot id.
     */
    protected View slot;

    public BannerItem(Context context) {
        this.context = context;
    }

    /**
     * The id of this section's slot in the page.
     */
    protected abstract int getSlotId();

    public void bind(View page) {
        slot = page.findViewById(getSlotId());
    }
}
