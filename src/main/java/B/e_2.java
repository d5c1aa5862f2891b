package B;

import androidx.compose.runtime.Composer;

/** Obfuscated helpers merged by R8: sp units (raw TextUnit bits) and stringResource. */
public final class e_2 {
    private e_2() {}

    /** value.sp */
    public static long z(int value) { return androidx.compose.ui.unit.TextUnitKt.getSp(value); }
    /** value.sp */
    public static long y(double value) { return androidx.compose.ui.unit.TextUnitKt.getSp(value); }
    /** stringResource(id) */
    public static String J(int id, Composer c) {
        return androidx.compose.ui.res.StringResources_androidKt.stringResource(id, c, 0);
    }
}
