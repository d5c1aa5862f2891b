/*
 * A coroutine body that, while a lazy list is scrolling, hides the software keyboard and passes
 * the focus manager to R0.i_2.a. It works from the list state, keyboard controller and focus
 * manager it was built with.
 */
package app.ui.screens2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Runs once without suspending, and does nothing unless the list is being scrolled.
 */
public final class ReleasePlayerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final androidx.compose.foundation.lazy.LazyListState state;
   /**
    * May be null, in which case only the focus step runs.
    */
   public final androidx.compose.ui.platform.SoftwareKeyboardController controller;
   public final androidx.compose.ui.focus.FocusManager manager;

   public ReleasePlayerCoroutine(androidx.compose.foundation.lazy.LazyListState state, androidx.compose.ui.platform.SoftwareKeyboardController pause, androidx.compose.ui.focus.FocusManager pauseRes, Continuation completion) {
      super(2, completion);
      this.state = state;
      this.controller = pause;
      this.manager = pauseRes;
   }

   /**
    * create copies all three captured values into a new instance bound to the given continuation;
    * the scope argument is not used.
    */
   public final Continuation create(Object pause, Continuation completion) {
      androidx.compose.ui.platform.SoftwareKeyboardController currentController = this.controller;
      androidx.compose.ui.focus.FocusManager currentManager = this.manager;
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
      // The scroll flag is read once, at the moment the body runs, so a scroll that starts later
      // does not trigger these steps.
      if(this.state.isScrollInProgress()) {
         androidx.compose.ui.platform.SoftwareKeyboardController currentController = this.controller;
         if(currentController != null) {
            ((androidx.compose.ui.platform.SoftwareKeyboardController)currentController).hide();
         }

         // This step runs whenever a scroll is in progress, whether or not a controller was
         // present.
         R0.i_2.a(this.manager);
      }

      return Unit.INSTANCE;
   }
}
