package app.ui.screens2;

import com.example.spotifyclone.model.Artist;
import app.ui.screens.ScreensKt;

import java.util.List;
import java.util.Set;

/**
 * Two-argument callback that calls ScreensKt.artistScreen with every captured value, using obj as
 * the A0.s_2 composer. Both kind branches make the identical call.
 */
public final class ArtistSectionContent implements X7.e_2 {
    public final int kind;
    public final Artist artist;
    public final List tracks;
    public final List albums;
    public final List related;
    public final Set selected;
    public final String title;
    public final X7.a_2 onPlay;
    public final X7.c_2 onShuffle;
    public final X7.a_2 onQueue;
    public final X7.c_2 onFollow;
    public final X7.c_2 onShare;
    public final boolean isFollowing;
    public final X7.c_2 onMore;
    public final X7.c_2 onBack;
    public final X7.c_2 onRefresh;
    public final X7.c_2 onSelect;
    public final X7.c_2 onDismiss;

    /**
     * kind picks the branch in invoke. Every other argument is stored as given and handed on
     * unchanged.
     */
    public ArtistSectionContent(Artist artist, List tracks, List albums, List related, Set selected, String title, X7.a_2 onPlay, X7.c_2 onShuffle, X7.a_2 onQueue, X7.c_2 onFollow, X7.c_2 onShare, boolean isFollowing, X7.c_2 onMore, X7.c_2 onBack, X7.c_2 onRefresh, X7.c_2 onSelect, X7.c_2 onDismiss, int changed, int kind) {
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
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        switch (i) {
            case 0:
                ((Integer) obj2).getClass();
                // The flags passed on are derived from the constant 1, never from anything given
                // to the constructor.
                int changed = A0.b_2.C(1);
                X7.c_2 onSelect = this.onSelect;
                X7.c_2 onDismiss = this.onDismiss;
                // Argument order must match artistScreen. onSelect and onDismiss follow onRefresh,
                // then come the composer and the flags.
                ScreensKt.artistScreen(this.artist, this.tracks, this.albums, this.related, this.selected, this.title, this.onPlay, this.onShuffle, this.onQueue, this.onFollow, this.onShare, this.isFollowing, this.onMore, this.onBack, this.onRefresh, onSelect, onDismiss, composer, changed);
                return J7.q_2.a;
            default:
                ((Integer) obj2).getClass();
                int changed2 = A0.b_2.C(1);
                X7.c_2 onSelect2 = this.onSelect;
                X7.c_2 onDismiss2 = this.onDismiss;
                ScreensKt.artistScreen(this.artist, this.tracks, this.albums, this.related, this.selected, this.title, this.onPlay, this.onShuffle, this.onQueue, this.onFollow, this.onShare, this.isFollowing, this.onMore, this.onBack, this.onRefresh, onSelect2, onDismiss2, composer, changed2);
                return J7.q_2.a;
        }
    }
}
