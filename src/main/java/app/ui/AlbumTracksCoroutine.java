/*
 * Coroutine body that reads the album held in a Compose state and passes its tracks to
 * MainViewModel.updateTracks with the code 6. invoke builds a fresh copy through create, carrying
 * over the same state and view model, and runs it at once with Unit. The body never suspends, so
 * one run does all the work.
 */
package app.ui;

import androidx.compose.runtime.MutableState;

import app.viewmodel.MainViewModel;

import com.example.spotifyclone.model.Album;
import com.example.spotifyclone.model.Track;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class AlbumTracksCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MutableState albumState;

    public final MainViewModel handler;

    public AlbumTracksCoroutine(MutableState mutableState, MainViewModel mainViewModel, Continuation continuation) {
        super(2, continuation);
        this.albumState = mutableState;
        this.handler = mainViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new AlbumTracksCoroutine(this.albumState, this.handler, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((AlbumTracksCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in on resume is rethrown here, before any state is read.
        ResultKt.throwOnFailure(obj);
        // The state is read when the body runs, not when the coroutine is built, so the album
        // current at that moment is used.
        Album album = (Album) this.albumState.getValue();
        if (album != null) {
            List<Track> tracks = album.getTracks();
            // A null album, a null track list or an empty one leaves the view model untouched; an
            // album with zero tracks, for example, triggers no update.
            if (tracks != null && !tracks.isEmpty()) {
                this.handler.updateTracks(tracks, 6);
            }
        }
        return Unit.INSTANCE;
    }
}
