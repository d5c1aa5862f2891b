package app.sync;

import java.util.List;

/**
 * Coroutine body that merges four lists (playlists, liked tracks, followed artists and saved
 * albums) into a given LibraryRepository through mergeCloudLibrary, in that order. Unlike
 * LibrarySnapshotSync, the repository is fixed when the job is built, so later changes elsewhere
 * do not redirect it. create copies the repository and all four lists into a new instance for the
 * given continuation, and invoke builds that copy and runs it at once.
 */
public final class SnapshotSyncJob extends P7.i_2 implements X7.e_2 {
    public final LibraryRepository target;
    public final List playlists;
    public final List likedTracks;
    public final List followedArtists;
    public final List savedAlbums;

    /**
     * The four lists bind by position: the first is playlists, then liked tracks, followed artists
     * and saved albums.
     */
    public SnapshotSyncJob(LibraryRepository libraryRepository, List list, List list2, List list3, List list4, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.target = libraryRepository;
        this.playlists = list;
        this.likedTracks = list2;
        this.followedArtists = list3;
        this.savedAlbums = list4;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new SnapshotSyncJob(this.target, this.playlists, this.likedTracks, this.followedArtists, this.savedAlbums, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SnapshotSyncJob) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(J7.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineSingletons = O7.a_2.COROUTINE_SUSPENDED;
        f6.c_2.O(result);
        LibraryRepository libraryRepository = this.target;
        // A null target is allowed at construction and checked here, when the job runs.
        if (libraryRepository != null) {
            libraryRepository.mergeCloudLibrary(this.playlists, this.likedTracks, this.followedArtists, this.savedAlbums);
            return J7.q_2.a;
        }
        // With no target the job merges nothing and ends with null instead of the usual completion
        // value.
        return null;
    }
}
