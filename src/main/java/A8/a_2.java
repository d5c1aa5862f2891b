package A8;

import android.os.VibrationEffect;

/** Obfuscated API-29 outline of VibrationEffect: {@code A} is the predefined double click. */
public final class a_2 {
    private a_2() {
    }

    public static VibrationEffect A() {
        return VibrationEffect.createPredefined(VibrationEffect.EFFECT_DOUBLE_CLICK);
    }
}
