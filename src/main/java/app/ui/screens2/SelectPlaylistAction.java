/*
 * No-argument action that writes a playlist from a captured list into a Compose state, choosing
 * index 0 or 1 by variant.
 */
package app.ui.screens2;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import com.example.spotifyclone.model.Playlist;

import java.util.List;

public final class SelectPlaylistAction implements Function0 {
    public final int variant;
    public final List playlists;
    public final MutableState selectedPlaylist;

    public SelectPlaylistAction(List list, MutableState mutableState, int i) {
        this.variant = i;
        this.playlists = list;
        this.selectedPlaylist = mutableState;
    }

    @Override // app.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The list is read when the action runs, not when it is built, so changes to the
                // list in between are picked up.
                this.selectedPlaylist.setValue((Playlist) this.playlists.get(0));
                return Unit.INSTANCE;
            default:
                // Any variant other than 0 selects index 1, so a list with fewer than two entries
                // throws IndexOutOfBoundsException on click.
                this.selectedPlaylist.setValue((Playlist) this.playlists.get(1));
                return Unit.INSTANCE;
        }
    }
}
