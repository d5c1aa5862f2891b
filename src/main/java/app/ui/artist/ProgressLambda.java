/*
 * Re-invokes either a rank badge or a placeholder row when Compose calls it with a Composer and an
 * Integer. The two constructors differ only in parameter order, and that order fixes the variant.
 */
package app.ui.artist;

import androidx.compose.runtime.Composer;
import A0.ComposerKeys;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.ui.Modifier;
import app.ui.components2.PlayerScreens;

public final class ProgressLambda implements Function2 {
    public final int first;
    public final Modifier second;
    public final int third;
    public final int variant;

    public ProgressLambda(Modifier modifier, int value, int $changed) {
        this.variant = 1;
        this.second = modifier;
        this.first = value;
        this.third = $changed;
    }

    public ProgressLambda(int rank, Modifier modifier, int changed) {
        this.variant = 0;
        this.first = rank;
        this.second = modifier;
        this.third = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int $changed = ComposerKeys.updateChangedFlags(this.third | 1);
                // RankBadge takes the rank first, then the updated flags, then the Composer, with
                // the modifier last.
                PlayerScreens.RankBadge(this.first, $changed, composer, this.second);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Unlike variant 0, this branch applies the bit and the update to first, which
                // holds the value argument. It passes third unchanged as placeholderRow's second
                // argument.
                int $changed2 = ComposerKeys.updateChangedFlags(this.first | 1);
                PlayerScreens.placeholderRow($changed2, this.third, composer2, this.second);
                return Unit.INSTANCE;
        }
    }
}
