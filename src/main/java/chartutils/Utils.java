/*
 * Converts dp to pixels with the system display density; for example, at density 2, 8 dp gives 16
 * px.
 */
package chartutils;

import android.content.res.Resources;

/** Unit helpers of the charts. */
public final class Utils {
    private Utils() {
    }

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
