/*
 * Exposes material3 button defaults: a content-padding value and two colour factories that hand
 * their arguments to Forms.
 */
package v0;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ButtonColors;
import androidx.compose.runtime.Composer;

/** Obfuscated ButtonDefaults: {@code a} the content padding, a(...) buttonColors, e(...) outlinedButtonColors(contentColor). */
public final class o_2 {
    private o_2() {}

    /**
     * Read from ButtonDefaults once, when the class is initialised, and shared by every caller.
     */
    public static final PaddingValues a = androidx.compose.material3.ButtonDefaults.INSTANCE.getContentPadding();

    public static ButtonColors a(long container, long content, long disabledContainer, long disabledContent, Composer c, int dflt) {
        return Forms.buttonColors(container, content, disabledContainer, disabledContent, c, dflt);
    }

    public static ButtonColors e(long content, Composer c) {
        return Forms.outlinedButtonColors(content, c);
    }
}
