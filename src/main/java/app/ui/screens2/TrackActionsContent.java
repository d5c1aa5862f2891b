/*
 * Stores a track, the view model and seven no-argument callbacks so that
 * PlayerScreens.showShareScreen can be composed again with them. The generic invoke unboxes the
 * change flags and calls the typed invoke, which passes the stored values straight through.
 */
package app.ui.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.components2.PlayerScreens;
import app.viewmodel.MainViewModel;

import com.example.spotifyclone.model.Track;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * TrackActionsContent — restart lambda for the track actions content.
 *
 * Recomposes PlayerScreens.showShareScreen with the captured arguments.
 */
public final class TrackActionsContent implements Function2 {

    @NotNull
    public final Track track;

    @NotNull
    public final MainViewModel state;

    /**
     * The seven callbacks share one type, so type checks cannot catch two of them swapped; their
     * order in the constructor, the fields and the showShareScreen call must line up.
     */
    @NotNull
    public final Function0 onPlay;

    @NotNull
    public final Function0 onPause;

    @NotNull
    public final Function0 onNext;

    @NotNull
    public final Function0 onPrevious;

    @NotNull
    public final Function0 onSeek;

    @NotNull
    public final Function0 onLike;

    @NotNull
    public final Function0 onMore;

    public TrackActionsContent(@NotNull Track track, @NotNull MainViewModel state,
                               @NotNull Function0 onPlay, @NotNull Function0 onPause,
                               @NotNull Function0 onNext, @NotNull Function0 onPrevious,
                               @NotNull Function0 onSeek, @NotNull Function0 onLike,
                               @NotNull Function0 onMore, int changed) {

        // Each value is stored once here, so every later call through this instance passes these
        // same objects.
        this.track = track;
        this.state = state;
        this.onPlay = onPlay;
        this.onPause = onPause;
        this.onNext = onNext;
        this.onPrevious = onPrevious;
        this.onSeek = onSeek;
        this.onLike = onLike;
        this.onMore = onMore;
    }

    public Object invoke(Object obj, Object obj2) {
        this.invoke((Composer) obj,
                ((Integer) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(@Nullable Composer composer, int i) {

        // The incoming flags i are not forwarded; the call always receives updateChangedFlags(1).
        PlayerScreens.showShareScreen(this.track,
                this.state,
                this.onPlay, this.onPause, this.onNext, this.onPrevious, this.onSeek, this.onLike, this.onMore, composer, RecomposeScopeImplKt.updateChangedFlags(1));
    }
}
