/*
 * Per-list switch for cover images. While paused, it defers covers and keeps only the latest
 * request for each ImageView. On stop, it sets all deferred covers in the order they were
 * requested.
 */
package defaultpackage;

import android.view.View;
import android.widget.ImageView;

import com.dalralia.bigprint.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Pauses the covers of a list while it scrolls fast. One trigger a list, kept in the list's tag.
 */
public final class ScrollTrigger {
    /**
     * Keyed by view, so if a recycled ImageView is queued twice, only its latest resource remains.
     */
    private final Map<ImageView, Integer> skipped = new LinkedHashMap<>();
    private boolean paused;

    private ScrollTrigger() {
    }

    public static ScrollTrigger with(View list) {
        ScrollTrigger trigger = (ScrollTrigger) list.getTag(R.id.scroll_trigger);
        if (trigger == null) {
            trigger = new ScrollTrigger();
            list.setTag(R.id.scroll_trigger, trigger);
        }
        return trigger;
    }

    public void onScrollStart() {
        paused = true;
    }

    /**
     * Resumes the covers and sets those skipped while paused.
     */
    public void onScrollStop() {
        paused = false;
        for (Map.Entry<ImageView, Integer> entry : skipped.entrySet()) {
            entry.getKey().setImageResource(entry.getValue());
        }
        skipped.clear();
    }

    /**
     * Sets the cover now, or leaves it unset until the scroll stops.
     */
    public void setCover(ImageView cover, int resId) {
        if (paused) {
            // Clears the old picture so that a recycled row never shows the previous item's cover.
            cover.setImageDrawable(null);
            skipped.put(cover, resId);
        } else {
            // Drops any pending entry so that a later stop cannot overwrite this cover with a
            // stale one.
            skipped.remove(cover);
            cover.setImageResource(resId);
        }
    }
}
