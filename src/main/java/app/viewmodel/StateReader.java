/*
 * Serves as a no-argument function whose selector picks one read or one action on the owning
 * MainViewModel, so a component can be given a single callback instead of the view model. Read
 * cases return stores, the player, flow snapshots or values derived from them. Action cases
 * trigger playback controls, refreshes, sync or cleanup and return Unit. Several actions hand a
 * new coroutine object and a scope (the view model's, the cloud sync manager's, the explore
 * coordinator's or the community repository's) to h8.D_2.x and return straight after. Any selector
 * outside 0 to 28 refreshes the community repository.
 */
package app.viewmodel;

import android.content.Context;
import android.content.SharedPreferences;

import app.auth.AuthRepository;
import app.community.CommunityRefresh;
import app.community.CommunityRepository;
import app.core.AppContextProvider;
import app.explore.ExploreCoordinator;
import app.explore.ExploreRefreshTask;
import license.LicenseManager;
import app.storage.secure.EncryptedPreferences;
import app.sync.CloudSyncManager;
import app.sync.DelayedCoverUpload;
import com.example.spotifyclone.SonoraApp;
import com.example.spotifyclone.importer.PlaylistImportCoordinator;
import com.example.spotifyclone.model.Track;
import com.example.spotifyclone.party.PartyUiState;
import com.example.spotifyclone.playback.AudioSessionController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * StateReader — legge stati ed esegue azioni di MainViewModel; ogni istanza è identificata
 * da un selector + riferimento al MainViewModel.
 */
public final class StateReader implements X7.a_2 {

    public final int selector;
    public final app.viewmodel.MainViewModel owner;

    public StateReader(app.viewmodel.MainViewModel owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Starts empty and is reused: case 2 returns it when there is no context, and case 13
        // overwrites it with the activation code.
        String str = "";
        kotlin.Unit unit = J7.q_2.a;
        MainViewModel mainViewModel = this.owner;
        switch (this.selector) {
            case 0:
                return mainViewModel.userStore;
            case 1:
                return mainViewModel.prefs;
            case 2: {
                Context context = mainViewModel.appContext;
                // Without an app context the device id comes back as the empty string, not null.
                if (context != null) {
                    AuthRepository repository = AuthRepository.INSTANCE;
                    str = repository.getDeviceId(context);
                }
                return str;
            }
            case 3:
                return Boolean.valueOf(((PartyUiState) mainViewModel.getPartyCoordinator().getPartyState().getValue()).isConnected());
            case 4:
                return (List) mainViewModel.recommendedTracks.getValue();
            case 5:
                return (List) mainViewModel.recommendedAlbums.getValue();
            case 6:
                return ((Boolean) mainViewModel.isPremium.getValue()).booleanValue();
            case 7: {
                SharedPreferences sharedPreferences = mainViewModel.prefs;
                if (sharedPreferences != null) {
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    if (edit != null) {
                        SharedPreferences.Editor remove = edit.remove("recent_search_tracks_json");
                        if (remove != null) {
                            remove.apply();
                        }
                    }
                }
                // After the removal is queued, a SuspendOwnerLambda for the view model is handed
                // to h8.D_2.x, and Unit is returned without waiting on it.
                h8.D_2.x(androidx.lifecycle.X_2.g(mainViewModel), h8.N_2.b, null, new SuspendOwnerLambda(mainViewModel, null), 2);
                return unit;
            }
            case 8:
                return mainViewModel.player;
            case 9: {
                Context k = mainViewModel.appContext;
                // A null appContext falls back to the app-wide context. Each call builds a new
                // AudioSessionController.
                if (k == null) {
                    SonoraApp app = SonoraApp.instance;
                    k = AppContextProvider.getContext();
                }
                return new AudioSessionController(k);
            }
            case 10:
                return (List) mainViewModel.getLibrary().getPlaylists().getValue();
            case 11:
                return mainViewModel.getUserDisplayName();
            case 12:
                return mainViewModel.player;
            case 13: {
                String str2 = (String) AuthRepository.INSTANCE.getAccessTokenFlow().getValue();
                // The access token is passed on only while the pro state is true; otherwise the
                // first value is null.
                if (str2 == null || !((Boolean) AuthRepository.INSTANCE.getProStateFlow().getValue()).booleanValue()) {
                    str2 = null;
                }
                boolean booleanValue = ((Boolean) mainViewModel.isLicenseActivated.getValue()).booleanValue();
                Context context2 = mainViewModel.appContext;
                // The activation code is read only when the license is activated and a context
                // exists, and a missing code becomes empty. For example, activated with a context
                // but no stored code gives "".
                if (!booleanValue || context2 == null || (str = ((EncryptedPreferences) LicenseManager.instance.getStore(context2).preferences).get("activated_code")) == null) {
                    str = "";
                }
                // The result is (token or null, activation code or empty, license device id or
                // empty when there is no context).
                return new kotlin.Triple(str2, str, (context2 != null ? LicenseManager.instance.getDeviceId(context2) : ""));
            }
            case 14: {
                ArrayList candidates = K7.o_2.V0(K7.o_2.V0(K7.o_2.Z0((Iterable) mainViewModel.recentSearchTracks.getValue(), 5),
                        K7.o_2.Z0((Iterable) mainViewModel.recentlyPlayedTracks.getValue(), 10)),
                        K7.o_2.Z0((Iterable) mainViewModel.getLibrary().getLikedTracks().getValue(), 10));
                // Filter by id logic: keep the first track for each id
                HashSet linkedHashSet = new HashSet<>();
                ArrayList tracks = new ArrayList<>();
                int size = candidates.size();
                int i = 0;
                int j = 0;
                while (j < size) {
                    Object obj = candidates.get(j);
                    j++;
                    if (linkedHashSet.add(((Track) obj).getId())) {
                        tracks.add(obj);
                    }
                }
                // drop tracks with a blank id
                ArrayList uniques = new ArrayList<>();
                // iterable aliases uniques, so both names refer to the same filtered list.
                Iterable iterable = uniques;
                int size1 = tracks.size();
                while (i < size1) {
                    Object element = tracks.get(i);
                    i++;
                    if (!f8.l.p0(((Track) element).getId())) {
                        uniques.add(element);
                    }
                }
                // If every candidate was filtered out, recommendedTracks is used in place of the
                // empty list. Whichever list is chosen then goes through K7.o_2.Z0 with 15.
                return K7.o_2.Z0(uniques.isEmpty() ? (Iterable) mainViewModel.recommendedTracks.getValue() : iterable, 15);
            }
            case 15:
                return (Track) mainViewModel.currentTrack.getValue();
            case 16:
                // Cases 15 and 16 read the same value, as do 17 and 20, and 22 and 28.
                return (Track) mainViewModel.currentTrack.getValue();
            case 17:
                return ((Boolean) mainViewModel.isPlaying.getValue()).booleanValue();
            case 18:
                return ((Number) mainViewModel.positionSeconds.getValue()).intValue();
            case 19:
                // Action cases return Unit so every selector still yields an Object.
                mainViewModel.togglePlayPause();
                return unit;
            case 20:
                return ((Boolean) mainViewModel.isPlaying.getValue()).booleanValue();
            case 21: {
                CloudSyncManager cloudSyncManager = mainViewModel.cloudSyncManager;
                // Any previous pending job is cancelled first, then pendingJob is replaced by the
                // Job that h8.D_2.x returns for a new DelayedCoverUpload built with 5000L.
                // pendingJob therefore holds only the newest job.
                kotlinx.coroutines.Job h2 = cloudSyncManager.pendingJob;
                if (h2 != null) {
                    h2.cancel(null);
                }
                cloudSyncManager.pendingJob = h8.D_2.x(cloudSyncManager.scope, null, null, new DelayedCoverUpload(5000L,null, cloudSyncManager), 3);
                return unit;
            }
            case 22:
                ((PlaylistImportCoordinator) mainViewModel.playlistImportCoordinator.getValue()).clearUrlPreview();
                return unit;
            case 23:
                mainViewModel.getPartyViewModel().coordinator.leaveParty();
                return unit;
            case 24:
                mainViewModel.skipToNext();
                return unit;
            case 25:
                mainViewModel.refreshHome();
                return unit;
            case 26:
                mainViewModel.refreshLibrary();
                return unit;
            case 27: {
                ExploreCoordinator exploreCoordinator = mainViewModel.getExploreCoordinator();
                // The ExploreRefreshTask is created with true as its flag and handed to h8.D_2.x
                // on the explore coordinator's scope.
                h8.D_2.x(exploreCoordinator.scope, h8.N_2.b, null, new ExploreRefreshTask(exploreCoordinator, true, null), 2);
                return unit;
            }
            case 28:
                ((PlaylistImportCoordinator) mainViewModel.playlistImportCoordinator.getValue()).clearUrlPreview();
                return unit;
            // Every selector outside 0 to 28 lands here and hands a CommunityRefresh with true as
            // its flag to h8.D_2.x.
            default: {
                CommunityRepository communityRepository = mainViewModel.getCommunityRepository();
                h8.D_2.x(communityRepository.scope, h8.N_2.b, null, new CommunityRefresh(communityRepository, true, null), 2);
                return unit;
            }
        }
    }
}
