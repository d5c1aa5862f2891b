/*
 * Implements a zero-argument function whose result is chosen by the kind code fixed at
 * construction, so one class can stand in for many small suppliers. invoke switches on kind. Some
 * branches build a value: a reflected transaction method, the current user id, the current time,
 * an int state starting at 60 or a ThemeConfig. Several pass a default of empty string, false,
 * null or SortOrder.CUSTOM to b_2.u. Others refresh a playback singleton and return Unit, and kind
 * 7 always throws.
 */
package app.database;

import androidx.compose.runtime.ProvidableCompositionLocal;
import A0.b_2;
import androidx.compose.runtime.MutableIntState;

import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import app.auth.AuthRepository;

import com.example.spotifyclone.playback.AudioRouteManager;
import com.example.spotifyclone.playback.SpatializerManager;

import java.lang.reflect.Method;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import theme.ThemeConfig;

import app.ui.screens2.SortOrder;

public final class LazyValueSupplier implements Function0 {
	/**
	 * Picks the branch invoke takes. Values 0 to 19 have their own cases, and any other value,
	 * negatives included, builds a ThemeConfig.
	 */
	public final int kind;

	public LazyValueSupplier(int kind) {
		this.kind = kind;
	}

	@Override
	public final Object invoke() {
		Object result = Unit.INSTANCE;
		Method method = null;
		switch (kind) {
			case 0:
				try {
					// Any Throwable raised during this lookup is swallowed, so a missing method or
					// class yields a null result instead of an exception, and callers must handle
					// null.
					Method mt = (Method) ((kotlin.Lazy) DatabaseReflection.beginTransactionLookup).getValue();
					if (mt != null) {
						// The beginTransaction overload is searched on the return type of the
						// lazily held Method, not on a fixed class. A null Method or a null return
						// type leaves the result null.
						Class<?> owner = mt.getReturnType();
						if (owner != null) {
							Class<?>[] declaredTypes = {
									Integer.TYPE,
									SQLiteTransactionListener.class,
									Integer.TYPE,
									CancellationSignal.class};
							method = owner.getDeclaredMethod("beginTransaction", declaredTypes);
						}

					}
				} catch (Throwable th) {
				}
				return method;
			case 1:
				return AuthRepository.INSTANCE.getCurrentUserId();
			case 2:
				return Long.valueOf(System.currentTimeMillis());
			case 3:
				result = "";
				return b_2.u(result);
			case 4:
				result = null;
				return b_2.u(result);
			case 5:
				result = null;
				return b_2.u(result);
			case 6:
				// A new int state starting at 60 is made on every call, so two invocations never
				// share state.
				return androidx.compose.runtime.SnapshotIntStateKt.mutableIntStateOf(60);
			case 7:
				throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
			case 8:
			// Kinds 8 and 9 do nothing and fall out of the switch, returning Unit.
			case 9:
				break;
			case 10:
				result = false;
				return b_2.u(result);
			case 11:
				result = "";
				return b_2.u(result);
			case 12:
				result = "";
				return b_2.u(result);
			case 13:
				result = "";
				return b_2.u(result);
			case 14:
				result = false;
				return b_2.u(result);
			case 15:
				result = "";
				return b_2.u(result);
			case 16:
				result = SortOrder.CUSTOM;
				return b_2.u(result);
			case 17:
				// Kinds 17 and 18 only ask a playback singleton to refresh and then return Unit.
				AudioRouteManager audioRouteManager = AudioRouteManager.INSTANCE;
				audioRouteManager.refreshRoute();
				return result;
			case 18:
				SpatializerManager spatializerManager = SpatializerManager.INSTANCE;
				SpatializerManager.refreshState(spatializerManager);
				return result;
			case 19:
				ProvidableCompositionLocal compositionLocal = z2.a_2.a;
				return null;
			default:
				return new ThemeConfig(null, false, false, false, null, 127);
		}
		return result;
	}
}
