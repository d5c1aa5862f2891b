package B;

import androidx.compose.runtime.Composer;

/** Obfuscated helpers merged by R8: sp units (raw TextUnit bits), stringResource and icons. */
public final class e_2 {
    private e_2() {}

    /** cache of a vector built by the app */
    public static androidx.compose.ui.graphics.vector.ImageVector e_3;

    /** the terms document (legal screens) */
    public static androidx.compose.ui.graphics.vector.ImageVector u() {
        return androidx.compose.material.icons.filled.DescriptionKt.getDescription(androidx.compose.material.icons.Icons.Filled.INSTANCE);
    }

    /** a link */
    public static androidx.compose.ui.graphics.vector.ImageVector x() {
        return androidx.compose.material.icons.filled.LinkKt.getLink(androidx.compose.material.icons.Icons.Filled.INSTANCE);
    }

    /** the clear-cache action of the offline cache settings */
    public static androidx.compose.ui.graphics.vector.ImageVector s() {
        return androidx.compose.material.icons.filled.DeleteSweepKt.getDeleteSweep(androidx.compose.material.icons.Icons.Filled.INSTANCE);
    }

    /** value.sp */
    public static long z(int value) { return androidx.compose.ui.unit.TextUnitKt.getSp(value); }
    /** value.sp */
    public static long y(double value) { return androidx.compose.ui.unit.TextUnitKt.getSp(value); }
    /** stringResource(id) */
    public static String J(int id, Composer c) {
        return androidx.compose.ui.res.StringResources_androidKt.stringResource(id, c, 0);
    }
}
