/*
 * Draws a user's profile screen each time it is invoked. It passes its captured user id, public
 * profile, enabled flag, five callbacks and modifier, together with the composer it receives, to
 * MusicScreensKt.UserProfileScreen. Each invocation repeats the same call with the same stored
 * values.
 */
package app.ui.screens2;

import com.example.spotifyclone.model.PublicUserProfile;

import app.ui.screens.MusicScreensKt;

public final class PlaylistActionHandler implements X7.e_2 {
   public final String userId;
   public final PublicUserProfile profile;
   public final boolean enabled;
   public final kotlin.jvm.functions.Function1 onSelect;
   public final kotlin.jvm.functions.Function0 onBack;
   public final kotlin.jvm.functions.Function1 onOpen;
   public final kotlin.jvm.functions.Function2 onAction;
   public final kotlin.jvm.functions.Function1 onToggle;
   public final M0.o_2 modifier;

   public PlaylistActionHandler(String userId, PublicUserProfile profile, boolean enabled, kotlin.jvm.functions.Function1 onSelect, kotlin.jvm.functions.Function0 onBack, kotlin.jvm.functions.Function1 onOpen, kotlin.jvm.functions.Function2 onAction, kotlin.jvm.functions.Function1 onToggle, M0.o_2 modifier, int changed) {
      this.userId = userId;
      this.profile = profile;
      this.enabled = enabled;
      this.onSelect = onSelect;
      this.onBack = onBack;
      this.onOpen = onOpen;
      this.onAction = onAction;
      this.onToggle = onToggle;
      this.modifier = modifier;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
      // The flags come from A0.b_2.C(1), and a literal 0 fills UserProfileScreen's last argument
      // on every call.
      int changedFlags = A0.b_2.C(1);
      String userId = this.userId;
      kotlin.jvm.functions.Function1 onToggle = this.onToggle;
      M0.o_2 modifier = this.modifier;
      // onSelect, onOpen and onToggle all have type Function1, so only their position keeps each
      // callback on its intended parameter. A swap would compile without error.
      MusicScreensKt.UserProfileScreen(userId, this.profile, this.enabled, this.onSelect, this.onBack, this.onOpen, this.onAction, onToggle, modifier, composer, changedFlags, 0);
      return J7.q_2.a;
   }
}
