/*
 * Gives the Kotlin wrappers static access to material3's color-scheme and typography composition
 * locals.
 */
package v0;

/** Reaches material3's Kotlin-internal composition locals (public on the JVM). */
final class Theme {
    private Theme() {}

    /**
     * L_2 reads this local to build J_2 from the current ColorScheme.
     */
    static androidx.compose.runtime.ProvidableCompositionLocal<androidx.compose.material3.ColorScheme> localColorScheme() {
        return androidx.compose.material3.ColorSchemeKt.getLocalColorScheme();
    }

    /**
     * S2_2 reads this local to build R2_2.
     */
    static androidx.compose.runtime.ProvidableCompositionLocal<androidx.compose.material3.Typography> localTypography() {
        return androidx.compose.material3.TypographyKt.getLocalTypography();
    }
}
