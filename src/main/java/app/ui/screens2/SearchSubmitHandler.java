/*
 * Captures everything a row composable needs at construction and replays it into a single call
 * whenever it is invoked with a composer. TitleSubtitleRowKt is referenced without an import, so
 * it resolves within this package.
 */
package app.ui.screens2;

import app.ui.components.LibraryComponentsKt;

import java.util.List;

/**
 * Forwards six captured values to TitleSubtitleRowKt.titleSubtitleRow each time it is invoked.
 */
public final class SearchSubmitHandler implements X7.e_2 {
   public final String title;
   public final String subtitle;
   public final androidx.compose.ui.graphics.vector.ImageVector icon;
   public final List items;
   public final kotlin.jvm.functions.Function0 onClick;
   public final androidx.compose.ui.Modifier modifier;

   public SearchSubmitHandler(String title, String subtitle, androidx.compose.ui.graphics.vector.ImageVector icon, List items, kotlin.jvm.functions.Function0 onClick, androidx.compose.ui.Modifier modifier, int changed) {
      this.title = title;
      this.subtitle = subtitle;
      this.icon = icon;
      this.items = items;
      this.onClick = onClick;
      this.modifier = modifier;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
      // The flags are built from A0.b_2.C(3079), unlike the A0.b_2.C(1) used by the other
      // composable forwarders in this package.
      int changedFlags = A0.b_2.C(3079);
      String title = this.title;
      String subtitle = this.subtitle;
      androidx.compose.ui.graphics.vector.ImageVector icon = this.icon;
      List items = this.items;
      kotlin.jvm.functions.Function0 onClick = this.onClick;
      androidx.compose.ui.Modifier modifier = this.modifier;
      // title and subtitle are both Strings, so swapping them here would compile and show each
      // text in the other's place.
      TitleSubtitleRowKt.titleSubtitleRow(title, subtitle, icon, items, onClick, modifier, composer, changedFlags);
      return J7.q_2.a;
   }
}
