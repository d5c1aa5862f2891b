/*
 * Composable content lambda that draws either an artist card or a single-initial avatar at a fixed
 * size. The variant chosen at construction decides which one, and the stored value must match that
 * choice.
 */
package app.ui.screens2;

import androidx.compose.runtime.Composer;
import app.compose.runtime.ComposerKeys;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.onboarding.OnboardingScreensKt;
import com.example.spotifyclone.model.Artist;

public final class ArtistTitleRenderer implements Function2 {
    public final int variant;
    public final Object value;
    public final float size;

    public ArtistTitleRenderer(Object obj, float f, int i, int i2) {
        this.variant = i2;
        this.value = obj;
        this.size = f;
    }

    @Override // app.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        int i = this.variant;
        Composer composer = (Composer) obj;
        // Variant 0 casts the value to Artist and any other variant casts it to String, so a value
        // of the wrong type throws ClassCastException here, at composition time.
        switch (i) {
            case 0:
                float f = this.size;
                // Both branches use flags derived from the same constant 49, not from the integer
                // argument of invoke.
                int iC = ComposerKeys.updateChangedFlags(49);
                Artist artist = (Artist) this.value;
                OnboardingScreensKt.ArtistCard(artist, f, composer, iC);
                return Unit.INSTANCE;
            default:
                float f2 = this.size;
                int iC2 = ComposerKeys.updateChangedFlags(49);
                String str = (String) this.value;
                OnboardingScreensKt.AvatarInitial(str, f2, composer, iC2);
                return Unit.INSTANCE;
        }
    }
}
