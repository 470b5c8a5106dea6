/*
 * Maps animation progress through segments whose breakpoints sit in xValues, with the mode chosen
 * by kind. In mode 0, the only one the shown constructor sets, a PathInterpolator runs inside
 * whichever segment holds the input, so each segment starts and ends at its own breakpoints. The
 * other mode treats delegate as an array of y values and interpolates linearly between the two
 * points found by binary search, using StringUtils.normalizeScale.
 */
package app.animation;

import android.animation.TimeInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import app.text.StringUtils;

public final class SegmentedInterpolator implements Interpolator {
    public float[] xValues;

   /**
    * xValues should ascend; the array is stored by reference, so changing it, or the public field,
    * changes the mapping afterwards.
    */
   public SegmentedInterpolator(PathInterpolator pathInterpolator, float[] xValues) {this.kind = 0; this.delegate = pathInterpolator; this.xValues = xValues;}

    @Override
    public final float getInterpolation(float input)
    {
        switch (kind) {
            case 0:
                // Find the segment holding the input and run the delegate across that segment
                for (int i = 0; i < xValues.length - 1; i++) {
                    float start = xValues[i];
                    float end = xValues[i + 1];
                    float range = end - start;
                    if (input >= start && input <= end) {
                        // Example: xValues {0, 0.5, 1} and input 0.75 match the segment 0.5–1, so
                        // the range is 0.5 and the local t is 0.5, and the result is
                        // delegate(0.5)*0.5+0.5. An input on a shared breakpoint matches the
                        // earlier segment first.
                        return ((TimeInterpolator) delegate).getInterpolation((input - start) / range) * range + start;
                    }
                }
                // Reached when the input lies outside every segment, or xValues has fewer than two
                // entries; the delegate then sees the raw input.
                return ((TimeInterpolator) delegate).getInterpolation(input);
            default:
                // Clamping keeps the binary search within the outer breakpoints.
                if (input <= 0f) return 0f;
                if (input >= 1f) return 1f;

                // Binary search for the correct segment
                int left = 0;
                int right = xValues.length - 1;

                // Keeps xValues[left] <= input < xValues[right]. For {0, 0.25, 0.5, 1} and input
                // 0.3: mid 1 moves left to 1, mid 2 moves right to 2, and the search stops.
                while (right - left > 1) {
                    int mid = (left + right) / 2;
                    if (input < xValues[mid]) {
                        right = mid;
                    } else {
                        left = mid;
                    }
                }

                // Calculate interpolation within the found segment
                float xLeft = xValues[left];
                float xRight = xValues[right];
                float segmentLength = xRight - xLeft;

                // In this mode the delegate holds the y values
                float[] yValues = (float[]) delegate;
                // Duplicate breakpoints give a zero-length segment; returning its left y avoids
                // dividing by zero.
                if (segmentLength == 0) return yValues[left];

                // Normalize x to the segment
                float t = (input - xLeft) / segmentLength;

                // Return interpolated y value
                return StringUtils.normalizeScale(yValues[right], yValues[left], t, yValues[left]);
        }
    }

    public final int kind;
    public final Object delegate;
}
