/*
 * Static holders that other code reads by field name, each built from an integer key, content and
 * false. The content comes from DialogContentLambda.INSTANCE and TrackMenuLabels.INSTANCE getters.
 * Those getters run in declaration order while the class initializes, so an exception in any one
 * of them makes the whole class fail to initialize.
 */
package app.ui.artist;

/**
 * Ten holders, created once when the class initializes. Field names do not follow the wrapped
 * content: playButtonLambda wraps moreOptionsIcon and pauseButtonLambda wraps
 * addToPlaylistText.
 */
public abstract class ComposablePlayerLambdas {

    public static final I0.f_2 playButtonLambda =
            new I0.f_2(-1819624107, DialogContentLambda.INSTANCE.getMoreOptionsIcon(), false);

    /**
     * pauseButtonLambda and addToPlaylistText below wrap the same getAddToPlaylistText() content
     * but use keys 1275620685 and 1275620686, so they are two separate holders.
     */
    public static final I0.f_2 pauseButtonLambda =
            new I0.f_2(1275620685, DialogContentLambda.INSTANCE.getAddToPlaylistText(), false);

    public static final I0.f_2 nextButtonLambda =
            new I0.f_2(-1968992790, DialogContentLambda.INSTANCE.getAddToPlaylistIcon(), false);

    public static final I0.f_2 previousButtonLambda =
            new I0.f_2(-937593674, DialogContentLambda.INSTANCE.getAddToQueueText(), false);

    public static final I0.f_2 shuffleButtonLambda =
            new I0.f_2(-864886253, DialogContentLambda.INSTANCE.getAddToQueueIcon(), false);

    public static final I0.f_2 repeatButtonLambda =
            new I0.f_2(1496579602, DialogContentLambda.INSTANCE.getAddToPartyQueueText(), false);

    public static final I0.f_2 seekBarLambda =
            new I0.f_2(950582895, DialogContentLambda.INSTANCE.getAddToPartyQueueIcon(), false);

    /**
     * volumeLambda wraps the menu icon, and the queue and lyrics fields that follow wrap the
     * remove-download text and the delete icon.
     */
    public static final I0.f_2 volumeLambda =
            new I0.f_2(-1967169998, DialogContentLambda.INSTANCE.getMenuIcon(), false);

    public static final I0.f_2 queueLambda =
            new I0.f_2(950528059, DialogContentLambda.INSTANCE.getRemoveDownloadText(), false);

    public static final I0.f_2 lyricsLambda =
            new I0.f_2(233702744, DialogContentLambda.INSTANCE.getDeleteIcon(), false);

    // The track menu's (TrackMenuContent) labels and extra icon, under the names it reads.
    public static final I0.f_2 addToPlaylistText =
            new I0.f_2(1275620686, DialogContentLambda.INSTANCE.getAddToPlaylistText(), false);

    /**
     * The last four track menu holders read TrackMenuLabels rather than DialogContentLambda. Their
     * keys continue the run from 1275620686 to 1275620690, each one more than the previous.
     */
    public static final I0.f_2 removeFromPlaylistText =
            new I0.f_2(1275620687, TrackMenuLabels.INSTANCE.getRemoveFromPlaylistText(), false);

    public static final I0.f_2 extraItemText =
            new I0.f_2(1275620688, TrackMenuLabels.INSTANCE.getExtraItemText(), false);

    public static final I0.f_2 extraItemIcon =
            new I0.f_2(1275620689, TrackMenuLabels.INSTANCE.getExtraItemIcon(), false);

    public static final I0.f_2 downloadTrackText =
            new I0.f_2(1275620690, TrackMenuLabels.INSTANCE.getDownloadTrackText(), false);
}
