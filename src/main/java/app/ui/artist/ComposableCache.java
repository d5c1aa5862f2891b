/*
 * Keeps one shared static I0.f_2 wrapping ComposableLambdas.AcceptButton, built at class load.
 */
package app.ui.artist;

public abstract class ComposableCache {
    public static final I0.f_2 lambdaCache = new I0.f_2(-432149853, ComposableLambdas.AcceptButton, false);
}
