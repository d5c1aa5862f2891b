package app.ui.artist;

/**
 * Ten holders, created once when the class initializes. Field names do not follow the wrapped
 * content: playButtonLambda wraps OtherOptionsButton and pauseButtonLambda wraps
 * AddToPlaylistItem.
 */
public abstract class ComposablePlayerLambdas {

    public static final I0.f_2 playButtonLambda =
            new I0.f_2(-1819624107, DialogContentLambda.OtherOptionsButton, false);

    public static final I0.f_2 pauseButtonLambda =
            new I0.f_2(1275620685, DialogContentLambda.AddToPlaylistItem, false);

    public static final I0.f_2 nextButtonLambda =
            new I0.f_2(-1968992790, DialogContentLambda.QueueIconContent, false);

    public static final I0.f_2 previousButtonLambda =
            new I0.f_2(-937593674, DialogContentLambda.AddToQueueItem, false);

    public static final I0.f_2 shuffleButtonLambda =
            new I0.f_2(-864886253, DialogContentLambda.PartyIconContent, false);

    public static final I0.f_2 repeatButtonLambda =
            new I0.f_2(1496579602, DialogContentLambda.AddToPartyQueueItem, false);

    public static final I0.f_2 seekBarLambda =
            new I0.f_2(950582895, DialogContentLambda.LibraryIconContent, false);

    public static final I0.f_2 volumeLambda =
            new I0.f_2(-1967169998, DialogContentLambda.AccountIconContent, false);

    public static final I0.f_2 queueLambda =
            new I0.f_2(950528059, DialogContentLambda.RemoveDownloadItem, false);

    public static final I0.f_2 lyricsLambda =
            new I0.f_2(233702744, DialogContentLambda.PlaylistIconContent, false);
}
