/*
 * Re-invokes TrackRow whenever Compose calls it with a Composer and an Integer. It passes a track,
 * a description, two flags, three callbacks and a modifier, all captured at construction.
 */
package app.ui.artist;

import androidx.compose.runtime.Composer;
import A0.ComposerKeys;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.ui.Modifier;
import app.ui.components2.PlayerScreens;
import com.example.spotifyclone.model.Track;

public final class TrackLambda implements Function2 {
    public final Track first;
    public final String second;
    public final boolean third;
    public final boolean fourth;
    public final Function0 fifth;
    public final Function0 sixth;
    public final Function0 seventh;
    public final Modifier eighth;

    /**
     * The final int is not stored, so nothing given here affects the flags invoke passes.
     */
    public TrackLambda(Track track, String description, boolean hasDivider, boolean isLast, Function0 onClick, Function0 onLongClick, Function0 onMoreClick, Modifier modifier, int i) {
        this.first = track;
        this.second = description;
        this.third = hasDivider;
        this.fourth = isLast;
        this.fifth = onClick;
        this.sixth = onLongClick;
        this.seventh = onMoreClick;
        this.eighth = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flags come from a fixed constant and do not depend on any value given at
        // construction.
        int $changed = ComposerKeys.updateChangedFlags(100663303);
        Track track = this.first;
        String description = this.second;
        boolean hasDivider = this.third;
        boolean isLast = this.fourth;
        Function0 onLongClick = this.sixth;
        Function0 onMoreClick = this.seventh;
        Modifier modifier = this.eighth;
        // Arguments reach TrackRow in constructor order. fifth, the click callback, is passed
        // directly without a local variable.
        PlayerScreens.TrackRow(track, description, hasDivider, isLast, this.fifth, onLongClick, onMoreClick, modifier, composer, $changed);
        return Unit.INSTANCE;
    }
}
