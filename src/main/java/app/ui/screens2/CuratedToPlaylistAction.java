/*
 * Click handler that converts a curated playlist into a Playlist model and passes it to the open
 * callback. Fields the curated item does not supply are filled with fixed values.
 */
package app.ui.screens2;

import com.example.spotifyclone.model.CuratedPlaylist;
import com.example.spotifyclone.model.Playlist;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CuratedToPlaylistAction implements Function0<Unit> {

    /**
     * 0 builds the Playlist with an empty string in the ninth constructor slot; any other value
     * puts the curated playlist's featured artists there.
     */
    public final int variant;

    public final Function1 onOpen;

    public final CuratedPlaylist playlist;

    public CuratedToPlaylistAction(Function1 onOpen, CuratedPlaylist playlist, int variant) {
        this.variant = variant;
        this.onOpen = onOpen;
        this.playlist = playlist;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (this.variant) {
            case 0:
                // Both branches pass null, false, an empty track list and two zero longs in the
                // same positions, so only the ninth argument differs.
                this.onOpen.invoke(new Playlist(this.playlist.getId(), this.playlist.getTitle(), this.playlist.getDescription(), this.playlist.getCoverUrl(), null, this.playlist.getTrackCount(), false, java.util.Collections.emptyList(), "", 0L, 0L));
                return Unit.INSTANCE;
            default:
                this.onOpen.invoke(new Playlist(this.playlist.getId(), this.playlist.getTitle(), this.playlist.getDescription(), this.playlist.getCoverUrl(), null, this.playlist.getTrackCount(), false, java.util.Collections.emptyList(), this.playlist.getFeaturedArtists(), 0L, 0L));
                return Unit.INSTANCE;
        }
    }
}
