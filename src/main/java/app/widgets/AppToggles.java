package app.widgets;

import androidx.compose.runtime.Composer;

/** material3 Tab with a text slot, under the name the party tabs use (see v0.A2_2). */
public final class AppToggles {
    private AppToggles() {
    }

    public static void Toggle(int changed, long selectedColor, long unselectedColor, Composer composer, Object text, Object icon,
                              Object onClick, boolean selected, boolean enabled) {
        v0.A2_2.b(changed, selectedColor, unselectedColor, composer, text, icon, onClick, selected, enabled);
    }
}
