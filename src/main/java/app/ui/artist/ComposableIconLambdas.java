/*
 * One static holder wrapping ActionSheetLambda.usernameOrEmailLabel, created once when the class
 * initializes.
 */
package app.ui.artist;

public abstract class ComposableIconLambdas {

    public static final I0.f_2 iconLambda =
            new I0.f_2(640304601, ActionSheetLambda.usernameOrEmailLabel, false);
}
