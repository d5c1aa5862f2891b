/*
 * Zero-argument callback that performs one track operation on the main view model, fixed by kind:
 * toggle like, add to queue, add to party, or remove from queue.
 */
package app.home;

import app.viewmodel.MainViewModel;
import app.viewmodel.PartyStateViewModel;
import com.example.spotifyclone.model.Track;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TrackIdAction implements Function0 {
    public final MainViewModel viewModel;
    public final Track track;
    public final int kind;

    public TrackIdAction(MainViewModel viewModel, Track track, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.track = track;
    }

    @Override
    public Object invoke() {
        // Kind 0 and every kind above 3 both toggle the like. Like and removal use the track id,
        // while the queue and party adds take the whole Track.
        switch (this.kind) {
            case 0:
                String id = this.track.getId();
                this.viewModel.toggleLike(id);
                return Unit.INSTANCE;
            case 1:
                this.viewModel.addToQueue(this.track);
                return Unit.INSTANCE;
            case 2:
                Track track = this.track;
                MainViewModel mainViewModel = this.viewModel;
                // Party adds go through the party view model's coordinator rather than the main
                // view model.
                PartyStateViewModel partyViewModel = mainViewModel.getPartyViewModel();
                partyViewModel.coordinator.addTrackToParty(track);
                return Unit.INSTANCE;
            case 3:
                String id2 = this.track.getId();
                this.viewModel.removeFromQueue(id2);
                return Unit.INSTANCE;
            default:
                String id3 = this.track.getId();
                this.viewModel.toggleLike(id3);
                return Unit.INSTANCE;
        }
    }
}
