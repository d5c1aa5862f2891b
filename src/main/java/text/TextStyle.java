package text;

import androidx.compose.ui.text.font.FontWeight;

/** Compose ui-text TextStyle built from Java (see TextStyles.textStyle for the mask). */
public final class TextStyle {
    public final androidx.compose.ui.text.TextStyle style;

    public TextStyle(long color, long fontSize, FontWeight fontWeight, Object fontStyle, font.FontFamily fontFamily, long letterSpacing, int textAlign, long lineHeight, int mask) {
        this.style = TextStyles.textStyle(color, fontSize, fontWeight, fontStyle, fontFamily, letterSpacing, textAlign, lineHeight, mask);
    }
}
