package material;

import androidx.compose.material3.Typography;

import java.util.Arrays;

import text.TextStyle;

/** material3 Typography as the decompiled Java builds it: the given styles and a default mask. */
public final class AppThemeValues {
    public final Typography typography;

    public AppThemeValues(TextStyle s0, TextStyle s1, TextStyle s2, TextStyle s3, TextStyle s4, TextStyle s5, TextStyle s6, TextStyle s7, TextStyle s8, TextStyle s9, int mask) {
        this.typography = Typographies.typography(Arrays.asList(s0.style, s1.style, s2.style, s3.style, s4.style, s5.style, s6.style, s7.style, s8.style, s9.style), mask);
    }

    /** The given Typography as it is (what TypographyLocal holds: the theme's own). */
    public AppThemeValues(Typography typography) {
        this.typography = typography;
    }

    /** The Typography (AlbumCoverContent reads it as getTypography()). */
    public Typography getTypography() {
        return typography;
    }
}
