/*
 * Zero-argument action that starts playback from a list read out of a Compose state when invoked.
 * Kind 0, and any value other than 0 or 1, reads the list directly; kind 1 reads an Album and uses
 * its tracks. In each case the list goes through CloseIcons.distinct. MainViewModel.playTrack then
 * receives the result of K7.o_2.K0 on that processed list, with the processed list as its second
 * argument.
 */
package app.ui;

import androidx.compose.runtime.State;

import app.util.CloseIcons;
import app.viewmodel.MainViewModel;

import com.example.spotifyclone.model.Album;
import com.example.spotifyclone.model.Track;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

public final class TrackPlaybackAction implements Function0<Unit> {

    public final int kind;

    public final State source;

    public final MainViewModel handler;

    public TrackPlaybackAction(int i, State mutableState, MainViewModel mainViewModel) {
        this.kind = i;
        this.source = mutableState;
        this.handler = mainViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        MainViewModel mainViewModel = this.handler;
        State mutableState = this.source;
        switch (this.kind) {
            case 0:
                List listDistinct = CloseIcons.distinct((List) mutableState.getValue());
                Track track = (Track) K7.o_2.K0(listDistinct);
                // Playback starts only when the chosen value is non-null; otherwise the action
                // does nothing.
                if (track != null) {
                    mainViewModel.playTrack(track, listDistinct);
                }
                return Unit.INSTANCE;
            case 1:
                Album album = (Album) mutableState.getValue();
                // A missing album or a null track list becomes an empty list, so distinct never
                // receives null on this branch.
                List albumTracks = album != null ? album.getTracks() : null;
                List listDistinct2 = CloseIcons.distinct(albumTracks == null ? EmptyList.INSTANCE : albumTracks);
                Track track2 = (Track) K7.o_2.K0(listDistinct2);
                if (track2 != null) {
                    mainViewModel.playTrack(track2, listDistinct2);
                }
                return Unit.INSTANCE;
            default:
                List listDistinct3 = CloseIcons.distinct((List) mutableState.getValue());
                Track track3 = (Track) K7.o_2.K0(listDistinct3);
                if (track3 != null) {
                    mainViewModel.playTrack(track3, listDistinct3);
                }
                return Unit.INSTANCE;
        }
    }
}
