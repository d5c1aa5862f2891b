/*
 * Two static holders, created once when the class initializes, that wrap the UpgradeProButton and
 * NotNowButton content under fixed integer keys.
 */
package app.ui.artist;

public abstract class ComposableFooterLambdas {

    public static final I0.f_2 footerLambdaA =
            new I0.f_2(-1790099209, ComposableLambdas.UpgradeProButton, false);

    public static final I0.f_2 footerLambdaB =
            new I0.f_2(-77739324, ComposableLambdas.NotNowButton, false);
}
