/*
 * One static holder wrapping DialogContentLambda.INSTANCE.getLeavePartyIcon(), created once when
 * the class initializes.
 */
package app.ui.artist;

public abstract class ComposableProfileLambdas {

    public static final I0.f_2 profileLambda =
            new I0.f_2(745205302, DialogContentLambda.INSTANCE.getLeavePartyIcon(), false);
}
