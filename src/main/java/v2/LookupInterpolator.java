package v2;

import A0.ComposeHelpers;

import android.view.animation.Interpolator;

/**
 * Maps an input in [0, 1] onto a table of evenly spaced samples and blends linearly between the
 * two nearest ones. The table needs at least two values.
 */
public abstract class LookupInterpolator implements Interpolator {

    public final float[] values;
    public final float step;

    public LookupInterpolator(float[] values) {
        this.values = values;
        // Input distance between neighbouring samples, e.g. 5 values give a step of 0.25.
        this.step = 1f / (values.length - 1f);
    }

    @Override
    public final float getInterpolation(float input) {
        // Out-of-range inputs return exactly 1 or 0, not the first or last table value.
        if (input >= 1) {
            return 1;
        }

        if (input <= 0) {
            return 0;
        }

        // Attempting to lookup the index of our position from 0 -> 1.
        int position = (int) (input * (values.length - 1));

        // Guarding against 100% in case of floating point errors
        position = Math.min(position, values.length - 2);

        // Calculate the linear progress of input between values[i] & values[i + 1]
        float progressBetween = (input - (position * step)) / step;

        return ComposeHelpers.lerp(values[position + 1], values[position], progressBetween, values[position]);
    }

}
