/*
 * Composable lambda that shows the party navigation dock only when both the expanded and visible
 * flags are true, handing it a remembered DockNavigateAction as its callback. When either flag is
 * false it emits nothing.
 */
package app.home;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;
import app.party.ui.PartyComposables;
import app.dispatch2.AppNavigator;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.material3.SnackbarHostState;

public final class OverlayContent implements Function2 {
    public final boolean expanded;
    public final boolean visible;
    public final String label;
    public final MutableState queryState;
    public final CoroutineScope scope;
    public final AppNavigator navigator;
    public final SnackbarHostState theme;

    public OverlayContent(boolean expanded, boolean visible, String label, MutableState queryState, CoroutineScope scope, AppNavigator navigator, SnackbarHostState theme) {
        this.expanded = expanded;
        this.visible = visible;
        this.label = label;
        this.queryState = queryState;
        this.scope = scope;
        this.navigator = navigator;
        this.theme = theme;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else if (this.expanded && this.visible) {
            // The remembered callback lives inside this replace group, which exists only while
            // both flags are true.
            composer.startReplaceGroup(-77974747);
            // The non-short-circuit | makes every changed call run, since each one records its
            // input in the composer. theme is not checked, so a new SnackbarHostState alone does
            // not rebuild the callback.
            boolean zChanged = composer.changed(this.queryState) | composer.changedInstance(this.scope) | composer.changedInstance(this.navigator);
            Object objRememberedValue = composer.rememberedValue();
            // The action is rebuilt when any checked input changed or the remembered slot holds
            // A0.l.a. Otherwise the same instance is reused across recompositions.
            if (zChanged || objRememberedValue == A0.l.a) {
                MutableState mutableState = this.queryState;
                CoroutineScope coroutineScope = this.scope;
                AppNavigator appNavigator = this.navigator;
                objRememberedValue = new DockNavigateAction(coroutineScope, appNavigator, mutableState, this.theme, 0);
                composer.updateRememberedValue(objRememberedValue);
            }
            Function1 function1 = (Function1) objRememberedValue;
            composer.endReplaceGroup();
            PartyComposables.NavigationDock(this.label, function1, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
