/*
 * Coroutine body that updates three parts of a LibraryRepository in a fixed order: it passes the
 * tracks to likedTracksState, replaces likedIdsState with the set of those tracks' ids, and then
 * passes the playlists to playlistsState. It does the same id-set work as TrackIdsSaveJob, plus
 * the playlist write at the end. create and invoke copy the repository and both lists into a new
 * instance for each run.
 */
package app.sync;

import com.example.spotifyclone.model.Track;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class TrackAndPlaylistSaveJob extends P7.i_2 implements X7.e_2 {
    public final LibraryRepository target;
    public final List playlists;
    public final List tracks;

    public TrackAndPlaylistSaveJob(LibraryRepository libraryRepository, List list, List list2, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.target = libraryRepository;
        // The first list parameter becomes tracks and the second becomes playlists; create passes
        // them back in that same order.
        this.tracks = list;
        this.playlists = list2;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new TrackAndPlaylistSaveJob(this.target, this.tracks, this.playlists, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((TrackAndPlaylistSaveJob) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(J7.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineSingletons = O7.a_2.COROUTINE_SUSPENDED;
        f6.c_2.O(result);
        LibraryRepository libraryRepository = this.target;
        libraryRepository.likedTracksState.j(this.tracks);
        Iterable iterable = this.tracks;
        // Each element must be a Track, or the cast below throws ClassCastException partway
        // through, after likedTracksState has already been written.
        Collection arrayList = new ArrayList(K7.q_2.u0(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(((Track) it.next()).getId());
        }
        // Collapsing the ids into a Set drops repeats, so tracks with ids a, b, a give a set of
        // two, and an empty track list gives no ids.
        Set likedIds = K7.o_2.h1(arrayList);
        kotlinx.coroutines.flow.MutableStateFlow likedIdsState = libraryRepository.likedIdsState;
        likedIdsState.setValue(likedIds);
        // Playlists are written last, after both liked-track writes have happened.
        libraryRepository.playlistsState.j(this.playlists);
        return J7.q_2.a;
    }
}
