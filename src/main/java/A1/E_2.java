package A1;

import android.os.VibrationEffect;

/** Obfuscated API-26 outline of VibrationEffect: {@code m} is a waveform played once (no repeat). */
public final class E_2 {
    private E_2() {
    }

    public static VibrationEffect m(long[] timings, int[] amplitudes) {
        return VibrationEffect.createWaveform(timings, amplitudes, -1);
    }
}
