/*
 * An action with two modes, each of which hands work to h8.D_2.x on a shared coroutine scope. Kind
 * 0, from the first constructor, sets loading, clears the playlist state and passes six states to
 * a new ResendCodeRequest. Kind 1, from the second constructor, passes its values to a
 * ShareLyricsAction, and only when loading is not already true. The Object fields hold different
 * types for each kind, and invoke casts them back according to kind.
 */
package app.ui.artist;

import android.content.Context;

import com.example.spotifyclone.model.Track;

import java.util.ArrayList;

import app.ui.screens2.ShareLyricsAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchTrackLoader implements Function0 {
    // Selects which of the merged actions this instance performs.
    public final int kind;
    public final kotlinx.coroutines.CoroutineScope $coroutineScope;
    public final androidx.compose.runtime.MutableState loadingState;
    /**
     * Holds a MutableState for kind 0 and a GraphicsLayer for kind 1. Likewise, extra holds a
     * MutableState or a Context, track a MutableIntState or a Track, and tracks a MutableState or
     * an ArrayList.
     */
    public final Object playlistState;
    public final Object extra;
    public final Object onDone;
    public final Object track;
    public final Object tracks;

    /**
     * Builds kind 0; every argument except the scope is a Compose state.
     */
    public LaunchTrackLoader(kotlinx.coroutines.CoroutineScope coroutineScope, androidx.compose.runtime.MutableState loadingState, androidx.compose.runtime.MutableState playlistState, androidx.compose.runtime.MutableState extra, androidx.compose.runtime.MutableState onDone, androidx.compose.runtime.MutableIntState track, androidx.compose.runtime.MutableState tracks) {
        this.kind = 0;
        this.$coroutineScope = coroutineScope;
        this.loadingState = loadingState;
        this.playlistState = playlistState;
        this.extra = extra;
        this.onDone = onDone;
        this.track = track;
        this.tracks = tracks;
    }

    /**
     * Builds kind 1. It stores different types than kind 0, so the kind field is what keeps the
     * casts in invoke matched to what the fields actually hold.
     */
    public LaunchTrackLoader(kotlinx.coroutines.CoroutineScope coroutineScope, androidx.compose.runtime.MutableState loadingState, androidx.compose.ui.graphics.layer.GraphicsLayer lyricsRepository, Context context, Function0 onDone, ArrayList tracks, Track track) {
        this.kind = 1;

        this.$coroutineScope = coroutineScope;
        this.loadingState = loadingState;
        this.playlistState = lyricsRepository;
        this.extra = context;
        this.onDone = onDone;
        this.tracks = tracks;
        this.track = track;
    }

    @Override
    public final Object invoke() {
        int variant = this.kind;

        androidx.compose.runtime.MutableState loading = this.loadingState;
        switch (variant) {
            case 0:
                // Loading is set to true and the old playlist cleared before the work is handed
                // off, so anyone reading these states sees loading true and no playlist from the
                // moment invoke returns.
                loading.setValue(Boolean.TRUE);

                androidx.compose.runtime.MutableState playlist = (androidx.compose.runtime.MutableState) this.playlistState;
                playlist.setValue(null);

                androidx.compose.runtime.MutableIntState trackState = (androidx.compose.runtime.MutableIntState) this.track;
                androidx.compose.runtime.MutableState tracksState = (androidx.compose.runtime.MutableState) this.tracks;
                androidx.compose.runtime.MutableState extraState = (androidx.compose.runtime.MutableState) this.extra;

                androidx.compose.runtime.MutableState doneState = (androidx.compose.runtime.MutableState) this.onDone;
                // Passes the scope, two nulls, the ResendCodeRequest built from the states, and 3.
                // The loading and playlist states go into the request as well.
                h8.D_2.x(
                        this.$coroutineScope,
                        null,
                        null,
                        new ResendCodeRequest(
                                extraState,
                                loading,
                                doneState,
                                trackState,
                                tracksState,
                                playlist,
                                null),
                        3);
                return Unit.INSTANCE;
            default:
                // The cast requires loading to hold a non-null Boolean. When it is true, this
                // branch returns Unit without starting anything, which stops a second start while
                // the first still holds loading true.
                if (!((Boolean) loading.getValue()).booleanValue()) {
                    loading.setValue(Boolean.TRUE);

                    // The same call shape as kind 0, but with a ShareLyricsAction built from the
                    // cast fields, with loading passed last.
                    h8.D_2.x(
                            this.$coroutineScope,
                            null,
                            null,
                            new ShareLyricsAction(
                                    (androidx.compose.ui.graphics.layer.GraphicsLayer) this.playlistState,
                                    (Context) this.extra,
                                    (Function0) this.onDone,
                                    (ArrayList) this.tracks,
                                    (Track) this.track,
                                    loading,
                                    null),
                            3);
                }
                return Unit.INSTANCE;
        }
    }
}
