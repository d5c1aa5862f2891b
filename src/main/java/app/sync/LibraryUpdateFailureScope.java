/*
 * Coroutine body with the same behaviour as LibraryUpdateErrorScope. It sends the fixed Italian
 * text meaning "Unable to update the library." to the repository's remoteSource. invoke builds a
 * fresh copy, runs invokeSuspend directly and returns Unit.
 */
package app.sync;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class LibraryUpdateFailureScope extends SuspendLambda implements Function2<Object, Object, Object> {
	public final LibraryRepository repository;

	public LibraryUpdateFailureScope(LibraryRepository repository, Continuation continuation) {
		super(2, continuation);
		this.repository = repository;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation) {
		return new LibraryUpdateFailureScope(this.repository, continuation);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		LibraryUpdateFailureScope failureScope = (LibraryUpdateFailureScope) create((CoroutineScope) obj, (Continuation) obj2);
		Unit unit = Unit.INSTANCE;
		failureScope.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		f6.c_2.O(obj);
		// The body has no suspension point, so the message is delivered during invoke itself.
		this.repository.remoteSource.invoke("Impossibile aggiornare la libreria.");
		return Unit.INSTANCE;
	}
}
