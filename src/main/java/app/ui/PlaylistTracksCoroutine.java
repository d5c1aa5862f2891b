/*
 * Coroutine body that passes a playlist's tracks to MainViewModel.updateTracks with the code 6.
 * The playlist is captured as a plain value when the coroutine is built, not read from a state, so
 * create copies that same object into each fresh instance and every run sees it. invoke runs the
 * copy once with Unit, and the body never suspends.
 */
package app.ui;

import app.viewmodel.MainViewModel;

import com.example.spotifyclone.model.Playlist;
import com.example.spotifyclone.model.Track;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class PlaylistTracksCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Playlist playlist;

    public final MainViewModel handler;

    public PlaylistTracksCoroutine(Playlist playlist, MainViewModel mainViewModel, Continuation continuation) {
        super(2, continuation);
        this.playlist = playlist;
        this.handler = mainViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new PlaylistTracksCoroutine(this.playlist, this.handler, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((PlaylistTracksCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before the playlist is read.
        ResultKt.throwOnFailure(obj);
        Playlist playlist = this.playlist;
        // A null playlist, a null track list or an empty one leaves the view model untouched.
        if (playlist != null) {
            List<Track> tracks = playlist.getTracks();
            if (tracks != null && !tracks.isEmpty()) {
                this.handler.updateTracks(tracks, 6);
            }
        }
        return Unit.INSTANCE;
    }
}
