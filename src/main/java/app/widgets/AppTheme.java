package app.widgets;

import androidx.compose.material3.IconButtonColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** material3 IconButton under the name the track rows use (see v0.q1_2.g, same parameters and $default mask). */
public final class AppTheme {
    private AppTheme() {
    }

    public static void IconButton(Object onClick, Modifier modifier, boolean enabled, IconButtonColors colors, Object content,
                                  Composer composer, int changed, int mask) {
        v0.q1_2.g(onClick, modifier, enabled, colors, content, composer, changed, mask);
    }
}
