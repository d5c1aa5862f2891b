/*
 * A composable body that stores fourteen values. On each call it passes twelve of them, with the
 * composer, to MusicScreensKt.AuthScreen; the other two, both ints, become flag arguments to that
 * call.
 */
package app.ui.screens2;

import app.ui.screens.MusicScreensKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TrackListContent2 implements Function2 {
   public final Function3 contentContent;
   public final kotlin.jvm.functions.Function4 modifier;
   public final Function3 bodyContent;
   public final Function2 footerContent;
   public final Function3 drawerState;
   public final Function2 drawerContent;
   public final String tablet;
   public final String phone;
   /**
    * Field names do not match the values they hold: tablet, phone, sw600_sm, sw600_xl and
    * reflectShape hold the constructor's isAlphaPhaseActiveProducer, isAlphaPhaseActiveChannel,
    * indication, onNavigate and onSignOut, in that order.
    */
   public final boolean sw600_sm;
   public final Function1 sw600_xl;
   public final Function1 reflectShape;
   public final Function0 navAction;
   public final int summaryFromFile;
   public final int disableWrapListOfNullable;

   public TrackListContent2(Function3 contentContent, kotlin.jvm.functions.Function4 modifier, Function3 bodyContent, Function2 footerContent, Function3 drawerState, Function2 drawerContent, String isAlphaPhaseActiveProducer, String isAlphaPhaseActiveChannel, boolean indication, Function1 onNavigate, Function1 onSignOut, Function0 navAction, int onSettings, int compareByDescending) {
      this.contentContent = contentContent;
      this.modifier = modifier;
      this.bodyContent = bodyContent;
      this.footerContent = footerContent;
      this.drawerState = drawerState;
      this.drawerContent = drawerContent;
      this.tablet = isAlphaPhaseActiveProducer;
      this.phone = isAlphaPhaseActiveChannel;
      this.sw600_sm = indication;
      this.sw600_xl = onNavigate;
      this.reflectShape = onSignOut;
      this.navAction = navAction;
      this.summaryFromFile = onSettings;
      this.disableWrapListOfNullable = compareByDescending;
   }

   public final Object invoke(Object obj, Object obj2) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)obj;
      ((Integer)obj2).intValue();
      // The stored int is ORed with 1 before A0.b_2.C, so its lowest bit is always set: a stored 6
      // becomes 7, and 7 stays 7.
      int changed = this.summaryFromFile;
      int changedFlags = A0.b_2.C(changed | 1);
      Function0 action = this.navAction;
      // The second stored int goes unchanged to the last argument, after a literal 0. The Integer
      // passed to invoke is unboxed and otherwise ignored.
      int defaults = this.disableWrapListOfNullable;
      MusicScreensKt.AuthScreen(this.contentContent, this.modifier, this.bodyContent, this.footerContent, this.drawerState, this.drawerContent, this.tablet, this.phone, this.sw600_sm, this.sw600_xl, this.reflectShape, action, composer, changedFlags, 0, defaults);
      return Unit.INSTANCE;
   }
}
