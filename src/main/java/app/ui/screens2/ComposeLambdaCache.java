/*
 * Keeps seven composable lambdas from ContentLambdas and ContentLambdas2 as static final I0.f_2
 * instances. Each has its own fixed integer key and false as its third argument. They are created
 * once when the class is first used and shared by every reader.
 */
package app.ui.screens2;

public abstract class ComposeLambdaCache {
    public static final I0.f_2 lambda1 = new I0.f_2(1725903285, ContentLambdas.BackNavButtonNoPadding, false);
    public static final I0.f_2 lambda2 = new I0.f_2(-58255099, ContentLambdas.BackNavButtonWithOffset, false);
    public static final I0.f_2 lambda3 = new I0.f_2(-1718066754, ContentLambdas.ShuffleLabelCapitalized, false);
    public static final I0.f_2 lambda4 = new I0.f_2(1628377123, ContentLambdas.PlayLabelLower, false);
    public static final I0.f_2 lambda5 = new I0.f_2(-982441830, ContentLambdas2.popularHeader, false);
    public static final I0.f_2 lambda6 = new I0.f_2(30919135, ContentLambdas.BackNavButtonProfile, false);
    public static final I0.f_2 lambda7 = new I0.f_2(-1835785528, ContentLambdas.ShuffleWithDuration, false);
}
