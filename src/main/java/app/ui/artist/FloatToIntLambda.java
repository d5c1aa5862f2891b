/*
 * Converts a Float to an int by truncation and passes it to the one-argument onChange, but only
 * while the captured state reports enabled; if it is disabled, the value is dropped and onChange
 * is not called.
 */
package app.ui.artist;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.viewmodel.EqualizerUiState;

public final class FloatToIntLambda implements Function1 {
   public final int variant;
   public final EqualizerUiState state;
   public final Function1 onChange;

   public FloatToIntLambda(EqualizerUiState state, Function1 onChange, int variant) {
      this.variant = variant;
      this.state = state;
      this.onChange = onChange;
   }

   public final Object invoke(Object p1) {
      float value = (Float)p1;
      // Both branches run the same steps, so every variant gives the same result: 42.8f arrives as
      // 42 when enabled.
      switch (this.variant) {
         case 0: {
            if (this.state.getEnabled()) {
               int param = (int)value;
               this.onChange.invoke(Integer.valueOf(param));
            }
            return Unit.INSTANCE;
         }
         default: {
            if (this.state.getEnabled()) {
               int param = (int)value;
               this.onChange.invoke(Integer.valueOf(param));
            }
            return Unit.INSTANCE;
         }
      }
   }
}
