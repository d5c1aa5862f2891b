/*
 * Re-invokes trackCard when Compose calls it with a Composer and an Integer. It passes a captured
 * track, the liked, current and buffering flags, and the play-pause and more-options callbacks.
 */
package app.ui.artist;

import androidx.compose.runtime.Composer;
import A0.ComposerKeys;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.ui.components2.PlayerScreens;
import com.example.spotifyclone.model.Track;

public final class TrackPlaybackLambda implements Function2 {
    public final Track first;
    public final boolean second;
    public final boolean third;
    public final boolean fourth;
    public final Function0 fifth;
    public final Function0 sixth;

    /**
     * The last int is not stored, and invoke always derives its flags from the constant 1.
     */
    public TrackPlaybackLambda(Track track, boolean isLiked, boolean isCurrent, boolean isBuffering, Function0 onPlayPause, Function0 onMoreOptions, int i) {
        this.first = track;
        this.second = isLiked;
        this.third = isCurrent;
        this.fourth = isBuffering;
        this.fifth = onPlayPause;
        this.sixth = onMoreOptions;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int $changed = ComposerKeys.updateChangedFlags(1);
        // The booleans reach trackCard in constructor order: second is isLiked, third is isCurrent
        // and fourth is isBuffering.
        PlayerScreens.trackCard(this.first, this.second, this.third, this.fourth, this.fifth, this.sixth, composer, $changed);
        return Unit.INSTANCE;
    }
}
