/*
 * Serves as a no-argument function that uses caseIndex either to read a current value from
 * MainViewModel or to build one of its collaborators. Cases 0 to 11 return stores, preferences,
 * the player or snapshots of state flows. Cases 12 to 28 construct coordinators, repositories and
 * child view models, wired back to the view model through StateReader, ViewModelAction,
 * ActionHandler and DependencyProvider instances. Each invoke of a constructing case creates a new
 * object. Any caseIndex outside 0 to 28 returns prefs.
 */
package app.viewmodel;

import android.content.Context;

import app.artist.ArtistViewModel;
import app.bootstrap.MultiActionFunction;
import app.community.CommunityRepository;
import app.core.AppContextProvider;
import app.equalizer.EqualizerCoordinator;
import app.explore.ExploreCoordinator;
import app.library.LibrarySyncRepository;
import app.search.SearchViewModel;
import com.example.spotifyclone.SonoraApp;
import com.example.spotifyclone.importer.PlaylistImportCoordinator;
import com.example.spotifyclone.model.ListeningStatsSnapshot;
import com.example.spotifyclone.party.PartyCoordinator;
import com.example.spotifyclone.party.PartyUiState;
import com.example.spotifyclone.playback.MusicPlaybackService;
import com.example.spotifyclone.playback.PlaybackSessionManager;

import java.util.List;

import dralenex.EqualizerProcessor;

/**
 * ProviderFactory — restituisce valori e dipendenze di MainViewModel in base a caseIndex.
 */
public final class ProviderFactory implements X7.a_2 {

    /**
     * Fixed at construction, this selects the branch of invoke. Values outside 0 to 28 fall to the
     * default, which returns prefs.
     */
    public final int caseIndex;
    public final app.viewmodel.MainViewModel viewModel;

    public ProviderFactory(app.viewmodel.MainViewModel viewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
    }
    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0: return this.viewModel.libraryStore;
            case 1: return this.viewModel.userStore;
            // Cases 2 and 7 read the same offlineMode flow, 8 and 11 the same isPremium flow, and
            // 6 and 10 the same prefs. Cases 2 and 7 differ only in autoboxing versus explicit
            // boxing, so they give equal results.
            case 2: return ((Boolean) this.viewModel.offlineMode.getValue()).booleanValue();
            case 3: return (List) this.viewModel.recentSearchTracks.getValue();
            case 4: return (ListeningStatsSnapshot) this.viewModel.statsTracker.getStatsFlow().getValue();
            case 5:
                // Yields true when playing, when the party feature is initialized and its state is
                // connected, or when MusicPlaybackService.isRunning is set. It yields false only
                // when all three fail. The party coordinator is read only after isInitialized
                // returns true. For example, paused with no party and the service running gives
                // true.
                if (!((Boolean) this.viewModel.isPlaying.getValue()).booleanValue()) {
                    if (!this.viewModel.partyFeature.isInitialized()
                            || !((PartyUiState) this.viewModel.getPartyCoordinator().getPartyState().getValue()).isConnected()) {
                        boolean running = MusicPlaybackService.isRunning;
                        if (!MusicPlaybackService.isRunning) {
                            return false;
                        }
                    }
                }

                return true;
            case 6: return this.viewModel.prefs;
            case 7: return Boolean.valueOf(((Boolean) this.viewModel.offlineMode.getValue()).booleanValue());
            case 8: return Boolean.valueOf(((Boolean) this.viewModel.isPremium.getValue()).booleanValue());
            case 9: return this.viewModel.player;
            case 10: return this.viewModel.prefs;
            case 11: return Boolean.valueOf(((Boolean) this.viewModel.isPremium.getValue()).booleanValue());
            case 12: {
                // When appContext is null the app-wide context is used instead. If the call
                // throws, the caught result is tested for kotlin.Result.Failure, and a failure
                // becomes a null context passed to the coordinator.
                Context context = this.viewModel.appContext;
                if (context == null) {
                    Object result;
                    try {
                        SonoraApp app = SonoraApp.instance;
                        result = AppContextProvider.getContext();
                    } catch (Throwable e) {
                        result = f6.c_2.j(e);
                    }
                    context = (Context) (result instanceof kotlin.Result.Failure ? null : result);
                }
                // The callbacks are positional, so each index must match the parameter it fills.
                // In StateReader, 12 returns the player, 16 the current track, 17 isPlaying, 18
                // positionSeconds, 19 toggles play/pause, 6 gives the premium flag, 13 the token
                // triple and 14 suggested tracks.
                return new PartyCoordinator(androidx.lifecycle.X_2.g(this.viewModel), this.viewModel.streamUrlCache,
                        new StateReader(this.viewModel, 12),
                        new StateReader(this.viewModel, 16),
                        (kotlin.jvm.functions.Function1) new ViewModelAction(this.viewModel, 18),
                        new StateReader(this.viewModel, 17),
                        new StateReader(this.viewModel, 18),
                        (kotlin.jvm.functions.Function2) new ActionHandler(this.viewModel, 3),
                        new StateReader(this.viewModel, 19),
                        new TrackLoadCoroutine2(this.viewModel, null),
                        (kotlin.jvm.functions.Function2) new ActionHandler(this.viewModel, 4),
                        (kotlin.jvm.functions.Function1) new ViewModelAction(this.viewModel, 19),
                        (kotlin.jvm.functions.Function1) new ViewModelAction(this.viewModel, 20),
                        (kotlin.jvm.functions.Function1) new ViewModelAction(this.viewModel, 16),
                        (kotlin.jvm.functions.Function1) new ViewModelAction(this.viewModel, 17),
                        new StateReader(this.viewModel, 6),
                        new StateReader(this.viewModel, 13),
                        (kotlin.jvm.functions.Function0) new DependencyProvider(1),
                        new StateReader(this.viewModel, 14),
                        context);
            }
            case 13:
                return new CommunityRepository(androidx.lifecycle.X_2.g(this.viewModel));
            case 14:
                // StateReader 2 supplies the device id, which is empty without a context, and 3
                // supplies the party connection flag.
                return new PlaybackSessionManager(androidx.lifecycle.X_2.g(this.viewModel),
                        new DependencyProvider(0),
                        new StateReader(this.viewModel, 2),
                        new StateReader(this.viewModel, 3),
                        new ViewModelAction(this.viewModel, 9));
            case 15:
                // Readers 4 and 5 supply recommended tracks and albums and 6 the premium flag.
                // Reader 7 clears saved recent search tracks when invoked.
                return new SearchViewModel(androidx.lifecycle.X_2.g(this.viewModel), new StateReader(this.viewModel, 4), new StateReader(this.viewModel, 5), (kotlin.jvm.functions.Function1) new ViewModelAction(this.viewModel, 11), (kotlin.jvm.functions.Function1) new ViewModelAction(this.viewModel, 12), (kotlin.jvm.functions.Function1) (Object) new ActionHandler(this.viewModel, 2), new StateReader(this.viewModel, 6), (kotlin.jvm.functions.Function1) new ViewModelAction(this.viewModel, 13), (kotlin.jvm.functions.Function1) new ViewModelAction(this.viewModel, 14), new StateReader(this.viewModel, 7), (kotlin.jvm.functions.Function1) new ViewModelAction(this.viewModel, 10));
            case 16:
                // Reader 10 supplies the library's current playlist list.
                return new PlaylistImportCoordinator(androidx.lifecycle.X_2.g(this.viewModel), new StateReader(this.viewModel, 10), (kotlin.jvm.functions.Function1) new ViewModelAction(this.viewModel, 15));
            case 17:
                // The coordinator is built from savedEqualizerState over the view model's
                // preferences, together with an EqualizerSettingsSaver bound to the view model.
                return new EqualizerCoordinator(new EqualizerSettingsSaver(0, viewModel), EqualizerSettingsSaverKt.savedEqualizerState(viewModel.getPreferences()));
            case 18:
                return new ArtistViewModel(androidx.lifecycle.X_2.g(this.viewModel), new ProfileSetupAdapter(0, this.viewModel));
            case 19: {
                Context context = this.viewModel.appContext;
                if (context == null) {
                    SonoraApp app = SonoraApp.instance;
                    context = AppContextProvider.getContext();
                }
                // The explore cache uses its own preferences file, opened from the resolved
                // context.
                return new ExploreCoordinator(androidx.lifecycle.X_2.g(this.viewModel), context, context.getSharedPreferences("sonora_explore_cache", 0), this.viewModel.json);
            }
            case 20: {
                Context context = this.viewModel.appContext;
                if (context == null) {
                    SonoraApp app = SonoraApp.instance;
                    context = AppContextProvider.getContext();
                }
                return new EqualizerProcessor(context);
            }
            case 21: return new QueueViewModel(viewModel.queueCoordinator);
            case 22:
                // Queue index and length are each wrapped in a new k8.O_2 before being handed to
                // the playback view model.
                return new PlaybackViewModel(this.viewModel.getAudioSessionController(), new k8.O_2(this.viewModel.queueIndex), new k8.O_2(this.viewModel.queueLength), androidx.lifecycle.X_2.g(viewModel));
            case 23: {
                Context context = this.viewModel.appContext;
                if (context == null) {
                    SonoraApp app = SonoraApp.instance;
                    context = AppContextProvider.getContext();
                }
                return new LibrarySyncRepository(context, this.viewModel.userId);
            }
            case 24:
                return new SearchScreenModel(this.viewModel.getSearchViewModel());
            case 25: {
                EqualizerCoordinator equalizer = (EqualizerCoordinator) this.viewModel.equalizerCoordinator.getValue();
                // getAudioSessionController is called and its result discarded. The equalizer view
                // model is built only from equalizerCoordinator's value.
                this.viewModel.getAudioSessionController();
                return new EqualizerViewModel(equalizer);
            }
            case 26:
                return new PartyStateViewModel(this.viewModel.getPartyCoordinator());
            case 27:
                // Returns, boxed, whether the party view model's coordinator currently reports a
                // connected party.
                return ((PartyUiState) this.viewModel.getPartyViewModel().coordinator.getPartyState().getValue()).isConnected();
            case 28:
                return new DownloadCoordinatorViewModel(this.viewModel.downloadCoordinator);
            default:
                return viewModel.prefs;
        }
    }
}
