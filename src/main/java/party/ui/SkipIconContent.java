package party.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.SkipNextKt;
import androidx.compose.material.icons.filled.SkipPreviousKt;
import androidx.compose.runtime.Composer;

import J7.q_2;

import T0.r_2;

import v0.q0_2;

/**
 * The party controls' fixed skip icons, held by ComposableSingletons: FIRST the "Precedente" icon,
 * SECOND the "Successivo" icon, THIRD the guest's "Salta" icon; all white, as the party screen's
 * controls draw them.
 */
public final class SkipIconContent implements X7.e_2 {
    public final int variant;
    public static final SkipIconContent FIRST = new SkipIconContent(0);
    public static final SkipIconContent SECOND = new SkipIconContent(1);
    public static final SkipIconContent THIRD = new SkipIconContent(2);

    public SkipIconContent(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return q_2.a;
        }
        switch (this.variant) {
            case 0:
                q0_2.a(SkipPreviousKt.getSkipPrevious(Icons.Filled.INSTANCE), "Precedente", null, r_2.f, composer, 48, 4);
                break;
            case 1:
                q0_2.a(SkipNextKt.getSkipNext(Icons.Filled.INSTANCE), "Successivo", null, r_2.f, composer, 48, 4);
                break;
            default:
                q0_2.a(SkipNextKt.getSkipNext(Icons.Filled.INSTANCE), "Salta", null, r_2.f, composer, 48, 4);
                break;
        }
        return q_2.a;
    }
}
