/*
 * Function2 over (Composer, changed) that calls one of two composables again with the arguments it
 * captured. Mode 0 calls OnboardingBackground, and any other mode calls ToggleRow. Each call
 * passes the stored flags ORed with 1 through updateChangedFlags. The changed argument given to
 * invoke is not used.
 */
package app.ui.artist;

import kotlin.Function;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import app.onboarding.OnboardingScreensKt;
import app.theme.AuroraPalette;
import app.theme.UserSession;

public final class UiActionLambda implements kotlin.jvm.functions.Function2 {

    public final int mode;

    /**
     * The roles depend on mode: palette, modifier and session for mode 0, and icon, text and
     * secondary text for mode 1.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public final boolean flag;

    public final Function callback;
    public final int flags;

    /**
     * Sets mode 1, which selects the ToggleRow branch.
     */
    public UiActionLambda(androidx.compose.ui.graphics.vector.ImageVector imageVector, String text, String secondaryText, boolean flag, kotlin.jvm.functions.Function1 callback, int flags) {
        this.mode = 1;
        this.first = imageVector;
        this.second = text;
        this.third = secondaryText;
        this.flag = flag;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) composerArg;
                int changed = this.flags | 1;
                ComposableLambda composableLambda = (ComposableLambda) this.callback;
                OnboardingScreensKt.OnboardingBackground((AuroraPalette) this.first, (Modifier) this.second, this.flag, (UserSession) this.third, composableLambda, composer, RecomposeScopeImplKt.updateChangedFlags(changed));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                int changed2 = this.flags | 1;
                app.ui.screens.ScreensKt.ToggleRow((androidx.compose.ui.graphics.vector.ImageVector) this.first, (String) this.second, (String) this.third, this.flag, (kotlin.jvm.functions.Function1) this.callback, composer2, RecomposeScopeImplKt.updateChangedFlags(changed2));
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets mode 0, which selects the OnboardingBackground branch. The session is stored in third
     * and the modifier in second.
     */
    public UiActionLambda(AuroraPalette auroraPalette, Modifier modifier, boolean flag, UserSession style, ComposableLambda composableLambda, int flags) {
        this.mode = 0;
        this.first = auroraPalette;
        this.second = modifier;
        this.flag = flag;
        this.third = style;
        this.callback = composableLambda;
        this.flags = flags;
    }
}
