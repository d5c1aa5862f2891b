/*
 * A coroutine body that reads the saved lyrics offset for one track from SharedPreferences and
 * returns it as a boxed long, finishing without suspending. invoke goes through create, which
 * carries the preferences and track into a new instance tied to the caller's continuation, and
 * then runs invokeSuspend.
 */
package app.ui.screens2;

import android.content.SharedPreferences;

import com.example.spotifyclone.model.Track;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * LyricsOffsetLoader - suspend lambda loading the per-track lyrics offset.
 *
 * Reads the saved lyrics sync offset for a specific track from SharedPreferences.
 *
 * @param preferences SharedPreferences instance
 * @param track the track whose id forms the preference key
 */
public final class LyricsOffsetLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    @NotNull public final SharedPreferences preferences;

    @NotNull public final Track track;

    public LyricsOffsetLoader(@NotNull SharedPreferences preferences, @NotNull Track track,
                              @Nullable Continuation continuation) {
        super(2, continuation);
        this.preferences = preferences;
        this.track = track;
    }

    @NotNull
    public Continuation create(@Nullable Object obj, @NotNull Continuation continuation) {

        // The obj argument is ignored; only the captured preferences and track carry over to the
        // new instance.
        return new LyricsOffsetLoader(this.preferences, this.track, continuation);
    }

    public Object invoke(Object obj, Object obj2) {

        return ((LyricsOffsetLoader) this.create((CoroutineScope) obj, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Nullable
    public Object invokeSuspend(@NotNull Object result) {

        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed result passed in is rethrown before the read.
        ResultKt.throwOnFailure(result);

        // The key is the prefix joined with the track id, so a track with id 42 reads
        // lyrics_offset_42, and a track with no saved value gets 0.
        long offset = this.preferences.getLong("lyrics_offset_" + this.track.getId(), 0L);
        return Boxing.boxLong(offset);
    }
}
