/*
 * Holds four untyped slots and a variant number, and when invoked with a Composer it casts the
 * slots to the parameter types of one of nine composables and calls it. Each constructor places
 * its arguments in different slots, so the slot that holds, say, the modifier depends on the
 * variant. The slot contents must match what the chosen case casts them to, or the call fails at
 * invoke time with a ClassCastException instead of at construction.
 */
package app.ui.artist;

import com.example.spotifyclone.model.PartyInviteNotification;
import com.example.spotifyclone.model.Playlist;
import com.example.spotifyclone.model.Track;
import com.example.spotifyclone.party.PartyUiState;
import app.ui.components.LibraryComponentsKt;
import app.ui.components.LyricsUiKt;
import app.ui.components.PartyScreensKt;
import app.ui.components.ScreenComponents;
import java.io.Serializable;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.ui.components2.PlayerScreens;
import app.ui.screens.AppScreens;
import app.ui.screens2.SearchComponents;
import app.theme.AuroraPalette;

// Each variant recomposes a different composable from the four captured values.
public final class MultiActionLambda implements Function2 {
   /**
    * Picks the switch branch in invoke: values 0 to 7 each map to one composable, and any other
    * value falls to the default, which calls showTrackInfo.
    */
   public final int variant;
   /**
    * The slots are reused across variants with different types, so the casts in each case are the
    * only record of what each slot must hold.
    */
   public final Object third;
   public final Object first;
   public final Object second;
   public final Object fourth;

   /**
    * With this general constructor the caller supplies the variant and must fill the slots in the
    * layout that case expects; for variant 0, first holds the title, third the subtitle, fourth
    * the action label and second the callback.
    */
   public MultiActionLambda(Object first, Object second, Object third, Object fourth, int flags, int variant) {
      this.variant = variant;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
   }

   /**
    * Fixes variant 7, storing content in third, title in first, the click callback in second and
    * the modifier in fourth, which is the order SectionWithContent is called with.
    */
   public MultiActionLambda(I0.f_2 content, String title, Function0 onClick, M0.o_2 modifier, int flags) {
      this.variant = 7;
      this.third = content;
      this.first = title;
      this.second = onClick;
      this.fourth = modifier;
   }

   /**
    * Fixes variant 3. The modifier goes in third and the icon in fourth, which is where case 3
    * reads them for FilterChip.
    */
   public MultiActionLambda(androidx.compose.ui.Modifier modifier, androidx.compose.ui.graphics.vector.ImageVector icon, String label, Function0 onClick, int flags) {
      this.variant = 3;
      this.third = modifier;
      this.fourth = icon;
      this.first = label;
      this.second = onClick;
   }

   /**
    * Fixes variant 8, which has no case of its own and reaches the default branch; here the
    * modifier sits in second and content in fourth.
    */
   public MultiActionLambda(Track track, String value, I0.f_2 content, M0.o_2 modifier, int flags) {
      this.variant = 8;
      this.third = track;
      this.first = value;
      this.fourth = content;
      this.second = modifier;
   }

   /**
    * The action always lands in second and the items in third; for variant 5, third must be an
    * ArrayList of options and fourth the palette.
    */
   public MultiActionLambda(Object primary, Serializable items, Object extra, Function0 action, int flags, int variant) {
      this.variant = variant;
      this.first = primary;
      this.third = items;
      this.fourth = extra;
      this.second = action;
   }

   public final Object invoke(Object p0, Object p1) {
      switch (this.variant) {
         case 0: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)p0;
            // Cases 0, 1, 2 and 4 pass the same constant as the changed value. No case reads the
            // second invoke argument.
            int changedValue = A0.b_2.C(1);
            String title = (String)this.first;
            String subtitle = (String)this.third;
            String actionLabel = (String)this.fourth;
            Function0 onAction = (Function0)this.second;
            PlayerScreens.titleHeader(title, subtitle, actionLabel, onAction, composer, changedValue);
            return Unit.INSTANCE;
         }
         case 1: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)p0;
            int changedValue = A0.b_2.C(1);
            PartyScreensKt.showPartyHeader((PartyUiState)this.first, (Function0)this.second, (Function0)this.third, (M0.o_2)this.fourth, composer, changedValue);
            return Unit.INSTANCE;
         }
         case 2: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)p0;
            int changedValue = A0.b_2.C(1);
            LyricsUiKt.partyInviteBanner((PartyInviteNotification)this.first, (Function0)this.second, (Function0)this.third, (M0.o_2)this.fourth, composer, changedValue);
            return Unit.INSTANCE;
         }
         case 3: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)p0;
            int changedValue = A0.b_2.C(385);
            ScreenComponents.FilterChip((androidx.compose.ui.Modifier)this.third, (androidx.compose.ui.graphics.vector.ImageVector)this.fourth, (String)this.first, (Function0)this.second, composer, changedValue);
            return Unit.INSTANCE;
         }
         case 4: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)p0;
            int changedValue = A0.b_2.C(1);
            LibraryComponentsKt.playlistCard((Playlist)this.first, (Function0)this.second, (Function0)this.third, (androidx.compose.ui.Modifier)this.fourth, composer, changedValue);
            return Unit.INSTANCE;
         }
         case 5: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)p0;
            int changedValue = A0.b_2.C(3073);
            // The third slot must be an ArrayList in particular, since any other Serializable
            // fails this cast.
            ArrayList options = (ArrayList)this.third;
            AuroraPalette palette = (AuroraPalette)this.fourth;
            Function0 onDismiss = (Function0)this.second;
            LyricsUiKt.trackOptions((Track)this.first, options, palette, onDismiss, composer, changedValue);
            return Unit.INSTANCE;
         }
         case 6: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)p0;
            int changedValue = A0.b_2.C(3463);
            // Case 6 expects an ImageVector in second, where the other variants keep a callback,
            // and strings in the first, third and fourth slots.
            AppScreens.SettingsItem((String)this.first, (androidx.compose.ui.graphics.vector.ImageVector)this.second, (String)this.third, (String)this.fourth, composer, changedValue);
            return Unit.INSTANCE;
         }
         case 7: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)p0;
            int changedValue = A0.b_2.C(55);
            SearchComponents.SectionWithContent((I0.f_2)this.third, (String)this.first, (Function0)this.second, (M0.o_2)this.fourth, composer, changedValue);
            return Unit.INSTANCE;
         }
         // Reached by variant 8 and by any value not listed above.
         default: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)p0;
            int changedValue = A0.b_2.C(24577);
            Track track = (Track)this.third;
            I0.f_2 content = (I0.f_2)this.fourth;
            M0.o_2 modifier = (M0.o_2)this.second;
            PartyScreensKt.showTrackInfo(track, (String)this.first, content, modifier, composer, changedValue);
            return Unit.INSTANCE;
         }
      }
   }
}
