/*
 * A composable body that holds twenty-six captured values: a title, six lists, a set of ids, a
 * string, a boolean and sixteen callbacks. On each call it passes them all unchanged to
 * SearchComponents.SearchScreen, together with the composer and a value from A0.b_2.C(1).
 */
package app.ui.screens2;

import java.util.List;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PlaylistScreenContent2 implements Function2 {
   public final String title;
   public final List tracks;
   public final List newReleases;
   public final List podcasts;
   public final List top;
   public final List moods;
   public final List scrolls;
   /**
    * Several field names differ from the constructor parameters that fill them; for example,
    * tablet comes from bg and phone from header. Go by the assignments in the constructor, not by
    * the names.
    */
   public final Set selectedIds;
   public final String tablet;
   public final boolean phone;
   public final Function1 sw600_sm;
   public final Function1 sw600_xl;
   public final Function1 reflectShape;
   public final Function0 summaryFromFile;
   public final Function1 disableWrapListOfNullable;
   public final Function1 assignWildcardsIfNullable;
   public final Function1 isNotAnnotated;
   public final Function1 isParameterMutable;
   public final Function1 isParameterPhantom;
   public final Function1 isVariableDefined;
   public final Function1 isPureTypeParameter;
   public final Function1 getVariance;
   public final Function1 getMany;
   public final Function1 getSupertypes;
   public final Function1 classifierReference;
   public final Function0 mockWrite;

   public PlaylistScreenContent2(String title, List tracks, List newReleases, List podcasts, List top, List moods, List scrolls, Set selectedIds, String bg, boolean header, Function1 onSearch, Function1 pager, Function1 menuOnBackOrGoToQuote, Function0 bottom, Function1 navBlocks, Function1 filters, Function1 restart, Function1 removeExpected, Function1 pauseRes, Function1 sort, Function1 generateProto, Function1 previews, Function1 pagerState, Function1 pagingItems, Function1 deleteProject, Function0 posterOfReceiverBlock, int additionalInterval) {
      // Fields are stored in constructor order, and invoke hands them on in the same order.
      // Because fourteen callbacks share the raw Function1 type, a swapped pair still compiles but
      // wires the wrong handler into the screen.
      this.title = title;
      this.tracks = tracks;
      this.newReleases = newReleases;
      this.podcasts = podcasts;
      this.top = top;
      this.moods = moods;
      this.scrolls = scrolls;
      this.selectedIds = selectedIds;
      this.tablet = bg;
      this.phone = header;
      this.sw600_sm = onSearch;
      this.sw600_xl = pager;
      this.reflectShape = menuOnBackOrGoToQuote;
      this.summaryFromFile = bottom;
      this.disableWrapListOfNullable = navBlocks;
      this.assignWildcardsIfNullable = filters;
      this.isNotAnnotated = restart;
      this.isParameterMutable = removeExpected;
      this.isParameterPhantom = pauseRes;
      this.isVariableDefined = sort;
      this.isPureTypeParameter = generateProto;
      this.getVariance = previews;
      this.getMany = pagerState;
      this.getSupertypes = pagingItems;
      this.classifierReference = deleteProject;
      this.mockWrite = posterOfReceiverBlock;
   }

   public final Object invoke(Object obj, Object obj2) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)obj;
      ((Integer)obj2).intValue();
      // The Integer argument is only unboxed, which throws if it is null, and its value is not
      // passed on; the flags come from A0.b_2.C(1) instead.
      int changedFlags = A0.b_2.C(1);
      Function0 finalAction = this.mockWrite;
      Function1 lastCallback = this.classifierReference;
      // SearchScreen receives the composer and the flags after all twenty-six values, with the
      // Function0 stored in mockWrite as the last value.
      SearchComponents.SearchScreen(this.title, this.tracks, this.newReleases, this.podcasts, this.top, this.moods, this.scrolls, this.selectedIds, this.tablet, this.phone, this.sw600_sm, this.sw600_xl, this.reflectShape, this.summaryFromFile, this.disableWrapListOfNullable, this.assignWildcardsIfNullable, this.isNotAnnotated, this.isParameterMutable, this.isParameterPhantom, this.isVariableDefined, this.isPureTypeParameter, this.getVariance, this.getMany, this.getSupertypes, lastCallback, finalAction, composer, changedFlags);
      return Unit.INSTANCE;
   }
}
