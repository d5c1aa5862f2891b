/*
 * Captures every argument the artist screen needs and, when invoked with a Composer and an
 * Integer, forwards them all in one call to ScreensKt.artistScreen. The object keeps no state
 * besides its final fields, so each invoke draws from the same artist, lists, set, title, flag and
 * callbacks it was built with. Both kind branches make the identical call, so kind does not change
 * what is drawn.
 */
package app.ui.screens2;

import com.example.spotifyclone.model.Artist;
import app.ui.screens.ScreensKt;

import java.util.List;
import java.util.Set;

public final class ArtistSectionContent implements X7.e_2 {
    public final int kind;
    public final Artist artist;
    public final List tracks;
    public final List albums;
    public final List related;
    public final Set selected;
    public final String title;
    public final kotlin.jvm.functions.Function0 onPlay;
    public final kotlin.jvm.functions.Function1 onShuffle;
    public final kotlin.jvm.functions.Function0 onQueue;
    public final kotlin.jvm.functions.Function1 onFollow;
    public final kotlin.jvm.functions.Function1 onShare;
    public final boolean isFollowing;
    public final kotlin.jvm.functions.Function1 onMore;
    public final kotlin.jvm.functions.Function1 onBack;
    public final kotlin.jvm.functions.Function1 onRefresh;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final kotlin.jvm.functions.Function1 onDismiss;

    /**
     * Keeps the given lists, set and callbacks by reference, without copying or null checks, so
     * the screen sees whatever those objects hold at the moment invoke runs.
     */
    public ArtistSectionContent(Artist artist, List tracks, List albums, List related, Set selected, String title, kotlin.jvm.functions.Function0 onPlay, kotlin.jvm.functions.Function1 onShuffle, kotlin.jvm.functions.Function0 onQueue, kotlin.jvm.functions.Function1 onFollow, kotlin.jvm.functions.Function1 onShare, boolean isFollowing, kotlin.jvm.functions.Function1 onMore, kotlin.jvm.functions.Function1 onBack, kotlin.jvm.functions.Function1 onRefresh, kotlin.jvm.functions.Function1 onSelect, kotlin.jvm.functions.Function1 onDismiss, int changed, int kind) {
        this.kind = kind;
        this.artist = artist;
        this.tracks = tracks;
        this.albums = albums;
        this.related = related;
        this.selected = selected;
        this.title = title;
        this.onPlay = onPlay;
        this.onShuffle = onShuffle;
        this.onQueue = onQueue;
        this.onFollow = onFollow;
        this.onShare = onShare;
        this.isFollowing = isFollowing;
        this.onMore = onMore;
        this.onBack = onBack;
        this.onRefresh = onRefresh;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        // obj is cast to Composer without a check; passing any other type throws
        // ClassCastException before anything is drawn.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        switch (i) {
            case 0:
                ((Integer) obj2).getClass();
                // The flags handed to artistScreen come from A0.b_2.C(1), not from a stored field.
                int changed = A0.b_2.C(1);
                kotlin.jvm.functions.Function1 onSelect = this.onSelect;
                kotlin.jvm.functions.Function1 onDismiss = this.onDismiss;
                // Several parameters share the type Function1, so swapping two of them would still
                // compile; keep the seventeen stored values in field order, followed by the
                // Composer and the flags.
                ScreensKt.artistScreen(this.artist, this.tracks, this.albums, this.related, this.selected, this.title, this.onPlay, this.onShuffle, this.onQueue, this.onFollow, this.onShare, this.isFollowing, this.onMore, this.onBack, this.onRefresh, onSelect, onDismiss, composer, changed);
                return J7.q_2.a;
            // Same call as case 0, with its own local copies of the two callbacks.
            default:
                ((Integer) obj2).getClass();
                int changed2 = A0.b_2.C(1);
                kotlin.jvm.functions.Function1 onSelect2 = this.onSelect;
                kotlin.jvm.functions.Function1 onDismiss2 = this.onDismiss;
                ScreensKt.artistScreen(this.artist, this.tracks, this.albums, this.related, this.selected, this.title, this.onPlay, this.onShuffle, this.onQueue, this.onFollow, this.onShare, this.isFollowing, this.onMore, this.onBack, this.onRefresh, onSelect2, onDismiss2, composer, changed2);
                return J7.q_2.a;
        }
    }
}
