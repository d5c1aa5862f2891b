/*
 * Composable content body chosen by variant: 0 and 1 draw the same icon with description "Chiudi"
 * and a fixed tint, while 2 draws nothing. Each call returns q_2.a.
 */
package party.ui;

import androidx.compose.runtime.Composer;

import J7.q_2;

import T0.I_2;

import v0.q0_2;

public final class CloseButtonContent implements X7.e_2 {
    public final int variant;
    public static final CloseButtonContent CLOSE_BUTTON = new CloseButtonContent(0);
    public static final CloseButtonContent PREVIOUS_BUTTON = new CloseButtonContent(1);
    public static final CloseButtonContent NO_CONTENT = new CloseButtonContent(2);

    public CloseButtonContent(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any variant other than 0 or 1 falls to default.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                // Skips the group only when the low two bits of the change flags equal 2 and the
                // composer allows skipping, e.g. flags 6 give 6 & 3 = 2.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    q0_2.a(E4.f_2.q(), "Chiudi", null, I_2.e(4287533458L), composer, 3120, 4);
                }
                return q_2.a;
            case 1:
                Composer composer2 = (Composer) obj;
                // Same test as variant 0 with the branches swapped, so the behaviour is identical.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    q0_2.a(E4.f_2.q(), "Chiudi", null, I_2.e(4287533458L), composer2, 3120, 4);
                } else {
                    composer2.skipToGroupEnd();
                }
                return q_2.a;
            default:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                }
                return q_2.a;
        }
    }
}
