/*
 * Suspend lambda that deletes three entries from the view model's SharedPreferences: the recently
 * played tracks, the recently played albums and the home recommendations. Each key is removed
 * twice, once with the per-user prefix from keyPrefix(userId) and once with no prefix. All
 * removals go into one editor and are applied together.
 */
package app.viewmodel;

import android.content.SharedPreferences;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ClearRecentCacheAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainViewModel repository;

    public ClearRecentCacheAction(MainViewModel repository, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        ClearRecentCacheAction action = (ClearRecentCacheAction) create(object, (Continuation) object2);
        return action.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new ClearRecentCacheAction(repository, continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ResultKt.throwOnFailure(object);
        String prefix = this.repository.keyPrefix(this.repository.userId);
        SharedPreferences cachePrefs = repository.prefs;
        // If prefs or its editor is null, nothing is removed and null is returned. Otherwise the
        // editor itself is returned.
        if (cachePrefs != null) {
            SharedPreferences.Editor spEditor = cachePrefs.edit();
            if (spEditor != null) {
                spEditor.remove(prefix + "recently_played_tracks_cache_v1");
                spEditor.remove(prefix + "recently_played_albums_cache_v1");
                spEditor.remove(prefix + "home_recommendations_json");
                // The unprefixed keys are removed as well, so entries stored without a user prefix
                // are cleared too.
                spEditor.remove("recently_played_tracks_cache_v1");
                spEditor.remove("recently_played_albums_cache_v1");
                spEditor.remove("home_recommendations_json");
                // apply updates the in-memory values at once and writes to disk asynchronously, so
                // the caller is not blocked.
                spEditor.apply();
                return spEditor;
            }
        }
        return null;
    }
}
