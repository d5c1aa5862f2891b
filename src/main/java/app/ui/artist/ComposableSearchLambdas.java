/*
 * One static holder wrapping DialogContentLambda.INSTANCE.getOfflineNotice(), created once when
 * the class initializes.
 */
package app.ui.artist;

public abstract class ComposableSearchLambdas {

    public static final I0.f_2 searchBarLambda =
            new I0.f_2(-1189294673, DialogContentLambda.INSTANCE.getOfflineNotice(), false);
}
