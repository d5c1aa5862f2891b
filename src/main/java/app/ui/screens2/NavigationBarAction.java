/*
 * Compose content lambda that emits one fixed piece of content tinted with color, picked by the
 * int in label. Six of the seven branches pass a helper-supplied value, a fixed Italian
 * description and color to v0.q0_2.a with the same trailing arguments; label 4 instead passes the
 * text "Cosa vuoi ascoltare?" and color to v0.M2_2.b. Instances share no state, and every branch
 * returns Unit.
 */
package app.ui.screens2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NavigationBarAction implements Function2 {

    /**
     * A selector, not a text: 0 to 5 have their own branches and any other value, negative
     * included, takes the default branch.
     */
    public final int label;
    public final long color;

    public NavigationBarAction(long color, int label) {
        this.label = label;
        this.color = color;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        androidx.compose.runtime.Composer composer;
        switch (this.label) {
            case 0: {
                composer = (androidx.compose.runtime.Composer) rawComposer;
                // Standard Compose skip check: when the low two bits of the changed mask equal 2
                // and the composer is skipping, the group is skipped and nothing is emitted on
                // this pass.
                if ((((Number) rawChanged).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                }
                v0.q0_2.a(a.a_2.v(), "Indietro", null, this.color, composer, 48, 4);
                break;
            }
            case 1: {
                composer = (androidx.compose.runtime.Composer) rawComposer;
                if ((((Number) rawChanged).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                }
                // Labels 1 and 5 pass the same f6.c_2.z() value and differ only in their
                // description string.
                v0.q0_2.a(f6.c_2.z(), "Cerca nella playlist", null, this.color, composer, 48, 4);
                break;
            }
            case 2: {
                composer = (androidx.compose.runtime.Composer) rawComposer;
                if ((((Number) rawChanged).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                }
                v0.q0_2.a(H2.j_2.A(), "Altre opzioni", null, this.color, composer, 48, 4);
                break;
            }
            case 3: {
                composer = (androidx.compose.runtime.Composer) rawComposer;
                if ((((Number) rawChanged).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                }
                v0.q0_2.a(E4.f_2.v(), "Rinomina playlist", null, this.color, composer, 48, 4);
                break;
            }
            case 4: {
                composer = (androidx.compose.runtime.Composer) rawComposer;
                if ((((Number) rawChanged).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                }
                v0.M2_2.b(
                    "Cosa vuoi ascoltare?", null, this.color, 0L, null,
                    null, 0L, null, 0L, 0, false, 0,
                    0, null, composer, 6, 0,
                    131066
                );
                break;
            }
            case 5: {
                composer = (androidx.compose.runtime.Composer) rawComposer;
                if ((((Number) rawChanged).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                }
                v0.q0_2.a(f6.c_2.z(), "Cerca", null, this.color, composer, 48, 4);
                break;
            }
            // Reached for label 6 and any other unlisted value, so an unexpected label still emits
            // the "Cancella" content instead of failing.
            default: {
                composer = (androidx.compose.runtime.Composer) rawComposer;
                if ((((Number) rawChanged).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                }
                v0.q0_2.a(E4.f_2.q(), "Cancella", null, this.color, composer, 48, 4);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
