/*
 * Re-runs one of two composables when Compose calls it with a Composer and an Integer, using
 * arguments captured at construction. Each constructor fixes the variant. The variant decides
 * which composable invoke calls and which argument each field holds, so a field's type depends on
 * the variant. Both branches return Unit.
 */
package app.ui.artist;

import androidx.compose.runtime.Composer;
import A0.ComposerKeys;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.Modifier;
import app.onboarding.OnboardingScreensKt;
import app.ui.screens.ScreensKt;

public final class ActionLambda implements Function2 {
    /**
     * Holds the Function1 in variant 0 and the ImageVector in variant 1. The third and fourth
     * fields likewise hold different kinds of value in each variant.
     */
    public final Object first;
    public final String second;
    public final Object third;
    public final Object fourth;
    public final int fifth;
    public final int variant;

    public ActionLambda(String name, Function1 viewModel, Modifier navController, Function1 callback, int changedFlags, int $changed) {
        this.variant = 0;
        this.second = name;
        this.first = viewModel;
        this.fourth = navController;
        this.third = callback;
        // changedFlags is kept and passed to VerificationCodeInput as a plain argument, and the
        // constructor's last parameter is dropped.
        this.fifth = changedFlags;
    }

    public ActionLambda(ImageVector title, String description, String icon, Function0 onClick, int $changed) {
        this.variant = 1;
        this.first = title;
        this.second = description;
        this.third = icon;
        this.fourth = onClick;
        this.fifth = $changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Variant 0 does not use stored flags and derives them from the constant 385.
                int $changed = ComposerKeys.updateChangedFlags(385);
                OnboardingScreensKt.VerificationCodeInput(this.second, (Function1) this.first, (Modifier) this.fourth, (Function1) this.third, this.fifth, composer, $changed);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Variant 1 sets bit 1 on the stored flags before updating them, so a stored 4
                // becomes 5.
                int $changed2 = ComposerKeys.updateChangedFlags(this.fifth | 1);
                ScreensKt.actionCard((ImageVector) this.first, this.second, (String) this.third, (Function0) this.fourth, composer2, $changed2);
                return Unit.INSTANCE;
        }
    }
}
