/*
 * Four static holders, created once when the class initializes. The names do not follow the
 * content: the home and search tab fields wrap the playlist name and description labels, and the
 * library and profile fields wrap CancelButton and CreateButton.
 */
package app.ui.artist;

public abstract class ComposableTabLambdas {

    public static final I0.f_2 homeTabLambda =
            new I0.f_2(-929118427, ActionSheetLambda.playlistNameLabel, false);

    public static final I0.f_2 searchTabLambda =
            new I0.f_2(-1269585074, ActionSheetLambda.playlistDescriptionLabel, false);

    public static final I0.f_2 libraryTabLambda =
            new I0.f_2(46560574, ComposableLambdas.CancelButton, false);

    public static final I0.f_2 profileTabLambda =
            new I0.f_2(-1743441621, ComposableLambdas.CreateButton, false);
}
