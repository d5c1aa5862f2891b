/*
 * Zero-argument action whose kind, fixed at construction, selects one of four resets on the shared
 * MainViewModel. Kind 0 clears the community message. Kind 1 stops and empties the community
 * search. Kind 2 wipes the stream URL cache, both in memory and in preferences, along with the app
 * cache bundle. Any other kind plays the current track again and resets the error and user
 * messages. Every branch returns Unit.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelKt;

import app.cache.CacheBundle;
import app.cache.CacheHolder;
import app.cache.CacheStore;
import app.community.CommunityRepository;
import app.diagnostics.AppLogger;
import app.viewmodel.CacheClearCoroutine;
import app.viewmodel.MainViewModel;

import com.example.spotifyclone.model.Track;
import com.example.spotifyclone.playback.StreamUrlCache;

import java.util.concurrent.locks.ReentrantLock;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.Job;

public final class CacheClearAction implements Function0 {

    /**
     * Selects the branch in invoke; any value other than 0, 1 or 2 takes the default branch.
     */
    public final int kind;

    public final MainViewModel viewModel;

    public CacheClearAction(MainViewModel mainViewModel, int i) {
        this.kind = i;
        this.viewModel = mainViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MainViewModel mainViewModel = this.viewModel;
        switch (this.kind) {
            case 0:
                mainViewModel.getCommunity().messageState.setValue(null);
                return unit;
            case 1: {
                CommunityRepository community = mainViewModel.getCommunity();
                // The running search job is cancelled before the results and loading flag are
                // reset, so a search still in flight is stopped before its results are emptied.
                Job loadJob = community.searchJob;
                if (loadJob != null) {
                    loadJob.cancel(null);
                }
                EmptyList emptyList = EmptyList.INSTANCE;
                kotlinx.coroutines.flow.MutableStateFlow results = community.lastResults;
                results.setValue(emptyList);
                Boolean notLoading = Boolean.FALSE;
                kotlinx.coroutines.flow.MutableStateFlow loading = community.isLoading;
                loading.setValue(notLoading);
                return unit;
            }
            case 2:
                StreamUrlCache streamUrlCache = mainViewModel.streamUrlCache;
                // The three in-memory maps are cleared before the persisted copy is removed, so
                // memory and stored preferences both end up empty.
                streamUrlCache.entries.clear();
                streamUrlCache.urlsByTrack.clear();
                streamUrlCache.networkGenerations.clear();
                SharedPreferences preferences = streamUrlCache.app.viewModel.prefs;
                // Each step of the preference edit is null-checked; if the preferences or the
                // editor are missing, only the in-memory clear takes effect.
                if (preferences != null) {
                    SharedPreferences.Editor editor = preferences.edit();
                    if (editor != null) {
                        SharedPreferences.Editor removed = editor.remove("stream_url_cache_v3");
                        if (removed != null) {
                            removed.apply();
                        }
                    }
                }
                Context context = mainViewModel.appContext;
                // Without an application context the cache holder can't be fetched, so only the
                // stream URL cache is cleared.
                if (context != null) {
                    CacheHolder cacheHolder = CacheStore.get(context);
                    CacheBundle cacheBundle = (CacheBundle) cacheHolder.bundle.getValue();
                    // The bundle may not be loaded yet, so its two maps are cleared only when it
                    // is present. The holder is passed to CacheClearCoroutine in either case.
                    if (cacheBundle != null) {
                        cacheBundle.primary.clear();
                        cacheBundle.secondary.clear();
                    }
                    h8.D_2.x(ViewModelKt.getViewModelScope(mainViewModel), h8.N_2.b, null, new CacheClearCoroutine(cacheHolder, null), 2);
                }
                ReentrantLock lock = AppLogger.lock;
                // The log entry is written whether or not a context was available.
                AppLogger.log("controls", "Cache cleared", null);
                return unit;
            default:
                // The current track is passed to playTrack again with a null second argument, and
                // then both message states are reset through MainViewModel.resetState.
                Object value = mainViewModel.currentTrack.getValue();
                mainViewModel.playTrack((Track) value, null);
                MainViewModel.resetState(mainViewModel.errorMessage);
                MainViewModel.resetState(mainViewModel.userMessage);
                return unit;
        }
    }
}
