/*
 * No-argument handler that writes a fixed integer into the shared MutableIntState; the integer
 * depends on the variant chosen at construction, and each call overwrites the previous value.
 */
package app.ui.artist;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IndexedClickLambda implements Function0 {
   public final int variant;
   public final androidx.compose.runtime.MutableIntState state;

   public IndexedClickLambda(androidx.compose.runtime.MutableIntState state, int variant) {
      this.variant = variant;
      this.state = state;
   }

   public final Object invoke() {
      // Variants 0 and 4 store 0, variant 3 stores 2, and variants 1, 2 and any other value store
      // 1; e.g. variant 7 stores 1.
      switch (this.variant) {
         case 0: {
            this.state.setIntValue(0);
            return Unit.INSTANCE;
         }
         case 1: {
            this.state.setIntValue(1);
            return Unit.INSTANCE;
         }
         case 2: {
            this.state.setIntValue(1);
            return Unit.INSTANCE;
         }
         case 3: {
            this.state.setIntValue(2);
            return Unit.INSTANCE;
         }
         case 4: {
            this.state.setIntValue(0);
            return Unit.INSTANCE;
         }
         default: {
            this.state.setIntValue(1);
            return Unit.INSTANCE;
         }
      }
   }
}
