/*
 * Click handler with no arguments that passes a fixed value, chosen by variant, to a one-argument
 * callback; the callback decides what the value means.
 */
package app.ui.artist;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NavigationClickLambda implements Function0 {
   public final int variant;
   public final Function1 callback;

   public NavigationClickLambda(Function1 callback, int variant) {
      this.variant = variant;
      this.callback = callback;
   }

   public final Object invoke() {
      // Variant 0 passes "home" and variant 1 passes "profile". Variant 2 passes Boolean true, so
      // that callback must accept a Boolean. Variants 3 and 4, and any other value, pass an empty
      // string.
      switch (this.variant) {
         case 0: {
            this.callback.invoke("home");
            return Unit.INSTANCE;
         }
         case 1: {
            this.callback.invoke("profile");
            return Unit.INSTANCE;
         }
         case 2: {
            this.callback.invoke(true);
            return Unit.INSTANCE;
         }
         case 3: {
            this.callback.invoke("");
            return Unit.INSTANCE;
         }
         case 4: {
            this.callback.invoke("");
            return Unit.INSTANCE;
         }
         default: {
            this.callback.invoke("");
            return Unit.INSTANCE;
         }
      }
   }
}
