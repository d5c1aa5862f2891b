/*
 * A coroutine body that reads an int state once when it runs and calls the given action only if
 * that value is 3; it completes without suspending.
 */
package app.ui.screens2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PlayerStateCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Function0 action;
   public final androidx.compose.runtime.MutableIntState intCallback;

   public PlayerStateCheckCoroutine(Function0 action, androidx.compose.runtime.MutableIntState intCallback, Continuation completion) {
      super(2, completion);
      this.action = action;
      this.intCallback = intCallback;
   }

   public final Continuation create(Object pauseRes, Continuation completion) {
      return new PlayerStateCheckCoroutine(this.action, this.intCallback, completion);
   }

   public final Object invoke(Object scope, Object pause) {
      // invoke uses create to build a fresh copy bound to the given continuation, runs that copy's
      // body directly and returns Unit. The captured action and state carry over to the copy.
      PlayerStateCheckCoroutine coroutine = (PlayerStateCheckCoroutine)this.create((CoroutineScope)scope, (Continuation)pause);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   public final Object invokeSuspend(Object pause) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      f6.c_2.O(pause);
      int currentState = this.intCallback.getIntValue();
      // For example, a state of 3 triggers the action once, while 0 or 4 leaves it untouched;
      // later changes to the state are not watched.
      if(3 == currentState) {
         this.action.invoke();
      }

      return Unit.INSTANCE;
   }
}
