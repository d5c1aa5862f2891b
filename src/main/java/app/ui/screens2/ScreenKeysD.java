/*
 * Eighteen static composable lambda wrappers, each built once during class initialization from a
 * fixed integer key, false for tracking, and a lambda from ContentLambdas2 or ScreenContentLambda.
 * The field names do not follow from the lambdas they hold, so pick a field by the lambda it
 * wraps; pauseKey, for instance, wraps ScreenContentLambda.importPlaylistButton.
 */
package app.ui.screens2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import org.jetbrains.annotations.NotNull;

/*
 * Composable lambda singletons (continued).
 *
 * Stable key references for composer infrastructure.
 */
public abstract class ScreenKeysD {

    /**
     * Every key integer here differs from the others; repeatKey, shuffleKey, queueKey and
     * lyricsKey reuse field names from ScreenKeys but are separate wrappers.
     */
    @NotNull public static final ComposableLambda playKey = ComposableLambdaKt.composableLambdaInstance(1676945359,
            false, ContentLambdas2.dividerSection);

    @NotNull public static final ComposableLambda pauseKey = ComposableLambdaKt.composableLambdaInstance(1838338339,
            false, ScreenContentLambda.importPlaylistButton);

    @NotNull public static final ComposableLambda nextKey = ComposableLambdaKt.composableLambdaInstance(-713681588,
            false, ScreenContentLambda.createPlaylistButton);

    @NotNull public static final ComposableLambda previousKey = ComposableLambdaKt.composableLambdaInstance(2123359473,
            false, ScreenContentLambda.searchLibraryItem);

    @NotNull public static final ComposableLambda seekKey = ComposableLambdaKt.composableLambdaInstance(884310770,
            false, ScreenContentLambda.searchIcon);

    /**
     * repeatKey, shuffleKey and likeKey wrap noDownloadedSongsOrAlbums, noSavedAlbums and
     * noFollowedArtists; together with playKey they are the only ContentLambdas2 entries in this
     * class.
     */
    @NotNull public static final ComposableLambda repeatKey = ComposableLambdaKt.composableLambdaInstance(1916355159,
            false, ContentLambdas2.noDownloadedSongsOrAlbums);

    @NotNull public static final ComposableLambda shuffleKey = ComposableLambdaKt.composableLambdaInstance(-380602629,
            false, ContentLambdas2.noSavedAlbums);

    @NotNull public static final ComposableLambda likeKey = ComposableLambdaKt.composableLambdaInstance(-1499752391,
            false, ContentLambdas2.noFollowedArtists);

    /**
     * From queueKey down, every wrapper holds a ScreenContentLambda member.
     */
    @NotNull public static final ComposableLambda queueKey = ComposableLambdaKt.composableLambdaInstance(-1838073167,
            false, ScreenContentLambda.playNowItem);

    @NotNull public static final ComposableLambda lyricsKey = ComposableLambdaKt.composableLambdaInstance(2098953678,
            false, ScreenContentLambda.playlistIcon);

    /**
     * menuKey, backKey, closeKey and openKey wrap duplicatePlaylistItem, addToPlaylistItem,
     * addToQueueItem and addToPartyQueueItem, in that order.
     */
    @NotNull public static final ComposableLambda menuKey = ComposableLambdaKt.composableLambdaInstance(-301303142,
            false, ScreenContentLambda.duplicatePlaylistItem);

    @NotNull public static final ComposableLambda backKey = ComposableLambdaKt.composableLambdaInstance(-684692873,
            false, ScreenContentLambda.addToPlaylistItem);

    @NotNull public static final ComposableLambda closeKey = ComposableLambdaKt.composableLambdaInstance(900833849,
            false, ScreenContentLambda.addToQueueItem);

    @NotNull public static final ComposableLambda openKey = ComposableLambdaKt.composableLambdaInstance(517444118,
            false, ScreenContentLambda.addToPartyQueueItem);

    @NotNull public static final ComposableLambda saveKey = ComposableLambdaKt.composableLambdaInstance(1008706038,
            false, ScreenContentLambda.shareIcon);

    /**
     * deleteKey wraps ScreenContentLambda.libraryIcon, while the two delete-playlist lambdas sit
     * under editKey and shareKey.
     */
    @NotNull public static final ComposableLambda deleteKey = ComposableLambdaKt.composableLambdaInstance(318399699,
            false, ScreenContentLambda.libraryIcon);

    @NotNull public static final ComposableLambda editKey = ComposableLambdaKt.composableLambdaInstance(2102970840,
            false, ScreenContentLambda.deletePlaylistItem);

    @NotNull public static final ComposableLambda shareKey = ComposableLambdaKt.composableLambdaInstance(1719581109,
            false, ScreenContentLambda.deletePlaylistIcon);
}
