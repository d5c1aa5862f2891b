/*
 * Function2 that takes a Composer and renders PlayerScreens.renderTrackArt with the eight captured
 * values in constructor order, passing A0.b_2.C(1) as the changed value. The int given to invoke
 * is unboxed and dropped.
 */
package app.ui.screens2;

import androidx.compose.runtime.Composer;
import com.example.spotifyclone.model.Track;
import app.storage.secure.TrackSource;
import app.viewmodel.MainViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.ui.components2.PlayerScreens;

public final class TrackScreenLambda implements Function2 {

    public final Track track;

    public final boolean flag;

    public final int position;

    public final long durationMs;

    public final TrackSource menuState;

    public final MainViewModel viewModel;

    public final Function0 onClick;

    /**
     * Typed as a Compose Modifier. invoke copies it to a local named onLongClick and passes it as
     * the last argument before the Composer.
     */
    public final androidx.compose.ui.Modifier snackbar;

    /**
     * position is an int and durationMs a long, and the Function0 and Modifier also differ in
     * type, so swapping either pair fails to compile. The renderTrackArt call keeps this same
     * order.
     */
    public TrackScreenLambda(Track track, boolean flag, int position, long durationMs, TrackSource menuState, MainViewModel viewModel, Function0 onClick, androidx.compose.ui.Modifier snackbar, int $changed) {
        this.track = track;
        this.flag = flag;
        this.position = position;
        this.durationMs = durationMs;
        this.menuState = menuState;
        this.viewModel = viewModel;
        this.onClick = onClick;
        this.snackbar = snackbar;
    }

    public final Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        ((Number) p2).intValue();
        int changedFlag = A0.b_2.C(1);
        Track trackArg = track;
        Function0 function0Argument0 = onClick;
        androidx.compose.ui.Modifier onLongClick = snackbar;
        PlayerScreens.renderTrackArt(trackArg, flag, position, durationMs, menuState, viewModel, function0Argument0, onLongClick, $composer, changedFlag);
        return Unit.INSTANCE;
    }
}
