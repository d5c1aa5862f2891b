/*
 * Value object for an equalizer preset: a name, a list of per-band gains, and bass boost and
 * virtualizer strengths. equals compares all four fields, and the gain lists are compared element
 * by element through List.equals. hashCode combines the same fields in the same order, so equal
 * presets hash alike.
 */
package app.viewmodel;

import app.text.StringBuilderUtils;
import app.ui.animation.HashUtils;

import java.util.List;

public final class EqualizerPreset {
    public final String name;
    public final List<Integer> bandGains;
    public final int bassBoostPercent;
    public final int virtualizerPercent;

    public EqualizerPreset(String name, List<Integer> bandGains, int bassBoostPercent, int virtualizerPercent) {
        this.name = name;
        // The list is stored by reference, so any later change the caller makes to it shows up in
        // equals, hashCode and toString.
        this.bandGains = bandGains;
        this.bassBoostPercent = bassBoostPercent;
        this.virtualizerPercent = virtualizerPercent;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof EqualizerPreset) {
                EqualizerPreset other = (EqualizerPreset) o;
                // name and bandGains are dereferenced here, so a null name or a null list throws
                // NullPointerException.
                if (name.equals(other.name) && bandGains.equals(other.bandGains)
                        && bassBoostPercent == other.bassBoostPercent && virtualizerPercent == other.virtualizerPercent) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Order of mixing: name, then bandGains, then bassBoostPercent, and finally
        // virtualizerPercent is added.
        int hash = HashUtils.mixObject(name.hashCode() * 31, 31, bandGains);
        int combined = HashUtils.mixInt(bassBoostPercent, hash, 31);
        return Integer.hashCode(virtualizerPercent) + combined;
    }

    @Override
    public final String toString() {
        return StringBuilderUtils.appendAndBuild(new StringBuilder("EqualizerPreset(name=").append(name).append(", bandGains=").append(bandGains)
                .append(", bassBoost=").append(bassBoostPercent).append(", virtualizer="), virtualizerPercent, ")");
    }
}
