/*
 * Re-renders PlayerScreens.renderTrackArt when invoked with a Composer, using the captured
 * modifier and color.
 */
package app.ui.artist;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.ui.components2.PlayerScreens;

public final class LongIntsLambda implements Function2 {
   public final androidx.compose.ui.Modifier modifier;
   public final long color;
   public final int changed;
   public final int defaults;

   public LongIntsLambda(androidx.compose.ui.Modifier modifier, long color, int changed, int defaults) {
      this.modifier = modifier;
      this.color = color;
      this.changed = changed;
      this.defaults = defaults;
   }

   public final Object invoke(Object p0, Object p1) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)p0;
      // Only the changed value has bit 0 forced on, e.g. 2 becomes 3. The defaults value is passed
      // unchanged as the last argument.
      int changedValue = A0.b_2.C(this.changed | 1);
      PlayerScreens.renderTrackArt(this.modifier, this.color, composer, changedValue, this.defaults);
      return Unit.INSTANCE;
   }
}
