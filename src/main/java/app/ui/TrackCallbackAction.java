/*
 * Zero-argument action that passes its captured track to a one-argument callback and returns Unit.
 * Every kind, 0 through 4 as well as any other value, takes the same step, so kind does not change
 * the result.
 */
package app.ui;

import com.example.spotifyclone.model.Track;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TrackCallbackAction implements Function0 {

    public final int kind;

    public final Function1 callback;

    public final Track track;

    public TrackCallbackAction(Function1 function1, Track track, int i) {
        this.kind = i;
        this.callback = function1;
        this.track = track;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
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
                this.callback.invoke(this.track);
                break;
            default:
                this.callback.invoke(this.track);
                break;
        }
        return Unit.INSTANCE;
    }
}
