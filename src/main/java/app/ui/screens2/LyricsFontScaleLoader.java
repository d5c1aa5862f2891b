/*
 * A coroutine body that reads one integer from the given SharedPreferences and returns it boxed,
 * finishing without suspending. invoke goes through create to build a fresh instance bound to the
 * caller's continuation and runs invokeSuspend on it at once.
 */
package app.ui.screens2;

import android.content.SharedPreferences;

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
 * LyricsFontScaleLoader - suspend lambda loading the lyrics font scale.
 *
 * Reads the lyrics font scale preference from SharedPreferences.
 *
 * @param preferences SharedPreferences instance containing lyrics settings
 */
public final class LyricsFontScaleLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    @NotNull public final SharedPreferences preferences;

    public LyricsFontScaleLoader(@NotNull SharedPreferences preferences, @Nullable Continuation continuation) {
        super(2, continuation);
        this.preferences = preferences;
    }

    @NotNull
    public Continuation create(@Nullable Object obj, @NotNull Continuation continuation) {

        return new LyricsFontScaleLoader(this.preferences, continuation);
    }

    public Object invoke(Object obj, Object obj2) {

        // The first argument must be a CoroutineScope or the cast throws; create ignores it and
        // keeps only the preferences.
        return ((LyricsFontScaleLoader) this.create((CoroutineScope) obj, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Nullable
    public Object invokeSuspend(@NotNull Object result) {

        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed result passed in is rethrown here, before any read happens.
        ResultKt.throwOnFailure(result);

        // A missing key yields 0, while a value stored under this key as another type makes getInt
        // throw ClassCastException.
        int fontScale = this.preferences.getInt("lyrics_font_scale", 0);
        return Boxing.boxInt(fontScale);
    }
}
