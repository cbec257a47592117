/*
 * Stateless conversion from dp to pixels at the device's density.
 */
package defaultpackage;

import android.content.Context;

public final class DensityUtils {
    private DensityUtils() {
    }

    /**
     * Converts dp to whole pixels, rounded: 6 dp is 18 px at density 3.
     */
    public static int dp2px(Context context, float dp) {
        // Math.round rounds halves up: 0.5 dp at density 3 is 1.5, which gives 2 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
