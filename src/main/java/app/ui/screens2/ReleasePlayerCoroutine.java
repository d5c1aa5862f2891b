package app.ui.screens2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Runs once without suspending, and does nothing unless state.h.b() is true.
 */
public final class ReleasePlayerCoroutine extends SuspendLambda implements Function2 {
   public final h0.w_2 state;
   public final m1.V0_2 controller;
   public final R0.i_2 manager;

   public ReleasePlayerCoroutine(h0.w_2 state, m1.V0_2 pause, R0.i_2 pauseRes, Continuation completion) {
      super(2, completion);
      this.state = state;
      this.controller = pause;
      this.manager = pauseRes;
   }

   public final Continuation create(Object pause, Continuation completion) {
      m1.V0_2 currentController = this.controller;
      R0.i_2 currentManager = this.manager;
      return new ReleasePlayerCoroutine(this.state, currentController, currentManager, completion);
   }

   public final Object invoke(Object pause, Object completion) {
      ReleasePlayerCoroutine coroutine = (ReleasePlayerCoroutine)this.create((CoroutineScope)pause, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   public final Object invokeSuspend(Object pause) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      f6.c_2.O(pause);
      if(this.state.h.b()) {
         m1.V0_2 currentController = this.controller;
         // A non-null controller must be an m1.r0, or the cast throws before the manager is
         // reached.
         if(currentController != null) {
            ((m1.r0)currentController).a();
         }

         // This runs whenever the check passes, even when controller is null.
         R0.i_2.a(this.manager);
      }

      return Unit.INSTANCE;
   }
}
