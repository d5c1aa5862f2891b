/*
 * Coroutine body that, when run, passes four further coroutine objects, ChannelDrainCoroutine,
 * DeltaFlowCoroutine, CollectorCoroutine and FlowCollectCoroutine, to one helper along with the
 * scope it was started in. Each is built from the same LibrarySyncRepository and
 * LibraryRepository, and the body does no other work itself. Unlike the other jobs here, create
 * keeps the value it is given as scope, and invokeSuspend casts that value back to CoroutineScope.
 */
package app.sync;

import app.library.LibrarySyncRepository;

public final class LibraryRefreshCoroutine extends P7.i_2 implements X7.e_2 {
    public Object scope;
    public final LibrarySyncRepository repositoryOwner;
    public final LibraryRepository target;

    public LibraryRefreshCoroutine(LibrarySyncRepository libraryManager, LibraryRepository libraryRepository, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.repositoryOwner = libraryManager;
        this.target = libraryRepository;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        LibraryRefreshCoroutine libraryRefreshCoroutine = new LibraryRefreshCoroutine(this.repositoryOwner, this.target, continuation);
        // Only create sets scope; an instance made by the constructor alone would hand a null
        // scope to the helper.
        libraryRefreshCoroutine.scope = value;
        return libraryRefreshCoroutine;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LibraryRefreshCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(J7.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineSingletons = O7.a_2.COROUTINE_SUSPENDED;
        f6.c_2.O(result);
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.scope;
        LibrarySyncRepository libraryManager = this.repositoryOwner;
        LibraryRepository libraryRepository = this.target;
        // The four handovers happen in this fixed order, each with a fresh coroutine object built
        // with a null continuation, and the same trailing arguments, two nulls and 3, passed every
        // time.
        h8.D_2.x(coroutineScope, null, null, new ChannelDrainCoroutine(libraryManager, libraryRepository, null), 3);
        h8.D_2.x(coroutineScope, null, null, new DeltaFlowCoroutine(libraryManager, libraryRepository, null), 3);
        h8.D_2.x(coroutineScope, null, null, new CollectorCoroutine(libraryManager, libraryRepository, null), 3);
        h8.D_2.x(coroutineScope, null, null, new FlowCollectCoroutine(libraryManager, libraryRepository, null), 3);
        return J7.q_2.a;
    }
}
