/*
 * Keeps two shared static I0.f_2 instances, each with its own key, wrapping
 * ComposableLambdas.ResendEmailButton and FallbackCancelButton, built at class load.
 */
package app.ui.artist;

public abstract class SliderComposables {
    public static final I0.f_2 lambdaCache = new I0.f_2(851448023, ComposableLambdas.ResendEmailButton, false);
    public static final I0.f_2 lambdaCacheAlt = new I0.f_2(-140051617, ComposableLambdas.FallbackCancelButton, false);
}
