/*
 * Runs as a coroutine body that reads the boolean stored under "library_is_grid_view" and returns
 * it as the run's result. create copies the preferences reference into a new instance for each
 * run, and invoke performs the read on that copy in a single step.
 */
package app.ui.screens2;

import android.content.SharedPreferences;

public final class GridViewPreferenceLoader extends P7.i_2 implements X7.e_2 {
   public final SharedPreferences preferences;

   public GridViewPreferenceLoader(SharedPreferences preferences, kotlin.coroutines.Continuation continuation) {
      super(2, continuation);
      this.preferences = preferences;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
      return new GridViewPreferenceLoader(this.preferences, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope)scope;
      kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation)continuation;
      return ((GridViewPreferenceLoader)this.create(coroutineScope, completion)).invokeSuspend(J7.q_2.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = O7.a_2.COROUTINE_SUSPENDED;
      f6.c_2.O(result);
      // getBoolean gives the default false when the key is absent and throws ClassCastException if
      // the key holds a non-boolean. The result is boxed because invokeSuspend returns Object.
      return this.preferences.getBoolean("library_is_grid_view", false);
   }
}
