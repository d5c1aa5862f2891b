/*
 * Compose content lambda that remembers a LoadingResetAction click handler on each composition and
 * hands it to one of two calls on v0.q1_2, chosen by kind. The handler lives in the composer's
 * slot table and is rebuilt only when scope, onError or action differ from the previous
 * composition. Otherwise recomposition reuses the same handler object. Kind 0 also passes a color
 * value built from AuroraColors.getSurface and uses SettingsComposeLambdaCache.lambda1 as content.
 * Any other kind uses SettingsComposeLambdaCache.lambda2.
 */
package app.ui.screens2;

import app.theme.AuroraColors;

public final class ButtonContentLambda implements X7.e_2 {
    /**
     * Picks the branch in invoke: 0 takes the first branch and every other value takes the default
     * one.
     */
    public final int kind;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final kotlin.jvm.functions.Function1 onError;
    public final kotlin.jvm.functions.Function0 action;
    public final androidx.compose.runtime.MutableState loadingState;

    public ButtonContentLambda(int kind, androidx.compose.runtime.MutableState loadingState, kotlin.jvm.functions.Function0 action, kotlin.jvm.functions.Function1 onError, kotlinx.coroutines.CoroutineScope scope) {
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
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                // This is the standard Compose skip test. When the low two bits of changedArg
                // equal 2 and the composer allows skipping, nothing is emitted, and skipToGroupEnd
                // keeps the slot table aligned.
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    composer.startReplaceGroup(816442210);
                    // loadingState is not part of this check. A different MutableState passed in
                    // later is picked up only once scope, onError or action also change.
                    boolean changed = composer.changedInstance(this.scope) | composer.changedInstance(this.onError) | composer.changed(this.action);
                    Object remembered = composer.rememberedValue();
                    // A slot that has never been written holds A0.l.a, so the first composition
                    // always takes this branch and stores the handler.
                    if (changed || remembered == A0.l.a) {
                        remembered = new LoadingResetAction(0, this.loadingState, this.action, this.onError, this.scope);
                        composer.updateRememberedValue(remembered);
                    }
                    composer.endReplaceGroup();
                    androidx.compose.foundation.layout.PaddingValues defaults = v0.o_2.a;
                    v0.q1_2.b((kotlin.jvm.functions.Function0) remembered, null, false, null, v0.o_2.a(AuroraColors.getSurface(composer), 0L, 0L, 0L, composer, 14), null, null, null, SettingsComposeLambdaCache.lambda1, composer, 805306368, 494);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            default:
                androidx.compose.runtime.Composer iconComposer = (androidx.compose.runtime.Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !iconComposer.getSkipping()) {
                    iconComposer.startReplaceGroup(816460164);
                    boolean iconChanged = iconComposer.changedInstance(this.scope) | iconComposer.changedInstance(this.onError) | iconComposer.changed(this.action);
                    Object iconRemembered = iconComposer.rememberedValue();
                    if (iconChanged || iconRemembered == A0.l.a) {
                        // Here the handler is built with kind 1, so a tap runs SuspendThenRunAlt
                        // rather than SuspendThenRun.
                        iconRemembered = new LoadingResetAction(1, this.loadingState, this.action, this.onError, this.scope);
                        iconComposer.updateRememberedValue(iconRemembered);
                    }
                    iconComposer.endReplaceGroup();
                    v0.q1_2.j((kotlin.jvm.functions.Function0) iconRemembered, null, false, null, null, null, SettingsComposeLambdaCache.lambda2, iconComposer, 805306368, 510);
                } else {
                    iconComposer.skipToGroupEnd();
                }
                break;
        }
        return J7.q_2.a;
    }
}
