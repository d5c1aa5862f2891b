/*
 * Value type for one equalizer band. It is compared and hashed by index and center frequency. The
 * fixed -1200 and 1200 level bounds appear only as constants inside hashCode and toString.
 */
package app.viewmodel;

import app.text.StringBuilderUtils;
import app.ui.animation.HashUtils;

/**
 * Descrive una banda dell'equalizzatore: indice e frequenza centrale in Hz.
 * Il range è fisso a {@code -1200..1200} millibel.
 */
public final class EqualizerBand {
    public final int index;
    public final int centerFreqHz;

    public EqualizerBand(int index, int centerFreqHz) {
        this.index = index;
        this.centerFreqHz = centerFreqHz;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof EqualizerBand) {
            EqualizerBand other = (EqualizerBand) o;
            if (index == other.index && centerFreqHz == other.centerFreqHz) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash folds in index, then centerFreqHz, then -1200 through HashUtils.mixInt with
        // multiplier 31, and adds the hash of 1200. Because the bounds are constants, equal bands
        // always hash alike.
        int hash = Integer.hashCode(index) * 31;
        int combined = HashUtils.mixInt(-1200, HashUtils.mixInt(centerFreqHz, hash, 31), 31);
        return Integer.hashCode(1200) + combined;
    }

    @Override
    public final String toString() {
        // The level bounds are written as literal text, not read from fields.
        return StringBuilderUtils.appendAndBuild(new StringBuilder("BandInfo(index=").append(index).append(", centerFreqHz="), centerFreqHz,
                ", minLevelMb=-1200, maxLevelMb=1200)");
    }
}
