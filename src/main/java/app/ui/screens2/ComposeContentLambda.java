/*
 * Compose content lambda that remembers a DispatchingAction built from the keyboard controller,
 * the focus manager, onAction and text. It then passes that action, together with a content
 * lambda, to v0.q1_2.g. The action is rebuilt only when one of those four values changes.
 */
package app.ui.screens2;

import app.sonora.actions.DispatchingAction;

public final class ComposeContentLambda implements X7.e_2 {
    /**
     * Despite the name, this holds a SoftwareKeyboardController, and the change check compares it
     * by equality.
     */
    public final androidx.compose.ui.platform.SoftwareKeyboardController navController;
    public final androidx.compose.ui.focus.FocusManager navigator;
    public final kotlin.jvm.functions.Function1 onAction;
    public final String text;
    public final long timeMillis;

    public ComposeContentLambda(androidx.compose.ui.platform.SoftwareKeyboardController navController, androidx.compose.ui.focus.FocusManager navigator, kotlin.jvm.functions.Function1 onAction, String text, long timeMillis) {
        this.navController = navController;
        this.navigator = navigator;
        this.onAction = onAction;
        this.text = text;
        this.timeMillis = timeMillis;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
            composer.startReplaceGroup(-1993645296);
            // navigator is compared by instance, while the others use changed. timeMillis is left
            // out because it goes only into the NavigationBarAction content below.
            boolean changed = composer.changed(this.navController) | composer.changedInstance(this.navigator) | composer.changed(this.onAction) | composer.changed(this.text);
            Object remembered = composer.rememberedValue();
            if (changed || remembered == A0.l.a) {
                remembered = new DispatchingAction(this.navController, this.navigator, this.onAction, this.text, 13);
                composer.updateRememberedValue(remembered);
            }
            composer.endReplaceGroup();
            // The content is a NavigationBarAction with kind 5 that carries timeMillis, wrapped by
            // I0.g_2.d.
            v0.q1_2.g((kotlin.jvm.functions.Function0) remembered, null, false, null, I0.g_2.d(-144569369, new NavigationBarAction(this.timeMillis, 5), composer), composer, 196608, 30);
        } else {
            composer.skipToGroupEnd();
        }
        return J7.q_2.a;
    }
}
