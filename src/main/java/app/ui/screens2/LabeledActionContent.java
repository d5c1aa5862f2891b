/*
 * A composable body that draws a section heading from a title, a callback and a modifier, with the
 * style chosen by mode: 0 calls SearchComponents.SectionTitleWithSeeAll and any other value calls
 * SearchComponents.SectionTitle.
 */
package app.ui.screens2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabeledActionContent implements Function2 {
   public final int mode;
   public final String title;
   public final Function0 onSeeAll;
   public final M0.o_2 modifier;

   public LabeledActionContent(String title, Function0 onSeeAll, M0.o_2 modifier, int flags, int mode) {
      this.mode = mode;
      this.title = title;
      this.onSeeAll = onSeeAll;
      this.modifier = modifier;
   }

   public final Object invoke(Object obj, Object obj2) {
      int currentMode = this.mode;
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)obj;
      ((Integer)obj2).getClass();
      // The cast above only type-checks the Integer argument, and its value is otherwise ignored;
      // a non-Integer throws ClassCastException.
      switch(currentMode) {
         case 0:
            // Each branch passes its own constant through A0.b_2.C (7 here, 1 below) and a
            // trailing 0.
            int i = A0.b_2.C(7);
            SearchComponents.SectionTitleWithSeeAll(this.title, this.onSeeAll, this.modifier, composer, i, 0);
            return Unit.INSTANCE;
         default:
            int changedFlags = A0.b_2.C(1);
            Function0 action = this.onSeeAll;
            M0.o_2 titleModifier = this.modifier;
            SearchComponents.SectionTitle(this.title, action, titleModifier, composer, changedFlags, 0);
            return Unit.INSTANCE;
      }
   }
}
