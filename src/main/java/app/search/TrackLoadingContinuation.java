/*
 * Coroutine body that splits one search into four child jobs launched in the scope it is given: a
 * track search, an album search, an artist search and a backend track search. create stores its
 * value argument as the scope, and invokeSuspend casts it back to CoroutineScope. The body is
 * therefore meant to start through create or invoke with a scope as the first argument. Every task
 * gets the same start time, album id, query and view model. The cancel flag is handed only to the
 * two track tasks.
 */
package app.search;

import kotlinx.coroutines.CoroutineScope;

import h8.D_2;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.Continuation;

import O7.a_2;

import P7.i_2;

import J7.q_2;

import X7.e_2;

import f6.c_2;

public final class TrackLoadingContinuation extends i_2 implements e_2 {
    public final String albumId;
    /**
     * Set only in create. It stays null on an instance built directly by the constructor.
     */
    public Object scope;
    /**
     * The same AtomicBoolean instance reaches both track tasks, so a change to it is seen by each
     * of them.
     */
    public final AtomicBoolean cancelled;
    public final SearchViewModel viewModel;
    public final long startTime;
    public final String query;

    public TrackLoadingContinuation(long startTime, Continuation completion,
                                    String albumId, String query, AtomicBoolean cancelled, SearchViewModel viewModel) {
        super(2, completion);
        this.albumId = albumId;
        this.cancelled = cancelled;
        this.viewModel = viewModel;
        this.startTime = startTime;
        this.query = query;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        TrackLoadingContinuation continuation = new TrackLoadingContinuation(startTime, completion, albumId, query, cancelled, viewModel);
        // The scope is attached after construction because the constructor has no parameter for
        // it.
        continuation.scope = value;
        return continuation;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((TrackLoadingContinuation) create(p1, (Continuation) p2)).invokeSuspend(q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = a_2.COROUTINE_SUSPENDED;
        c_2.O(result);
        CoroutineScope coroutineScope = (CoroutineScope) scope;

        // Starts the four searches side by side in this scope.
        D_2.x(coroutineScope, null, null,
                new TrackSearchTask(startTime, null, albumId, query, cancelled, viewModel), 3);
        D_2.x(coroutineScope, null, null,
                new AlbumSearchTask(startTime, null, albumId, query, viewModel), 3);
        D_2.x(coroutineScope, null, null,
                new ArtistSearchTask(startTime, null, albumId, query, viewModel), 3);
        // Only this fourth call's result is returned. The results of the first three launches are
        // discarded.
        return D_2.x(coroutineScope, null, null,
                new BackendTrackSearchTask(startTime, null, albumId, query, cancelled, viewModel), 3);
    }
}
