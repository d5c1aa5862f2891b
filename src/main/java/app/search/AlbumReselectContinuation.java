/*
 * Coroutine body that shows the given album's details and reports its id to the callback. In one
 * pass, invokeSuspend writes the album to the view model's album detail flow, sets the searching
 * flag to false, clears the selected track and then calls the callback. It never suspends and
 * returns q_2.a.
 */
package app.search;

import com.example.spotifyclone.model.Album;

import kotlin.coroutines.Continuation;

import O7.a_2;

import P7.i_2;

import J7.q_2;

import X7.c_2;

import X7.e_2;

public final class AlbumReselectContinuation extends i_2 implements e_2 {
    public final Album album;
    public final SearchViewModel viewModel;
    public final kotlin.jvm.functions.Function1 callback;

    public AlbumReselectContinuation(SearchViewModel viewModel, Album album, kotlin.jvm.functions.Function1 callback, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.album = album;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value argument is ignored. The new instance only reuses the captured fields and is
        // bound to the given completion.
        return new AlbumReselectContinuation(viewModel, album, callback, completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Each call builds a fresh instance through create and runs its body at once.
        return ((AlbumReselectContinuation) create(p1, (Continuation) p2)).invokeSuspend(q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = a_2.COROUTINE_SUSPENDED;
        f6.c_2.O(result);
        viewModel.albumDetailFlow.setValue(album);
        viewModel.isSearchingFlow.setValue(Boolean.FALSE);
        viewModel.selectedTrackFlow.setValue(null);
        // Runs after the three flow writes, so the callback is reached only once they are already
        // set.
        callback.invoke(album.getId());

        return q_2.a;
    }
}
