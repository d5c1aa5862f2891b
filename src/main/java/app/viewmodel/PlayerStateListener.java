/*
 * Turns player callbacks into PlaybackViewModel state: the buffering and playing flags, the
 * current track and a progress-updating job. While casting, PlaybackPrefetchAction is launched on
 * the immediate main dispatcher in the view model scope in two cases: when playback ends, and on
 * an item transition with reason 1. When playback ends, the track still held as current is also
 * recorded as played.
 */
package app.viewmodel;

import app.concurrency.CoroutineBuildersKt;
import kotlinx.coroutines.Job;
import app.concurrency.internal.DispatcherHolder;
import app.media.MediaSource;
import app.media.PlayerEventListener;
import com.example.spotifyclone.model.Track;

/**
 * Inoltra gli eventi del player allo stato di {@link PlaybackViewModel}.
 */
public final class PlayerStateListener implements PlayerEventListener {

    public final PlaybackViewModel playerState;

    public PlayerStateListener(PlaybackViewModel playerState) {
        this.playerState = playerState;
    }

    @Override
    public final void onPlaybackStateChanged(final int state) {
        // 2 = buffering, 4 = riproduzione terminata
        playerState.isBuffering.updateState(null, state == 2);
        // At end of playback, recordTrackPlay runs only if currentTrack is still non-null.
        if (state == 4) {
            if ((Boolean) playerState.isCasting.getValue()) {
                CoroutineBuildersKt.launch(playerState.viewModelScope, DispatcherHolder.mainDispatcher.immediate, null, new PlaybackPrefetchAction(playerState, null), 2);
            }
            final Track track = (Track) playerState.currentTrack.getValue();
            if (track != null) {
                track.getDurationSeconds();
                playerState.recordTrackPlay(track);
            }
        }
    }

    @Override
    public final void onMediaItemTransition(final int reason, final MediaSource item) {
        // A null item clears currentTrack. A non-null item leaves currentTrack unchanged in this
        // method.
        if (item == null) {
            playerState.currentTrack.setValue(null);
        }
        // Prefetch on a transition happens only while casting and only for reason 1.
        if ((Boolean) playerState.isCasting.getValue() && reason == 1) {
            CoroutineBuildersKt.launch(playerState.viewModelScope, DispatcherHolder.mainDispatcher.immediate, null, new PlaybackPrefetchAction(playerState, null), 2);
        }
    }

    @Override
    public final void onPlayingChanged(final boolean isPlaying) {
        playerState.isPlaying.updateState(null, isPlaying);
        if (isPlaying) {
            // A progress job starts only when playerState.playerState is null and there is no
            // active collectJob, so repeated play events do not launch duplicate jobs.
            if (playerState.playerState == null) {
                final Job collectJob = playerState.collectJob;
                if (collectJob == null || !collectJob.isActive()) {
                    playerState.collectJob = CoroutineBuildersKt.launch(playerState.viewModelScope, DispatcherHolder.mainDispatcher.immediate, null, new ProgressUpdater(playerState, null), 2);
                }
            }
        } else {
            // When playing stops, the progress job is cancelled and the reference is cleared, so
            // the next play event starts a fresh job.
            final Job collectJob2 = playerState.collectJob;
            if (collectJob2 != null) {
                collectJob2.cancel(null);
            }
            playerState.collectJob = null;
        }
    }
}
