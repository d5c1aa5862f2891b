package app.home;

import A0.g0_2;
import A0.s_2;
import app.party.ui.PartyComposables;
import app.dispatch2.AppNavigator;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import v0.b2_2;

/**
 * Composable body for the overlay slot. It draws the navigation dock only while both expanded and
 * visible are true; otherwise it emits nothing.
 */
public final class OverlayContent implements Function2 {
    public final boolean expanded;
    public final boolean visible;
    public final String label;
    public final g0_2 queryState;
    public final CoroutineScope scope;
    public final AppNavigator navigator;
    public final b2_2 theme;

    public OverlayContent(boolean expanded, boolean visible, String label, g0_2 queryState, CoroutineScope scope, AppNavigator navigator, b2_2 theme) {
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
        s_2 composer = (s_2) composerArg;
        // The body is not run when the low two bits of changedArg equal 2 and composer.B() returns
        // true; only composer.R() is called then.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.B()) {
            composer.R();
        } else if (this.expanded && this.visible) {
            composer.X(-77974747);
            // The dock action is rebuilt when queryState, scope or navigator reports a change.
            // Theme is not part of this check, so a new theme alone reuses the stored action.
            boolean zChanged = composer.g(this.queryState) | composer.i(this.scope) | composer.i(this.navigator);
            Object objRememberedValue = composer.L();
            // The action is also rebuilt when the stored slot still holds A0.l.a.
            if (zChanged || objRememberedValue == A0.l.a) {
                g0_2 mutableState = this.queryState;
                CoroutineScope coroutineScope = this.scope;
                AppNavigator appNavigator = this.navigator;
                objRememberedValue = new DockNavigateAction(coroutineScope, appNavigator, mutableState, this.theme, 0);
                composer.i0(objRememberedValue);
            }
            Function1 function1 = (Function1) objRememberedValue;
            composer.p(false);
            PartyComposables.NavigationDock(this.label, function1, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
