/*
 * Re-renders AppScreens.LogoImage when invoked with a Composer, using the captured modifier and
 * size; the call takes size and the changed value first and the modifier last.
 */
package app.ui.artist;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.ui.screens.AppScreens;

public final class FloatIntLambda implements Function2 {
   public final androidx.compose.ui.Modifier modifier;
   public final float size;
   public final int changed;

   public FloatIntLambda(androidx.compose.ui.Modifier modifier, float size, int changed) {
      this.modifier = modifier;
      this.size = size;
      this.changed = changed;
   }

   public final Object invoke(Object p0, Object p1) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)p0;
      // Bit 0 of the captured changed value is forced on before the call, e.g. 6 becomes 7 and 7
      // stays 7.
      int changedValue = A0.b_2.C(this.changed | 1);
      AppScreens.LogoImage(this.size, changedValue, composer, this.modifier);
      return Unit.INSTANCE;
   }
}
