package app.ui.screens2;

import android.content.SharedPreferences;

/**
 * Suspend block that yields the stored grid-view flag.
 */
public final class GridViewPreferenceLoader extends P7.i_2 implements X7.e_2 {
   public final SharedPreferences preferences;

   public GridViewPreferenceLoader(SharedPreferences preferences, N7.d_2 continuation) {
      super(2, continuation);
      this.preferences = preferences;
   }

   @Override
   public final N7.d_2 create(Object value, N7.d_2 continuation) {
      return new GridViewPreferenceLoader(this.preferences, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      h8.B_2 coroutineScope = (h8.B_2)scope;
      N7.d_2 completion = (N7.d_2)continuation;
      return ((GridViewPreferenceLoader)this.create(coroutineScope, completion)).invokeSuspend(J7.q_2.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      O7.a_2 suspended = O7.a_2.COROUTINE_SUSPENDED;
      f6.c_2.O(result);
      // Returns false when "library_is_grid_view" was never written. The read runs synchronously
      // with no suspension point.
      return this.preferences.getBoolean("library_is_grid_view", false);
   }
}
