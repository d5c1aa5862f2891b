/*
 * Renders the library content each time it is invoked by passing its captured state, together with
 * the composer it receives, to LibraryComponentsKt.libraryContent. The constructor stores a user
 * profile, four item lists, a selected index, a set of selected ids, a query string, three flags
 * and eighteen callbacks. invoke passes all of them back out in the same order on every call, so
 * repeated invocations render from identical inputs until a new handler is built.
 */
package app.ui.screens2;

import com.example.spotifyclone.model.UserProfile;

import app.ui.components.LibraryComponentsKt;

import java.util.List;
import java.util.Set;

public final class PlayerScreenHandler implements X7.e_2 {
   public final UserProfile profile;
   public final List firstItems;
   public final List secondItems;
   public final List thirdItems;
   /**
    * Passed through unchanged. No range check happens in this class, so an index outside any list
    * reaches libraryContent as is.
    */
   public final int selectedIndex;
   public final List fourthItems;
   public final Set selectedIds;
   public final String query;
   public final boolean firstFlag;
   public final kotlin.jvm.functions.Function0 onFirstAction;
   public final kotlin.jvm.functions.Function0 onSecondAction;
   public final kotlin.jvm.functions.Function0 onThirdAction;
   public final kotlin.jvm.functions.Function0 onFourthAction;
   public final kotlin.jvm.functions.Function0 onFifthAction;
   public final kotlin.jvm.functions.Function1 onFirstItem;
   public final kotlin.jvm.functions.Function1 onSecondItem;
   public final kotlin.jvm.functions.Function1 onThirdItem;
   public final kotlin.jvm.functions.Function1 onFourthItem;
   public final kotlin.jvm.functions.Function1 onFifthItem;
   public final kotlin.jvm.functions.Function1 onSixthItem;
   public final kotlin.jvm.functions.Function0 onSixthAction;
   public final kotlin.jvm.functions.Function0 onSeventhAction;
   public final kotlin.jvm.functions.Function1 onSeventhItem;
   public final kotlin.jvm.functions.Function1 onEighthItem;
   public final kotlin.jvm.functions.Function1 onNinthItem;
   public final boolean secondFlag;
   public final kotlin.jvm.functions.Function1 onTenthItem;
   public final boolean thirdFlag;
   public final kotlin.jvm.functions.Function0 onEighthAction;

   /**
    * Every argument is stored exactly as given, with no copy and no null check. The lists and set
    * are therefore the caller's own objects, and any change the caller makes to them shows up in
    * the next render.
    */
   public PlayerScreenHandler(UserProfile profile, List firstItems, List secondItems, List thirdItems, int selectedIndex, List fourthItems, Set selectedIds, String query, boolean firstFlag, kotlin.jvm.functions.Function0 onFirstAction, kotlin.jvm.functions.Function0 onSecondAction, kotlin.jvm.functions.Function0 onThirdAction, kotlin.jvm.functions.Function0 onFourthAction, kotlin.jvm.functions.Function0 onFifthAction, kotlin.jvm.functions.Function1 onFirstItem, kotlin.jvm.functions.Function1 onSecondItem, kotlin.jvm.functions.Function1 onThirdItem, kotlin.jvm.functions.Function1 onFourthItem, kotlin.jvm.functions.Function1 onFifthItem, kotlin.jvm.functions.Function1 onSixthItem, kotlin.jvm.functions.Function0 onSixthAction, kotlin.jvm.functions.Function0 onSeventhAction, kotlin.jvm.functions.Function1 onSeventhItem, kotlin.jvm.functions.Function1 onEighthItem, kotlin.jvm.functions.Function1 onNinthItem, boolean secondFlag, kotlin.jvm.functions.Function1 onTenthItem, boolean thirdFlag, kotlin.jvm.functions.Function0 onEighthAction, int changed) {
      this.profile = profile;
      this.firstItems = firstItems;
      this.secondItems = secondItems;
      this.thirdItems = thirdItems;
      this.selectedIndex = selectedIndex;
      this.fourthItems = fourthItems;
      this.selectedIds = selectedIds;
      this.query = query;
      this.firstFlag = firstFlag;
      this.onFirstAction = onFirstAction;
      this.onSecondAction = onSecondAction;
      this.onThirdAction = onThirdAction;
      this.onFourthAction = onFourthAction;
      this.onFifthAction = onFifthAction;
      this.onFirstItem = onFirstItem;
      this.onSecondItem = onSecondItem;
      this.onThirdItem = onThirdItem;
      this.onFourthItem = onFourthItem;
      this.onFifthItem = onFifthItem;
      this.onSixthItem = onSixthItem;
      this.onSixthAction = onSixthAction;
      this.onSeventhAction = onSeventhAction;
      this.onSeventhItem = onSeventhItem;
      this.onEighthItem = onEighthItem;
      this.onNinthItem = onNinthItem;
      this.secondFlag = secondFlag;
      this.onTenthItem = onTenthItem;
      this.thirdFlag = thirdFlag;
      this.onEighthAction = onEighthAction;
   }

   /**
    * The first argument is cast to Composer, which throws ClassCastException for any other type.
    */
   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
      // The flags handed to libraryContent come from A0.b_2.C(1) on every call.
      int changedFlags = A0.b_2.C(1);
      boolean thirdFlag = this.thirdFlag;
      kotlin.jvm.functions.Function0 onEighthAction = this.onEighthAction;
      // Argument order must match libraryContent's parameter order exactly. Neighbouring
      // parameters often share a type: eight Function0 callbacks, ten Function1 callbacks and four
      // Lists. Swapping two of them would still compile and would silently wire a callback or list
      // to the wrong slot.
      LibraryComponentsKt.libraryContent(this.profile, this.firstItems, this.secondItems, this.thirdItems, this.selectedIndex, this.fourthItems, this.selectedIds, this.query, this.firstFlag, this.onFirstAction, this.onSecondAction, this.onThirdAction, this.onFourthAction, this.onFifthAction, this.onFirstItem, this.onSecondItem, this.onThirdItem, this.onFourthItem, this.onFifthItem, this.onSixthItem, this.onSixthAction, this.onSeventhAction, this.onSeventhItem, this.onEighthItem, this.onNinthItem, this.secondFlag, this.onTenthItem, thirdFlag, onEighthAction, composer, changedFlags);
      // Returns J7.q_2.a regardless of what libraryContent did.
      return J7.q_2.a;
   }
}
