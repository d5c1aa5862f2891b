/*
 * Keeps one shared static I0.f_2 wrapping ComposableLambdas.NoOpEventContent, built at class load.
 */
package app.ui.artist;

public abstract class PlayerComposables {
    public static final I0.f_2 lambdaCache = new I0.f_2(1375587759, ComposableLambdas.NoOpEventContent, false);
}
