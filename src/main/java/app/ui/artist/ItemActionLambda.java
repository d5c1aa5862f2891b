/*
 * Re-invokes a selectable item composable with a captured item, a selected flag and a click
 * handler each time Compose calls it with a Composer and an Integer. The caller's variant picks
 * the composable and how second and first are cast: 0 gives a Track row, 1 a String chip, and any
 * other value an Artist selection item.
 */
package app.ui.artist;

import androidx.compose.runtime.Composer;
import A0.ComposerKeys;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Function;
import kotlin.Unit;
import app.onboarding.OnboardingScreensKt;
import app.ui.components2.PlayerScreens;
import app.ui.screens.ScreensKt;
import com.example.spotifyclone.model.Artist;
import com.example.spotifyclone.model.Track;

public final class ItemActionLambda implements Function2 {
    /**
     * Typed as kotlin.Function so that it can hold the Function0 used by variants 0 and 1 or the
     * Function1 used by the default branch.
     */
    public final Function first;
    public final Object second;
    public final boolean third;
    public final int variant;

    /**
     * changed is not stored, and every branch derives its flags from the constant 1.
     */
    public ItemActionLambda(Object item, boolean selected, Function onClick, int changed, int variant) {
        this.variant = variant;
        this.second = item;
        this.third = selected;
        this.first = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (variant) {
            case 0:
                int $changed = ComposerKeys.updateChangedFlags(1);
                PlayerScreens.TrackListItem((Track) this.second, this.third, (Function0) this.first, composer, $changed);
                return Unit.INSTANCE;
            case 1:
                int $changed2 = ComposerKeys.updateChangedFlags(1);
                ScreensKt.selectableChip((String) this.second, this.third, (Function0) this.first, composer, $changed2);
                return Unit.INSTANCE;
            default:
                int $changed3 = ComposerKeys.updateChangedFlags(1);
                OnboardingScreensKt.ArtistSelectionItem((Artist) this.second, this.third, (Function1) this.first, composer, $changed3);
                return Unit.INSTANCE;
        }
    }
}
