/*
 * Zero-argument callback that passes the captured track's id to primaryCallback, or to
 * fallbackCallback when primaryCallback is null, and returns Unit. Kind 0 and any other kind run
 * the same steps.
 */
package app.ui.screens2;

import com.example.spotifyclone.model.Track;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TrackIdAction implements Function0 {

    public final int kind;

    public final Function1 primaryCallback;

    public final Function1 fallbackCallback;

    public final Track track;

    public TrackIdAction(Function1 primaryCallback, Function1 fallbackCallback, Track track, int kind) {
        this.kind = kind;
        this.primaryCallback = primaryCallback;
        this.fallbackCallback = fallbackCallback;
        this.track = track;
    }

    public final Object invoke() {
        switch (kind) {
            case 0: {
                Function1 callback = primaryCallback;
                // The callback is chosen on each invoke rather than at construction. If both
                // callbacks are null, the invoke below throws NullPointerException.
                if (callback == null) {
                    callback = fallbackCallback;
                }
                // getId is read at click time, so the id sent is whatever the Track reports at
                // that moment.
                String l = track.getId();
                callback.invoke(l);
                return Unit.INSTANCE;
            }
            default: {
                Function1 callback = primaryCallback;
                if (callback == null) {
                    callback = fallbackCallback;
                }
                String l = track.getId();
                callback.invoke(l);
                return Unit.INSTANCE;
            }
        }
    }
}
