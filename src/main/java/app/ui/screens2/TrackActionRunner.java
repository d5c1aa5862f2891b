/*
 * Click handler that acts on one track through viewModel. Kind 0 queues the track with playNext,
 * and any other kind passes its id to removeFromLibrary.
 */
package app.ui.screens2;

import app.viewmodel.MainViewModel;
import com.example.spotifyclone.model.Track;

public final class TrackActionRunner implements X7.a_2 {
    public final int kind;
    public final MainViewModel viewModel;
    public final Track track;

    /**
     * The constructor takes kind last, unlike the field order, so callers pass viewModel, track
     * and then kind.
     */
    public TrackActionRunner(MainViewModel mainViewModel, Track track, int kind) {
        this.kind = kind;
        this.viewModel = mainViewModel;
        this.track = track;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.viewModel.playNext(this.track);
                return J7.q_2.a;
            default:
                String id = this.track.getId();
                this.viewModel.removeFromLibrary(id);
                return J7.q_2.a;
        }
    }
}
