/*
 * Zero-argument callback that acts on one track through the main view model, picked by a fixed
 * kind. It can queue the track, add it to the party, start a radio station load, or remove it from
 * the queue, and each kind also resets pendingState.
 */
package app.home;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;
import app.ui.components2.PlayerScreens;
import app.viewmodel.MainViewModel;
import app.viewmodel.PartyStateViewModel;
import app.viewmodel.RadioStationLoader;
import com.example.spotifyclone.model.Track;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TrackAction implements Function0 {
    public final MainViewModel viewModel;
    public final Track track;
    public final MutableState pendingState;
    public final int kind;

    public TrackAction(MainViewModel viewModel, Track track, MutableState pendingState, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.track = track;
        this.pendingState = pendingState;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MainViewModel mainViewModel = this.viewModel;
        Track track = this.track;
        MutableState mutableState = this.pendingState;
        // Kinds 0 and 1 set pendingState to null after acting. Kinds 2 and 4 set Boolean FALSE
        // before acting, and 3 and default pass false to PlayerScreens.setStateValue first. The
        // state's value type therefore depends on the call site.
        switch (this.kind) {
            case 0:
                mainViewModel.addToQueue(track);
                ProvidableCompositionLocal compositionLocalProvider = AppScreen.LocalAppDimens;
                mutableState.setValue(null);
                return unit;
            case 1:
                PartyStateViewModel partyViewModel = mainViewModel.getPartyViewModel();
                partyViewModel.coordinator.addTrackToParty(track);
                ProvidableCompositionLocal compositionLocalProvider2 = AppScreen.LocalAppDimens;
                mutableState.setValue(null);
                return unit;
            case 2:
                mutableState.setValue(Boolean.FALSE);
                // The RadioStationLoader is built with the view model, null and the track, then
                // handed to h8.D_2.x together with the view model's viewModelScope.
                h8.D_2.x(ViewModelKt.getViewModelScope(mainViewModel), null, null, new RadioStationLoader(mainViewModel, null, track), 3);
                return unit;
            case 3:
                PlayerScreens.setStateValue(mutableState, false);
                mainViewModel.addToQueue(track);
                return unit;
            case 4:
                mutableState.setValue(Boolean.FALSE);
                PartyStateViewModel partyViewModel2 = mainViewModel.getPartyViewModel();
                partyViewModel2.coordinator.addTrackToParty(track);
                return unit;
            default:
                PlayerScreens.setStateValue(mutableState, false);
                // Removal is by track id, unlike the queue and party adds, which take the whole
                // Track.
                mainViewModel.removeFromQueue(track.getId());
                return unit;
        }
    }
}
