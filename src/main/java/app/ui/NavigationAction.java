/*
 * Zero-argument navigation action. Kind 2 navigates to the "home" route, passing an
 * app.home.NavigationAction of kind 15 built on the same navigator. Every other kind, including
 * unlisted values, calls goBack. invoke always returns Unit.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.dispatch2.AppNavigator;

public final class NavigationAction implements Function0 {

    public final int kind;

    public final AppNavigator navigator;

    public NavigationAction(AppNavigator appNavigator, int i) {
        this.kind = i;
        this.navigator = appNavigator;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.navigator.goBack();
                break;
            case 1:
                this.navigator.goBack();
                break;
            case 2:
                AppNavigator appNavigator = this.navigator;
                // The nested action is built on this same navigator, so any step it takes acts on
                // that navigator.
                appNavigator.navigate(new app.home.NavigationAction(appNavigator, 15), "home");
                break;
            case 3:
                this.navigator.goBack();
                break;
            case 4:
                this.navigator.goBack();
                break;
            default:
                this.navigator.goBack();
                break;
        }
        return Unit.INSTANCE;
    }
}
