/*
 * Renders a rail destination either as its icon (variant 0) or as its title text (variant 1),
 * using the selected flag to pick between two looks. The constructor chosen sets the variant, and
 * only the argument order differs between them.
 */
package app.ui.artist;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import v0.M2_2;
import v0.R2_2;
import v0.S2_2;

public final class ThemedTextLambda implements Function2 {
   public final int variant;
   public final RailDestination destination;
   public final boolean selected;

   /**
    * Taking the destination first sets variant 1, the text branch.
    */
   public ThemedTextLambda(RailDestination destination, boolean selected) {
      this.variant = 1;
      this.destination = destination;
      this.selected = selected;
   }

   /**
    * Taking selected first sets variant 0, the icon branch.
    */
   public ThemedTextLambda(boolean selected, RailDestination destination) {
      this.variant = 0;
      this.selected = selected;
      this.destination = destination;
   }

   public final Object invoke(Object p0, Object p1) {
      switch (this.variant) {
         case 0: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)p0;
            // This branch reads the changed bits from the second invoke argument, unlike the other
            // classes here, because it does its own skip check.
            int changed = ((Number)p1).intValue();
            // Compose only when the arguments changed or the composer cannot skip.
            boolean shouldCompose = (changed & 3) != 2 || !composer.getSkipping();
            if (shouldCompose) {
               // The selected icon is shown when selected is true and the unselected icon
               // otherwise, and the destination title is passed along with it.
               v0.q0_2.a(this.selected ? this.destination.getSelectedIcon() : this.destination.getUnselectedIcon(), this.destination.getTitle(), androidx.compose.foundation.layout.d_2.m(M0.o_2.a, 24), 0L, composer, 384, 8);
            } else {
               composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
         }
         default: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)p0;
            int changed = ((Number)p1).intValue();
            // For example, changed 6 gives 6 & 3 = 2, so the text is skipped if the composer is
            // skipping, while changed 1 gives 1 and the text is always composed.
            boolean shouldCompose = (changed & 3) != 2 || !composer.getSkipping();
            if (shouldCompose) {
               // The text style is copied from the theme style read from the composer, with the
               // font size and weight overridden, and the weight depends on selected.
               M2_2.b(this.destination.getTitle(), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                     w1.K_2.a(((R2_2) composer.consume(S2_2.a)).o, 0L, B.e_2.z(11), this.selected ? A1.v_2.V : A1.v_2.S, null, null, 0L, 0L, null, 16777209),
                     composer, 0, 0, 65534);
            } else {
               composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
         }
      }
   }
}
