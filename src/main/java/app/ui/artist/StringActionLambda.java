/*
 * Re-invokes a composable that takes two strings and a click handler when Compose calls it with a
 * Composer and an Integer. Variant 0 draws CoverCard, and any other value draws the invite dialog.
 */
package app.ui.artist;

import androidx.compose.runtime.Composer;
import A0.ComposerKeys;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.ui.components.PartyScreensKt;
import app.ui.components2.PlayerScreens;

public final class StringActionLambda implements Function2 {
    public final String first;
    public final String second;
    public final Function0 third;
    public final int variant;

    /**
     * $changed is dropped, and each branch uses its own fixed flag constant instead.
     */
    public StringActionLambda(String title, String description, Function0 onClick, int $changed, int variant) {
        this.variant = variant;
        this.first = title;
        this.second = description;
        this.third = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (variant) {
            case 0:
                int $changed = ComposerKeys.updateChangedFlags(1);
                PlayerScreens.CoverCard(this.first, this.second, this.third, composer, $changed);
                return Unit.INSTANCE;
            default:
                // The dialog branch derives its flags from 385 instead of the 1 used for
                // CoverCard.
                int $changed2 = ComposerKeys.updateChangedFlags(385);
                PartyScreensKt.showInviteDialog(this.first, this.second, this.third, composer, $changed2);
                return Unit.INSTANCE;
        }
    }
}
