/*
 * Click handler that passes track, or a value derived from it, to callback; kind only decides what
 * is passed and whether a null callback is tolerated. Kinds 4 and 11 skip the call when callback
 * is null. Kind 12 passes track.getId(), and kind 21 passes H2.j_2.T applied to that id. Every
 * other kind, including values outside 0 to 27, passes the Track itself.
 */
package app.ui.screens2;

import com.example.spotifyclone.model.Track;

public final class TrackCallbackAction implements X7.a_2 {
    public final int kind;
    public final kotlin.jvm.functions.Function1 callback;
    public final Track track;

    /**
     * kind comes last in the constructor, after callback and track.
     */
    public TrackCallbackAction(kotlin.jvm.functions.Function1 callback, Track track, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.track = track;
    }

    @Override
    public final Object invoke() {
        // Apart from kinds 4, 11, 12 and 21, every branch is identical. A new kind that should
        // pass the Track therefore needs no case of its own, because the default branch already
        // does that.
        switch (this.kind) {
            case 0:
                this.callback.invoke(this.track);
                break;
            case 1:
                this.callback.invoke(this.track);
                break;
            case 2:
                this.callback.invoke(this.track);
                break;
            case 3:
                this.callback.invoke(this.track);
                break;
            case 4:
                // Only kinds 4 and 11 check callback for null. Any other kind with a null callback
                // throws NullPointerException at the call.
                kotlin.jvm.functions.Function1 optionalCallback = this.callback;
                if (optionalCallback != null) {
                    optionalCallback.invoke(this.track);
                    break;
                }
                break;
            case 5:
                this.callback.invoke(this.track);
                break;
            case 6:
                this.callback.invoke(this.track);
                break;
            case 7:
                this.callback.invoke(this.track);
                break;
            case 8:
                this.callback.invoke(this.track);
                break;
            case 9:
                this.callback.invoke(this.track);
                break;
            case 10:
                this.callback.invoke(this.track);
                break;
            case 11:
                kotlin.jvm.functions.Function1 nullableCallback = this.callback;
                if (nullableCallback != null) {
                    nullableCallback.invoke(this.track);
                    break;
                }
                break;
            case 12:
                // Here the callback receives the id String, not the Track, so the function given
                // for this kind must take an id.
                this.callback.invoke(this.track.getId());
                break;
            case 13:
                this.callback.invoke(this.track);
                break;
            case 14:
                this.callback.invoke(this.track);
                break;
            case 15:
                this.callback.invoke(this.track);
                break;
            case 16:
                this.callback.invoke(this.track);
                break;
            case 17:
                this.callback.invoke(this.track);
                break;
            case 18:
                this.callback.invoke(this.track);
                break;
            case 19:
                this.callback.invoke(this.track);
                break;
            case 20:
                this.callback.invoke(this.track);
                break;
            case 21:
                // The same id is first passed through H2.j_2.T, and the callback receives whatever
                // that returns.
                this.callback.invoke(H2.j_2.T(this.track.getId()));
                break;
            case 22:
                this.callback.invoke(this.track);
                break;
            case 23:
                this.callback.invoke(this.track);
                break;
            case 24:
                this.callback.invoke(this.track);
                break;
            case 25:
                this.callback.invoke(this.track);
                break;
            case 26:
                this.callback.invoke(this.track);
                break;
            case 27:
                this.callback.invoke(this.track);
                break;
            default:
                this.callback.invoke(this.track);
                break;
        }
        // Every branch ends here and returns the same J7.q_2.a value.
        return J7.q_2.a;
    }
}
