/*
 * Keeps one shared static I0.f_2 wrapping the value of DialogContentLambda.INSTANCE.getProBadge(),
 * built at class load.
 */
package app.ui.artist;

public abstract class SettingsComposables {
    public static final I0.f_2 lambdaCache = new I0.f_2(551264618, DialogContentLambda.INSTANCE.getProBadge(), false);
}
