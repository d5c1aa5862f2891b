/*
 * Calls one Function1 with data from the stored playlist. Kind 0 passes the playlist's id from
 * getId(). Every other kind passes the Playlist object itself, so the callback must accept
 * whatever type its kind supplies.
 */
package app.ui.artist;

import com.example.spotifyclone.model.Playlist;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PlaylistAction implements Function0 {
    // Selects which of the merged actions this instance performs.
    public final int kind;
    public final Function1 $onRename;
    public final Playlist $playlist;

    public PlaylistAction(Function1 onRename, Playlist playlist, int kind) {
        this.kind = kind;

        this.$onRename = onRename;
        this.$playlist = playlist;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Only kind 0 dereferences the playlist, so a null playlist throws here, while the
                // other kinds pass null on to the callback.
                String id = $playlist.getId();
                $onRename.invoke(id);
                return Unit.INSTANCE;
            case 1:
                $onRename.invoke($playlist);
                return Unit.INSTANCE;
            case 2:
                $onRename.invoke($playlist);
                return Unit.INSTANCE;
            case 3:
                $onRename.invoke($playlist);
                return Unit.INSTANCE;
            case 4:
                $onRename.invoke($playlist);
                return Unit.INSTANCE;
            case 5:
                $onRename.invoke($playlist);
                return Unit.INSTANCE;
            default:
                $onRename.invoke($playlist);
                return Unit.INSTANCE;
        }
    }
}
