package app.ui.screens2;

import app.storage.secure.TrackSource;
import app.viewmodel.MainViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * PlaybackCommandAction - dispatches playback commands.
 *
 * Calls the track source and then the view model, chosen by kind.
 *
 * @param controller the track source to call first
 * @param state the view model to notify
 * @param kind the command type: 0=play, 1=pause, other=stop
 */
public final class PlaybackCommandAction implements Function0 {

    /**
     * 0 and 1 choose play and pause. Any other value, negative ones included, takes the stop
     * branch.
     */
    public final int kind;

    @NotNull
    public final TrackSource controller;

    @NotNull
    public final MainViewModel state;

    public PlaybackCommandAction(@NotNull TrackSource controller, @NotNull MainViewModel state,
                                 int kind) {

        this.kind = kind;
        this.controller = controller;
        this.state = state;
    }

    @Nullable
    public Object invoke() {

        // The track source is always called before the view model, so the view model is notified
        // only after the source call returns. If the source call throws, the view model is not
        // notified.
        switch (this.kind) {
            case 0:

                this.controller.prepare();

                this.state.onPlay();

                return Unit.INSTANCE;
            case 1:

                this.controller.release();

                this.state.onPause();

                return Unit.INSTANCE;
            default:

                // The stop branch calls release.
                this.controller.release();

                this.state.onStop();

                return Unit.INSTANCE;
        }
    }
}
