/*
 * Three static holders, created once when the class initializes. headerLambdaA takes its content
 * from DialogContentLambda.INSTANCE.getRejectIcon(), and the other two wrap ComposableLambdas
 * buttons.
 */
package app.ui.artist;

public abstract class ComposableHeaderLambdas {

    public static final I0.f_2 headerLambdaA =
            new I0.f_2(73823180, DialogContentLambda.INSTANCE.getRejectIcon(), false);

    public static final I0.f_2 headerLambdaB =
            new I0.f_2(834093910, ComposableLambdas.JoinNowButton, false);

    public static final I0.f_2 headerLambdaC =
            new I0.f_2(-1365713459, ComposableLambdas.IgnoreButton, false);
}
