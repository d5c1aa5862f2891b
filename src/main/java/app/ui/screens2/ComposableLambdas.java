/*
 * Holds nine shared I0.f_2 instances. Each is built once, when the class initializes, from an
 * integer key, a function taken from ContentLambdas (or ContentLambdas2 for the second one) and
 * false. Because the fields are static final, every reader gets the same instance.
 */
package app.ui.screens2;

public abstract class ComposableLambdas {

    /**
     * Each entry has its own integer key, so editing one key affects only the I0.f_2 built for
     * that field.
     */
    public static final I0.f_2 firstLambda = new I0.f_2(-2107769011, ContentLambdas.backNavButton, false);

    public static final I0.f_2 secondLambda = new I0.f_2(-1251902891, ContentLambdas2.retryButton, false);

    public static final I0.f_2 thirdLambda = new I0.f_2(-1480347768, ContentLambdas.backNavButtonAlt, false);

    public static final I0.f_2 fourthLambda = new I0.f_2(-930830590, ContentLambdas.backNavButtonPadded, false);

    public static final I0.f_2 fifthLambda = new I0.f_2(274229069, ContentLambdas.shuffleButton, false);

    public static final I0.f_2 sixthLambda = new I0.f_2(1809370888, ContentLambdas.shuffleLabelPrimary, false);

    public static final I0.f_2 seventhLambda = new I0.f_2(1180675139, ContentLambdas.playLabel, false);

    public static final I0.f_2 eighthLambda = new I0.f_2(2061600798, ContentLambdas.backNavButtonWithDuration, false);

    public static final I0.f_2 ninthLambda = new I0.f_2(-1121109739, ContentLambdas.shuffleLabelWithDuration, false);
}
