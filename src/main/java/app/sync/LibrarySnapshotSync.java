/*
 * Coroutine body that merges one LibrarySnapshot into the LibraryRepository the CloudSyncManager
 * reaches through snapshotStateProvider.holder. The snapshot's playlists, liked tracks, followed
 * artists and saved albums go to mergeCloudLibrary in that order. create and invoke copy the
 * manager and snapshot into a new instance for each run.
 */
package app.sync;

import com.example.spotifyclone.data.LibrarySnapshot;

public final class LibrarySnapshotSync extends P7.i_2 implements X7.e_2 {
    public final CloudSyncManager repository;
    public final LibrarySnapshot snapshot;

    public LibrarySnapshotSync(CloudSyncManager manager, LibrarySnapshot cloudData, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.repository = manager;
        this.snapshot = cloudData;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new LibrarySnapshotSync(this.repository, this.snapshot, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LibrarySnapshotSync) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(J7.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineSingletons = O7.a_2.COROUTINE_SUSPENDED;
        f6.c_2.O(result);
        // The repository is looked up when the job runs, not when it is built; a null
        // snapshotStateProvider or holder throws NullPointerException here.
        LibraryRepository libraryRepository = this.repository.snapshotStateProvider.holder.libraryRepository;
        if (libraryRepository == null) {
            // With no repository attached, the job merges nothing and ends with null instead of
            // the usual completion value.
            return null;
        }
        libraryRepository.mergeCloudLibrary(this.snapshot.getPlaylists(), this.snapshot.getLikedTracks(), this.snapshot.getFollowedArtists(), this.snapshot.getSavedAlbums());
        return J7.q_2.a;
    }
}
