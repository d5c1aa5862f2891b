/*
 * Three shared instances draw the theme choice's labels, each fixed to one variant: invoke maps 0
 * to "Tema", 1 to "Scuro" and any other value to "Chiaro", then passes that label and the caller's
 * composer to M2_2.b.
 */
package app.ui.artist;

import androidx.compose.runtime.Composer;

import v0.M2_2;

/**
 * The theme choice's labels, held as composable singletons by ThemeLambdaHolder ("Tema") and
 * ThemeLambdaPair ("Scuro", "Chiaro").
 */
public final class ThemeContentLambda implements X7.e_2 {
    public final int variant;
    public static final ThemeContentLambda theme = new ThemeContentLambda(0);
    public static final ThemeContentLambda dark = new ThemeContentLambda(1);
    public static final ThemeContentLambda light = new ThemeContentLambda(2);

    public ThemeContentLambda(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the low two bits of the changed flags read 2 (no argument changed) and the composer
        // reports it may skip, the group is skipped instead of being drawn again.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return J7.q_2.a;
        }
        String label;
        switch (this.variant) {
            case 0:
                label = "Tema";
                break;
            case 1:
                label = "Scuro";
                break;
            // Any variant other than 0 or 1 ends here, so an instance built with variant 5 also
            // reads "Chiaro".
            default:
                label = "Chiaro";
                break;
        }
        M2_2.b(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        return J7.q_2.a;
    }
}
