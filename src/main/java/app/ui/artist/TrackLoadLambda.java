package app.ui.artist;

import android.content.Context;

import androidx.lifecycle.ViewModelKt;

import A0.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import X4.StateSetterLambda;
import E4.CloseIcons;
import app.viewmodel.MainViewModel;
import D5.SavePositionCoroutine;
import app.ui.screens.AlbumScreensKt;
import com.example.spotifyclone.model.Track;
import e.ActivityLauncher;
import h8.CoroutineBuildersKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Click handler with three paths: save the current track's position, fetch tracks when access is
 * granted, or ask for the permission.
 */
public final class TrackLoadLambda implements Function0 {
    public final MainViewModel second;
    public final CoroutineScope third;
    public final ActivityLauncher fourth;
    public final String fifth;
    public final MutableState sixth;
    public final Context seventh;
    public final MutableState eighth;
    public final MutableState ninth;
    public final MutableState tenth;

    public TrackLoadLambda(MainViewModel viewModel, CoroutineScope scope, ActivityLauncher launcher, String permission, MutableState trackState, Context context, MutableState availableState, MutableState errorState, MutableState positionState) {
        this.second = viewModel;
        this.third = scope;
        this.fourth = launcher;
        this.fifth = permission;
        this.sixth = trackState;
        this.seventh = context;
        this.eighth = availableState;
        this.ninth = errorState;
        this.tenth = positionState;
    }

    @Override
    public final Object invoke() {
        // The save runs in the view model's scope, so it outlives the composition that triggered
        // it.
        if (((Boolean) this.sixth.getValue()).booleanValue()) {
            Track t = (Track) this.second.currentTrack.getValue();
            CoroutineBuildersKt.launch(ViewModelKt.getViewModelScope(this.second), null, null, new SavePositionCoroutine(this.second, null, t), 3);
        } else if (CloseIcons.checkPermission(this.seventh, this.fifth) == 0) {
            AlbumScreensKt.setAvailable(this.eighth, true);
            // The setters for the error and position states are handed to the fetch coroutine,
            // which runs in the captured scope.
            StateSetterLambda stateSetterLambda = new StateSetterLambda(this.ninth, 8);
            StateSetterLambda trackField = new StateSetterLambda(this.tenth, 9);
            FetchTracksCoroutine fetchTracksCoroutine = new FetchTracksCoroutine(trackField, stateSetterLambda, this.second, null);
            CoroutineBuildersKt.launch(this.third, null, null, fetchTracksCoroutine, 3);
        } else {
            // Only asks for the permission. Nothing is fetched on this click, and the next click
            // checks again.
            this.fourth.launch(this.fifth);
        }
        return Unit.INSTANCE;
    }
}
