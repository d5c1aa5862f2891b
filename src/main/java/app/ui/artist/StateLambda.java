/*
 * Re-invokes DialogHost with a captured UiStateHolder and a Function1 when Compose calls it with a
 * Composer and an Integer. Both switch branches make the same call, so the variant given at
 * construction does not change what is drawn.
 */
package app.ui.artist;

import androidx.compose.runtime.Composer;
import A0.ComposerKeys;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.party.ui.PartyComposables;

public final class StateLambda implements Function2 {
    public final UiStateHolder first;
    public final Function1 second;
    public final int third;
    public final int variant;

    public StateLambda(UiStateHolder state, Function1 navController, int changed, int variant) {
        this.variant = variant;
        this.first = state;
        this.second = navController;
        this.third = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Sets bit 1 on the stored flags before updating them, so a stored 0 becomes 1.
                int $changed = ComposerKeys.updateChangedFlags(this.third | 1);
                PartyComposables.DialogHost(this.first, this.second, composer, $changed);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int $changed2 = ComposerKeys.updateChangedFlags(this.third | 1);
                PartyComposables.DialogHost(this.first, this.second, composer2, $changed2);
                return Unit.INSTANCE;
        }
    }
}
