/*
 * Runs one stored callback and returns Unit. Kinds 0 to 28 and any other value all do the same
 * thing, with one difference. Kind 6 checks the callback for null and skips it, while every other
 * kind calls it directly and throws NullPointerException when it is null. The playlist constructor
 * always produces kind 6, so instances built from a playlist accept a null callback.
 */
package app.ui.artist;

import com.example.spotifyclone.model.CuratedPlaylist;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CuratedPlaylistAction implements Function0 {
    // Selects which of the merged actions this instance performs.
    public final int kind;
    public final Function0 $callback;

    /**
     * The kind is stored as given. Values outside 0 to 28 fall to the default branch, which
     * behaves like the numbered ones, so a bad kind is never rejected.
     */
    public CuratedPlaylistAction(int kind, Function0 callback) {
        this.kind = kind;
        this.$callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                $callback.invoke();
                return Unit.INSTANCE;
            case 1:
                $callback.invoke();
                return Unit.INSTANCE;
            case 2:
                $callback.invoke();
                return Unit.INSTANCE;
            case 3:
                $callback.invoke();
                return Unit.INSTANCE;
            case 4:
                $callback.invoke();
                return Unit.INSTANCE;
            case 5:
                $callback.invoke();
                return Unit.INSTANCE;
            case 6:
                // The field is read into a local once, so the null check and the call use the same
                // reference.
                Function0 callback = this.$callback;
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            case 7:
                $callback.invoke();
                return Unit.INSTANCE;
            case 8:
                $callback.invoke();
                return Unit.INSTANCE;
            case 9:
                $callback.invoke();
                return Unit.INSTANCE;
            case 10:
                $callback.invoke();
                return Unit.INSTANCE;
            case 11:
                $callback.invoke();
                return Unit.INSTANCE;
            case 12:
                $callback.invoke();
                return Unit.INSTANCE;
            case 13:
                $callback.invoke();
                return Unit.INSTANCE;
            case 14:
                $callback.invoke();
                return Unit.INSTANCE;
            case 15:
                $callback.invoke();
                return Unit.INSTANCE;
            case 16:
                $callback.invoke();
                return Unit.INSTANCE;
            case 17:
                $callback.invoke();
                return Unit.INSTANCE;
            case 18:
                $callback.invoke();
                return Unit.INSTANCE;
            case 19:
                $callback.invoke();
                return Unit.INSTANCE;
            case 20:
                $callback.invoke();
                return Unit.INSTANCE;
            case 21:
                $callback.invoke();
                return Unit.INSTANCE;
            case 22:
                $callback.invoke();
                return Unit.INSTANCE;
            case 23:
                $callback.invoke();
                return Unit.INSTANCE;
            case 24:
                $callback.invoke();
                return Unit.INSTANCE;
            case 25:
                $callback.invoke();
                return Unit.INSTANCE;
            case 26:
                $callback.invoke();
                return Unit.INSTANCE;
            case 27:
                $callback.invoke();
                return Unit.INSTANCE;
            case 28:
                $callback.invoke();
                return Unit.INSTANCE;
            default:
                $callback.invoke();
                return Unit.INSTANCE;
        }
    }

    // Only the callback is kept; the playlist is not used.
    public CuratedPlaylistAction(CuratedPlaylist playlist, Function0 callback) {
        // Fixing kind 6 sends invoke to the null-checked branch, so a null callback here makes
        // invoke do nothing and still return Unit.
        this.kind = 6;
        this.$callback = callback;
    }
}
