/*
 * Runs as a two-argument coroutine that deletes a user's cached recently played tracks and albums,
 * home recommendations and recent searches from the view model's preferences. It then deletes the
 * saved queue from the separate playback-state preferences file. create copies the owner and
 * context into a fresh instance, and invoke builds one for the given scope and runs invokeSuspend
 * at once. invokeSuspend does all the work without suspending and returns the boolean from
 * committing the queue removal, or null when the context or an editor is missing.
 */
package app.viewmodel;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * ClearCachesCoroutine — rimuove le cache dell'utente e la coda di riproduzione salvata.
 */
public final class ClearCachesCoroutine extends P7.i_2 implements X7.e_2 {
    public final MainViewModel owner;
    public final Context context;
    public ClearCachesCoroutine(MainViewModel owner, kotlin.coroutines.Continuation continuation, Context context) {
        super(2, continuation);
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ClearCachesCoroutine(this.owner, continuation, this.context);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearCachesCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(J7.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = O7.a_2.COROUTINE_SUSPENDED;
        f6.c_2.O(obj);
        // Per-user keys join the userKeyPrefix result to a fixed suffix. Both the prefixed and the
        // bare forms are removed, so entries stored either way are cleared.
        String keyPrefix = this.owner.userKeyPrefix(this.owner.userId);
        SharedPreferences sharedPreferences = this.owner.prefs;
        if (sharedPreferences != null) {
	        SharedPreferences.Editor edit = sharedPreferences.edit();
	        if (edit != null) {
	            edit.remove(keyPrefix + "recently_played_tracks_cache_v1");
	            edit.remove(keyPrefix + "recently_played_albums_cache_v1");
	            edit.remove(keyPrefix + "home_recommendations_json");
	            edit.remove("recently_played_tracks_cache_v1");
	            edit.remove("recently_played_albums_cache_v1");
	            edit.remove("home_recommendations_json");
	            edit.remove("recent_searches_json");
	            edit.remove("recent_search_tracks_json");
	            // apply queues this write and returns at once. The queue removal below uses commit
	            // instead, and its boolean success becomes the coroutine's result.
	            edit.apply();
	        }
        }
        Context context2 = this.context;
        if (context2 != null) {
            SharedPreferences sharedPreferences2 = context2.getSharedPreferences("sonora_playback_state", 0);
            if (sharedPreferences2 == null) {
                return null;
            }
            SharedPreferences.Editor edit2 = sharedPreferences2.edit();
            if (edit2 == null) {
                return null;
            }
            SharedPreferences.Editor remove = edit2.remove("last_queue_v1");
            if (remove == null) {
                return null;
            }
            return remove.commit();
        }
        return null;
    }
}
