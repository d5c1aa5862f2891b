/*
 * Re-renders AppScreens.BrandLogo when invoked with a Composer, using the modifier, size and three
 * colors captured at construction; the call passes them in field order.
 */
package app.ui.artist;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.ui.screens.AppScreens;

public final class FloatLongLambda implements Function2 {
   public final androidx.compose.ui.Modifier modifier;
   public final float size;
   public final long firstColor;
   public final long secondColor;
   public final long thirdColor;

   public FloatLongLambda(androidx.compose.ui.Modifier modifier, float size, long firstColor, long secondColor, long thirdColor, int flags) {
      this.modifier = modifier;
      this.size = size;
      this.firstColor = firstColor;
      this.secondColor = secondColor;
      this.thirdColor = thirdColor;
   }

   public final Object invoke(Object p0, Object p1) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)p0;
      // The changed argument is a fixed constant, and the second invoke argument is never read.
      int changedValue = A0.b_2.C(433);
      AppScreens.BrandLogo(this.modifier, this.size, this.firstColor, this.secondColor, this.thirdColor, composer, changedValue);
      return Unit.INSTANCE;
   }
}
