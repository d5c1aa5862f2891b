/*
 * Suspend lambda with two behaviours, chosen by mode. In mode 0, set by the (arity, continuation)
 * constructor, it takes three lists. It returns a Triple holding the total track count across the
 * playlists in the first list and the sizes of the second and third lists. In mode 1, set by the
 * callback constructor, it compares two VersionedValue objects and calls the stored three-argument
 * callback when their string values differ.
 */
package app.viewmodel;

import com.example.spotifyclone.model.Playlist;

import app.state.VersionedValue;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.Triple;
import kotlin.Unit;

import java.util.Iterator;
import java.util.List;

public final class PlaylistSizeCombiner extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    public Object L$0;
    public Object L$1;
    /**
     * Mode 0 means summing track counts; mode 1 means comparing versioned text. L$2 holds the
     * third list in mode 0 and the callback in mode 1.
     */
    public final int mode;
    public Object L$2;

    public PlaylistSizeCombiner(final int arity, final Continuation continuation) {
        super(arity, continuation);
        this.mode = 0;
    }

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3, final Object o4) {
        switch (mode) {
            case 0: {
                // A fresh instance receives the three list arguments, so this one is not modified.
                // The fourth argument is the continuation.
                final PlaylistSizeCombiner playlistSizeCombiner = new PlaylistSizeCombiner(4, (Continuation)(o4));
                playlistSizeCombiner.L$0 = o;
                playlistSizeCombiner.L$1 = o2;
                playlistSizeCombiner.L$2 = o3;
                return playlistSizeCombiner.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                // The new instance receives this instance's callback and the second and third
                // arguments; the first argument is ignored.
                final PlaylistSizeCombiner changeNotifier = new PlaylistSizeCombiner((Function3) L$2, (Continuation) o4);
                changeNotifier.L$0 = o2;
                changeNotifier.L$1 = o3;
                changeNotifier.invokeSuspend(Unit.INSTANCE);
                // Unit is returned no matter what invokeSuspend produced.
                return Unit.INSTANCE;
            }
        }
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        switch (mode) {
            case 0: {
                ResultKt.throwOnFailure(o);
                final Iterator<Playlist> iterator = ((List<Playlist>)L$0).iterator();
                int n = 0;
                while (iterator.hasNext()) {
                    // Example: playlists with 3 and 5 tracks, a second list of 2 items and a third
                    // of 4 give Triple(8, 2, 4). Empty lists give Triple(0, 0, 0).
                    n += iterator.next().getTracks().size();
                }
                return new Triple(Integer.valueOf(n), Integer.valueOf(((List) L$1).size()), Integer.valueOf(((List) L$2).size()));
            }
            default: {
                ResultKt.throwOnFailure(o);
                final VersionedValue previous = (VersionedValue) L$0;
                final VersionedValue next = (VersionedValue) L$1;
                // A value that is not a String becomes null, which means the callback never fires
                // for it.
                final String oldText = previous.value instanceof String ? (String) previous.value : null;
                final String newText = next.value instanceof String ? (String) next.value : null;
                // Notifica solo quando il testo cambia davvero tra i due valori
                if (oldText != null && newText != null && !oldText.equals(newText)) {
                    // The third argument is true only when the new version is strictly greater.
                    // For example, versions 3 then 5 with texts a and b call back (a, b, true),
                    // and equal versions give false.
                    final Boolean newer = next.version > previous.version;
                    ((Function3) L$2).invoke(oldText, newText, newer);
                }
                return Unit.INSTANCE;
            }
        }
    }

    public PlaylistSizeCombiner(final Function3 callback, final Continuation continuation) {
        super(4, continuation);
        this.mode = 1;
        this.L$2 = callback;
    }
}
