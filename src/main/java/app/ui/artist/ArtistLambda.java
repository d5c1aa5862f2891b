/*
 * Re-invokes an artist composable with the captured artist, click handler and modifier each time
 * Compose calls it with a Composer and an Integer. The caller picks the variant: 0 draws
 * artistCard, and any other value draws ArtistButton, both with the same arguments.
 */
package app.ui.artist;

import androidx.compose.runtime.Composer;
import A0.ComposerKeys;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import M0.ModifierCompanion;
import kotlin.Unit;
import app.ui.components2.PlayerScreens;
import com.example.spotifyclone.model.Artist;

public final class ArtistLambda implements Function2 {
    public final int variant;
    public final Artist first;
    public final Function0 second;
    public final ModifierCompanion third;

    /**
     * The $changed argument is not stored, and both branches derive their flags from the constant
     * 1.
     */
    public ArtistLambda(Artist artist, Function0 onClick, ModifierCompanion modifier, int $changed, int variant) {
        this.variant = variant;
        this.first = artist;
        this.second = onClick;
        this.third = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (variant) {
            case 0:
                int $changed = ComposerKeys.updateChangedFlags(1);
                PlayerScreens.artistCard(this.first, this.second, this.third, composer, $changed);
                return Unit.INSTANCE;
            default:
                int $changed2 = ComposerKeys.updateChangedFlags(1);
                PlayerScreens.ArtistButton(this.first, this.second, this.third, composer, $changed2);
                return Unit.INSTANCE;
        }
    }
}
