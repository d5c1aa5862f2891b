/*
 * Composable content lambda that renders the onboarding artist-selection content. It captures the
 * items, the selected items, the loading flag, an id map and three callbacks, along with the
 * caller's changed flags. Each call forwards all of them to
 * OnboardingScreensKt.ArtistSelectionContent.
 */
package app.ui.screens2;

import androidx.compose.runtime.Composer;
import app.compose.runtime.ComposerKeys;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.onboarding.OnboardingScreensKt;

import java.util.List;
import java.util.Map;

public final class ScreenContentRenderer implements Function2 {
    public final List $items;
    public final List $selectedItems;
    public final boolean $isLoading;
    public final Map $itemsById;
    public final Function1 $onItemClick;
    public final Function1 $onItemLongClick;
    public final Function0 $onBack;
    public final int $$changed;

    public ScreenContentRenderer(List list, List list2, boolean z, Map map, Function1 function1, Function1 function12, Function0 function0, int i) {
        this.$items = list;
        this.$selectedItems = list2;
        this.$isLoading = z;
        this.$itemsById = map;
        this.$onItemClick = function1;
        this.$onItemLongClick = function12;
        this.$onBack = function0;
        this.$$changed = i;
    }

    @Override // app.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The stored flags always have bit 1 set before conversion. For example, a stored
        // $$changed of 6 becomes 7 and is passed to updateChangedFlags. The integer argument of
        // invoke is not used for this.
        int iC = ComposerKeys.updateChangedFlags(this.$$changed | 1);
        Map map = this.$itemsById;
        Function1 function1 = this.$onItemClick;
        Function1 function12 = this.$onItemLongClick;
        Function0 function0 = this.$onBack;
        // The order must follow ArtistSelectionContent's parameters: items, selected items,
        // loading flag, map, click, long-click and back callbacks, then the composer and the
        // flags.
        OnboardingScreensKt.ArtistSelectionContent(this.$items, this.$selectedItems, this.$isLoading, map, function1, function12, function0, composer, iC);
        return Unit.INSTANCE;
    }
}
