/*
 * Coroutine body that, when shouldRun is true, passes the captured FocusRequester to R0.r_2.b once
 * and then completes with Unit. When shouldRun is false, the body finishes without touching the
 * target.
 */
package app.ui.artist;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RefreshSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   public final boolean shouldRun;
   public final androidx.compose.ui.focus.FocusRequester target;

   public RefreshSuspendLambda(boolean shouldRun, androidx.compose.ui.focus.FocusRequester target, Continuation completion) {
      super(2, completion);
      this.shouldRun = shouldRun;
      this.target = target;
   }

   /**
    * Builds a fresh instance that holds the same captured values, so each launch runs its own
    * coroutine state.
    */
   public final Continuation create(Object value, Continuation completion) {
      return new RefreshSuspendLambda(this.shouldRun, this.target, completion);
   }

   public final Object invoke(Object p1, Object p2) {
      // The first argument is cast to CoroutineScope, and invokeSuspend then starts with Unit as
      // its initial result.
      return ((RefreshSuspendLambda)this.create((kotlinx.coroutines.CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      f6.c_2.O(result);
      if (this.shouldRun) {
         R0.r_2.b(this.target);
      }
      return Unit.INSTANCE;
   }
}
