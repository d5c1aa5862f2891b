/*
 * Two static holders, created once when the class initializes, each from an integer key, a
 * ComposableLambdas button and false.
 */
package app.ui.artist;

public abstract class ComposableButtonLambdas {

    public static final I0.f_2 primaryButtonLambda =
            new I0.f_2(1528209852, ComposableLambdas.RetryButton, false);

    public static final I0.f_2 secondaryButtonLambda =
            new I0.f_2(-2106818763, ComposableLambdas.CloseButton, false);
}
