/*
 * Takes a Float, truncates it to an int and passes it, with the captured index, to the
 * two-argument onChange handler, but only while the captured state reports enabled.
 */
package app.ui.artist;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.viewmodel.EqualizerUiState;

public final class FloatClickLambda implements Function1 {
   public final EqualizerUiState state;
   public final Function2 onChange;
   public final int index;

   public FloatClickLambda(EqualizerUiState state, Function2 onChange, int index) {
      this.state = state;
      this.onChange = onChange;
      this.index = index;
   }

   public final Object invoke(Object p1) {
      float value = (Float)p1;
      if (this.state.getEnabled()) {
         Function2 callback = this.onChange;
         int param = this.index;
         // The cast truncates toward zero, so 3.9f becomes 3 and -2.7f becomes -2.
         int param2 = (int)value;
         callback.invoke(Integer.valueOf(param), Integer.valueOf(param2));
      }
      return Unit.INSTANCE;
   }
}
