package app.widgets;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.style.TextDecoration;

import app.text.TextWeights;

import kotlin.jvm.functions.Function0;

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

    /**
     * The same Text as AlbumCoverContent calls it: its weight, font-family and decoration slots are
     * typed Function0 / text.TextStyle / Function0 there and always given as null (defaulted), so
     * they reach Text as null; the style is text.TextStyle's.
     */
    public static void showLabel(String text, Modifier modifier, long color, long fontSize, Function0 weight, text.TextStyle fontFamily,
                                 long letterSpacing, Function0 textDecoration, long lineHeight, int overflow, boolean softWrap,
                                 int maxLines, int minLines, text.TextStyle style, Composer composer, int changed, int changed1, int mask) {
        v0.M2_2.b(text, modifier, color, fontSize, null, null, letterSpacing, null,
                lineHeight, overflow, softWrap, maxLines, minLines, style == null ? null : style.style, composer, changed, changed1, mask);
    }
}
