/*
 * Builds a shared wrapper around the back-button composable once, when the class loads.
 */
package app.ui;

public abstract class ComposableConstants {
    public static final I0.f_2 backButtonLambda;

    static {
        Object backButton = BackButtonKt.getBackButton();
        backButtonLambda = new I0.f_2(1938756991, backButton, false);
    }
}
