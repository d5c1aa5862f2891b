/*
 * No-argument action that stores a fixed playlist into a Compose state. One constructor takes the
 * playlist directly; the other picks it from a list by slot and reuses the slot as the variant.
 */
package app.ui.screens2;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import com.example.spotifyclone.model.Playlist;

public final class SetPlaylistAction implements Function0 {
    public final int variant;
    public final Playlist playlist;
    public final MutableState selectedPlaylist;

    public SetPlaylistAction(Playlist playlist, MutableState mutableState, int i) {
        this.variant = i;
        this.playlist = playlist;
        this.selectedPlaylist = mutableState;
    }

    /** A card of a library grid row (PlaylistListContent): the row's playlist in {@code slot}. */
    public SetPlaylistAction(java.util.List playlists, MutableState mutableState, int slot) {
        // The playlist is taken from the list once, at construction, so later changes to the list
        // do not affect this action. A slot past the end throws IndexOutOfBoundsException right
        // here, not on click.
        this((Playlist) playlists.get(slot), mutableState, slot);
    }

    @Override // app.functions.Function0
    public final Object invoke() {
        // Both branches write the same playlist, so the slot-derived variant does not change the
        // effect.
        switch (this.variant) {
            case 0:
                this.selectedPlaylist.setValue(this.playlist);
                return Unit.INSTANCE;
            default:
                this.selectedPlaylist.setValue(this.playlist);
                return Unit.INSTANCE;
        }
    }
}
