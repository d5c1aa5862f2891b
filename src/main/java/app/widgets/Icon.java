package app.widgets;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** material3 Icon(ImageVector, contentDescription, modifier, tint) under the name the download icon uses (see v0.q0_2). */
public final class Icon {
    private Icon() {
    }

    public static void draw(Object icon, String contentDescription, Modifier modifier, long tint, Composer composer, int changed, int mask) {
        v0.q0_2.a(icon, contentDescription, modifier, tint, composer, changed, mask);
    }
}
