/*
 * Holds the settings screen's four composable lambdas as static wrappers, created once in a static
 * block. Each pairs a fixed key with a body from ItemLambdas or BodyLambdas.
 */
package app.ui.screens2;

import app.library.runtime.ComposableLambda;

public abstract class SettingsComposables {
    public static final ComposableLambda settingsComposableA;
    public static final ComposableLambda settingsComposableB;
    public static final ComposableLambda settingsComposableC;
    public static final ComposableLambda settingsComposableD;

    static {
        // A and B take item bodies and C and D take body lambdas. All four receive false as the
        // third argument.
        settingsComposableA = new ComposableLambda(-193901784, ItemLambdas.settingsA, false);
        settingsComposableB = new ComposableLambda(-2120307951, ItemLambdas.settingsB, false);
        settingsComposableC = new ComposableLambda(1665846162, BodyLambdas.settingsC, false);
        settingsComposableD = new ComposableLambda(-1265303888, BodyLambdas.settingsD, false);
    }
}
