/*
 * Re-renders AppScreens.Tagline when invoked with a Composer, using the modifier, size and two
 * colors captured at construction, so the same call can be replayed later with the same arguments.
 */
package app.ui.artist;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.ui.screens.AppScreens;

public final class DurationLambda implements Function2 {
   public final androidx.compose.ui.Modifier modifier;
   public final float size;
   public final long firstColor;
   public final long secondColor;

   public DurationLambda(androidx.compose.ui.Modifier modifier, float size, long firstColor, long secondColor, int flags) {
      this.modifier = modifier;
      this.size = size;
      this.firstColor = firstColor;
      this.secondColor = secondColor;
   }

   public final Object invoke(Object p0, Object p1) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)p0;
      // The changed argument comes from a fixed constant rather than from the second invoke
      // argument, which is never read.
      int changedValue = A0.b_2.C(3505);
      AppScreens.Tagline(this.modifier, this.size, this.firstColor, this.secondColor, composer, changedValue);
      return Unit.INSTANCE;
   }
}
