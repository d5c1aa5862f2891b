package text;

import androidx.compose.ui.text.font.FontWeight;

/** Compose ui-text TextStyle built from Java (see TextStyles.textStyle for the mask). */
public final class TextStyle {
    public final androidx.compose.ui.text.TextStyle style;

    public TextStyle(long color, long fontSize, FontWeight fontWeight, Object fontStyle, font.FontFamily fontFamily, long letterSpacing, int textAlign, long lineHeight, int mask) {
        this.style = TextStyles.textStyle(color, fontSize, fontWeight, fontStyle, fontFamily, letterSpacing, textAlign, lineHeight, mask);
    }

    private TextStyle(androidx.compose.ui.text.TextStyle style) {
        this.style = style;
    }

    /** A copy of the typography's label style with the given values (see TextStyles.copyLabelStyle for the mask). */
    public static TextStyle create(androidx.compose.material3.Typography typography, long color, long fontSize, FontWeight fontWeight,
                                   androidx.compose.ui.text.font.FontFamily fontFamily, String fontFeatureSettings, long letterSpacing,
                                   long lineHeight, androidx.compose.ui.text.style.BaselineShift baselineShift, int mask) {
        return new TextStyle(TextStyles.copyLabelStyle(typography, color, fontSize, fontWeight, fontFamily, fontFeatureSettings, letterSpacing, lineHeight, baselineShift, mask));
    }
}
