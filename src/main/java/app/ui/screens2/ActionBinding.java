package app.ui.screens2;

import com.example.spotifyclone.model.Track;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A track row's icon button action (TrackRowComposable): hands the row's track to its callback.
 * Kinds 5 and 6 are the row's two buttons and act alike.
 */
public final class ActionBinding implements Function0<Unit> {
    public final Function1 onClick;
    public final Track track;

    public ActionBinding(Function1 onClick, Track track, int kind) {
        this.onClick = onClick;
        this.track = track;
    }

    @Override
    public final Unit invoke() {
        this.onClick.invoke(this.track);
        return Unit.INSTANCE;
    }
}
