package app.widgets;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.style.TextDecoration;

import app.text.TextWeights;

/** material3 Text with a {@link TextWeights} weight, in v0.M2_2's parameter order and $default mask. */
public final class AppButtons {
    private AppButtons() {
    }

    public static void Text(String text, Modifier modifier, long color, long fontSize, TextWeights weight, FontFamily fontFamily,
                            long letterSpacing, TextDecoration textDecoration, long lineHeight, int overflow, boolean softWrap,
                            int maxLines, int minLines, TextStyle style, Composer composer, int changed, int changed1, int mask) {
        v0.M2_2.b(text, modifier, color, fontSize, weight == null ? null : weight.weight, fontFamily, letterSpacing, textDecoration,
                lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, mask);
    }
}
