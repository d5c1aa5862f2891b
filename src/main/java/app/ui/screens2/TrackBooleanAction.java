/*
 * A no-argument handler that calls the two-argument onResult with the captured track and
 * Boolean.TRUE.
 */
package app.ui.screens2;

import com.example.spotifyclone.model.Track;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class TrackBooleanAction implements Function0 {

    public final int kind;

    @NotNull public final Function2 onResult;

    @NotNull public final Track track;

    public TrackBooleanAction(@NotNull Function2 onResult, @NotNull Track track, int kind) {

        this.kind = kind;

        this.onResult = onResult;
        this.track = track;
    }

    public Object invoke() {

        // Both branches pass TRUE, so this class never reports false, and kind does not change the
        // call.
        switch (this.kind) {
            case 0:

                Boolean isShuffled = Boolean.TRUE;
                // The callback's return value is dropped, and invoke returns Unit.
                this.onResult.invoke(this.track, isShuffled);
                return Unit.INSTANCE;

            default:

                Boolean isRepeat = Boolean.TRUE;
                this.onResult.invoke(this.track, isRepeat);
                return Unit.INSTANCE;
        }
    }
}
