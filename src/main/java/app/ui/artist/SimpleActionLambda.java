/*
 * When invoked with a Composer, draws one of two placeholder composables with the captured
 * modifier, choosing by variant.
 */
package app.ui.artist;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.ui.components2.PlayerScreens;
import screens.Placeholders;

public final class SimpleActionLambda implements Function2 {
   public final int variant;
   public final androidx.compose.ui.Modifier modifier;

   public SimpleActionLambda(androidx.compose.ui.Modifier modifier, int flags, int variant) {
      this.variant = variant;
      this.modifier = modifier;
   }

   public final Object invoke(Object p0, Object p1) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)p0;
      // Variant 0 renders Placeholders.placeholder. Every other variant renders
      // PlayerScreens.placeholderSkeleton, and each branch passes its own fixed changed constant.
      switch (this.variant) {
         case 0: {
            int changedValue = A0.b_2.C(7);
            Placeholders.placeholder(this.modifier, composer, changedValue);
            return Unit.INSTANCE;
         }
         default: {
            int changedValue = A0.b_2.C(1);
            PlayerScreens.placeholderSkeleton(this.modifier, composer, changedValue);
            return Unit.INSTANCE;
         }
      }
   }
}
