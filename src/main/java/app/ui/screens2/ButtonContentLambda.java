package app.ui.screens2;

import app.theme.AuroraColors;

/**
 * kind 0 composes a v0.q1_2.b button with surface colours. Any other kind composes a v0.q1_2.j
 * button. Each wraps a LoadingResetAction of the matching kind.
 */
public final class ButtonContentLambda implements X7.e_2 {
    public final int kind;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final kotlin.jvm.functions.Function1 onError;
    public final kotlin.jvm.functions.Function0 action;
    public final A0.g0_2 loadingState;

    /**
     * The constructor takes loadingState second, unlike the field order; callers must follow this
     * order.
     */
    public ButtonContentLambda(int kind, A0.g0_2 loadingState, kotlin.jvm.functions.Function0 action, kotlin.jvm.functions.Function1 onError, kotlinx.coroutines.CoroutineScope scope) {
        this.kind = kind;
        this.scope = scope;
        this.onError = onError;
        this.action = action;
        this.loadingState = loadingState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                A0.s_2 composer = (A0.s_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.B()) {
                    // Each branch uses its own group key, and each X must be matched by the
                    // p(false) after it.
                    composer.X(816442210);
                    // loadingState is not part of the change check. Only scope, onError and action
                    // cause the action to be rebuilt.
                    boolean changed = composer.i(this.scope) | composer.i(this.onError) | composer.g(this.action);
                    Object remembered = composer.L();
                    if (changed || remembered == A0.l.a) {
                        remembered = new LoadingResetAction(0, this.loadingState, this.action, this.onError, this.scope);
                        composer.i0(remembered);
                    }
                    composer.p(false);
                    f0.Q_2 defaults = v0.o_2.a;
                    v0.q1_2.b((kotlin.jvm.functions.Function0) remembered, null, false, null, v0.o_2.a(AuroraColors.getSurface(composer), 0L, 0L, 0L, composer, 14), null, null, null, SettingsComposeLambdaCache.lambda1, composer, 805306368, 494);
                } else {
                    composer.R();
                }
                break;
            default:
                A0.s_2 iconComposer = (A0.s_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !iconComposer.B()) {
                    iconComposer.X(816460164);
                    boolean iconChanged = iconComposer.i(this.scope) | iconComposer.i(this.onError) | iconComposer.g(this.action);
                    Object iconRemembered = iconComposer.L();
                    if (iconChanged || iconRemembered == A0.l.a) {
                        iconRemembered = new LoadingResetAction(1, this.loadingState, this.action, this.onError, this.scope);
                        iconComposer.i0(iconRemembered);
                    }
                    iconComposer.p(false);
                    v0.q1_2.j((kotlin.jvm.functions.Function0) iconRemembered, null, false, null, null, null, SettingsComposeLambdaCache.lambda2, iconComposer, 805306368, 510);
                } else {
                    iconComposer.R();
                }
                break;
        }
        return J7.q_2.a;
    }
}
