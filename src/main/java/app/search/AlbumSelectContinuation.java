package app.search;

import com.example.spotifyclone.model.Album;

import N7.d_2;

import O7.a_2;

import P7.i_2;

import J7.q_2;

import X7.c_2;

import X7.e_2;

public final class AlbumSelectContinuation extends i_2 implements e_2 {
    public final Album album;
    public final SearchViewModel viewModel;
    public final c_2 callback;

    public AlbumSelectContinuation(SearchViewModel viewModel, Album album, c_2 callback, d_2 completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.album = album;
        this.callback = callback;
    }

    @Override
    public final d_2 create(Object value, d_2 completion) {
        // The incoming value is ignored, and each run gets its own instance.
        return new AlbumSelectContinuation(viewModel, album, callback, completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((AlbumSelectContinuation) create(p1, (d_2) p2)).invokeSuspend(q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        f6.c_2.O(result);
        viewModel.albumDetailFlow.k(null, album);
        viewModel.albumLoadingState.k(null, Boolean.FALSE);
        viewModel.selectedTrackFlow.j(null);
        callback.invoke(album.getId());

        return q_2.a;
    }
}
