/*
 * When invoked with a Composer, renders an icon, title and subtitle through one of three
 * composables, chosen by variant. Two of them are in EqualizerPanels and one in StatsComposables.
 */
package app.ui.artist;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import screens.EqualizerPanels;
import app.ui.screens2.StatsComposables;

public final class StringLambda implements Function2 {
   public final int variant;
   public final androidx.compose.ui.graphics.vector.ImageVector icon;
   public final String title;
   public final String subtitle;

   /**
    * The caller passes the variant in. The icon comes first in the argument list, which tells this
    * constructor apart from the one that fixes variant 1.
    */
   public StringLambda(androidx.compose.ui.graphics.vector.ImageVector icon, String title, String subtitle, int flags, int variant) {
      this.variant = variant;
      this.icon = icon;
      this.title = title;
      this.subtitle = subtitle;
   }

   /**
    * Always sets variant 1, so the object renders policyItem; the only difference from the other
    * constructor is the argument order.
    */
   public StringLambda(String title, String subtitle, androidx.compose.ui.graphics.vector.ImageVector icon, int flags) {
      this.variant = 1;
      this.title = title;
      this.subtitle = subtitle;
      this.icon = icon;
   }

   public final Object invoke(Object p0, Object p1) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)p0;
      // Variant 0 renders EqualizerPanel, variant 1 renders policyItem, and any other value
      // renders EqualizerPanelRow.
      switch (this.variant) {
         case 0: {
            // The callees take the changed value and the Composer before the icon, title and
            // subtitle.
            EqualizerPanels.EqualizerPanel(A0.b_2.C(433), composer, this.icon, this.title, this.subtitle);
            return Unit.INSTANCE;
         }
         case 1: {
            int changedValue = A0.b_2.C(55);
            StatsComposables.policyItem(changedValue, composer, this.icon, this.title, this.subtitle);
            return Unit.INSTANCE;
         }
         default: {
            EqualizerPanels.EqualizerPanelRow(A0.b_2.C(49), composer, this.icon, this.title, this.subtitle);
            return Unit.INSTANCE;
         }
      }
   }
}
