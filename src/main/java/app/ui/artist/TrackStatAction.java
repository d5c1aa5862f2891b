/*
 * A Compose callback with two modes that share three fields. Kind 0 draws
 * ComposeScreens.MiniPlayerProgress for a track and a stat object. Kind 1 draws
 * StatsComposables.TrackRow for a row number, a TrackListeningStat and a remove callback.
 */
package app.ui.artist;

import app.ui.components.ComposeScreens;
import app.ui.screens2.StatsComposables;
import com.example.spotifyclone.model.Track;
import com.example.spotifyclone.model.TrackListeningStat;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TrackStatAction implements Function2 {
    // Selects which of the merged actions this instance performs.
    public final int kind;
    // Row number for the stats row, change flags for the mini player progress.
    public final int number;
    public final Object item;
    public final Object action;

    /**
     * Builds kind 1: item holds the stat and action holds the remove callback.
     */
    public TrackStatAction(int number, TrackListeningStat stat, Function0 onRemove, int changed) {
        this.kind = 1;
        this.number = number;
        this.item = stat;
        this.action = onRemove;
    }

    /**
     * Builds kind 0: item holds the track, action holds the stat object, and number holds the
     * change flags.
     */
    public TrackStatAction(Track track, k8.O_2 stat, int changed) {
        this.kind = 0;
        this.item = track;
        this.action = stat;
        this.number = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        switch (this.kind) {
            case 0:
                // The lowest bit of the stored flags is set, so 6 becomes 7. The row branch
                // instead passes the fixed value 1.
                int flags = A0.b_2.C(this.number | 1);
                ComposeScreens.MiniPlayerProgress((Track) this.item, (k8.O_2) this.action, composer, flags);
                return Unit.INSTANCE;
            default:
                int rowFlags = A0.b_2.C(1);
                StatsComposables.TrackRow(this.number, (TrackListeningStat) this.item, (Function0) this.action, composer, rowFlags);
                return Unit.INSTANCE;
        }
    }
}
