/*
 * Coroutine body that copies one LibrarySnapshot into the repository's state holders and the two
 * view-model callbacks. The invoke method builds a fresh instance for the given scope and runs
 * invokeSuspend at once. Nothing in the body suspends, so the whole update finishes inside that
 * call. The order is fixed: profile, liked tracks, liked ids, downloaded tracks, playlists, saved
 * albums, followed artists, then recently played tracks.
 */
package app.sync;

import com.example.spotifyclone.data.LibrarySnapshot;
import com.example.spotifyclone.model.Track;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import app.viewmodel.ViewModelAction;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class LibrarySyncScope extends SuspendLambda implements Function2<Object, Object, Object> {
	public final LibrarySnapshot snapshot;
	public final ViewModelAction onDownloaded;
	public final ViewModelAction onRecentlyPlayed;
	public final LibraryRepository repository;

	public LibrarySyncScope(LibraryRepository repository, LibrarySnapshot snapshot,
	                        ViewModelAction onDownloaded, ViewModelAction onRecentlyPlayed, Continuation continuation) {
		super(2, continuation);
		this.repository = repository;
		this.snapshot = snapshot;
		this.onDownloaded = onDownloaded;
		this.onRecentlyPlayed = onRecentlyPlayed;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation) {
		return new LibrarySyncScope(this.repository, this.snapshot, this.onDownloaded, this.onRecentlyPlayed, continuation);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		// invoke always returns Unit itself and ignores whatever invokeSuspend returns; this is
		// safe only because the body never suspends.
		LibrarySyncScope librarySyncScope = (LibrarySyncScope) create((CoroutineScope) obj, (Continuation) obj2);
		Unit unit = Unit.INSTANCE;
		librarySyncScope.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		f6.c_2.O(obj);
		LibraryRepository libraryRepository = this.repository;
		libraryRepository.profileState.j(this.snapshot.getProfile());
		libraryRepository.likedTracksState.j(this.snapshot.getLikedTracks());
		Iterable likedTracks = this.snapshot.getLikedTracks();
		// The liked ids are collected from the same liked-track list that was just published, so
		// the two states stay consistent for this snapshot.
		ArrayList arrayList = new ArrayList(K7.q_2.u0(likedTracks, 10));
		Iterator it = likedTracks.iterator();
		while (it.hasNext()) {
			arrayList.add(((Track) it.next()).getId());
		}
		// The result is typed as a Set, so duplicate ids collapse. For example, liked tracks with
		// ids a, b, a give the set {a, b}.
		Set set = K7.o_2.h1(arrayList);
		kotlinx.coroutines.flow.MutableStateFlow mutableStateFlow = libraryRepository.likedIdsState;
		// getClass throws NullPointerException if likedIdsState is null, before setValue is
		// reached.
		mutableStateFlow.getClass();
		mutableStateFlow.setValue(set);
		// Downloaded tracks go through the onDownloaded callback rather than a repository field,
		// so their handling is decided by the caller that supplied it.
		this.onDownloaded.invoke(this.snapshot.getDownloadedTracks());
		libraryRepository.playlistsState.j(this.snapshot.getPlaylists());
		libraryRepository.savedAlbumsState.j(this.snapshot.getSavedAlbums());
		libraryRepository.followedArtistsState.j(this.snapshot.getFollowedArtists());
		this.onRecentlyPlayed.invoke(this.snapshot.getRecentlyPlayedTracks());
		return Unit.INSTANCE;
	}
}
