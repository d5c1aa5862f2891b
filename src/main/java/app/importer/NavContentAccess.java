package app.importer;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.BackStackEntryIdViewModel;
import androidx.navigation.compose.ComposeNavigator;
import androidx.navigation.compose.DialogNavigator;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

/**
 * Java reach of navigation-compose members that are internal in Kotlin and public in bytecode (javap):
 * the destinations' content and the back stack entry's BackStackEntryIdViewModel.
 */
public final class NavContentAccess {
    private NavContentAccess() {
    }

    /** DialogNavigator.Destination.content */
    public static Function3<NavBackStackEntry, Composer, Integer, Unit> dialogContent(DialogNavigator.Destination destination) {
        return destination.getContent$navigation_compose_release();
    }

    /** ComposeNavigator.Destination.content */
    public static Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> composableContent(ComposeNavigator.Destination destination) {
        return destination.getContent$navigation_compose_release();
    }

    /**
     * The key an entry's saveable state lives under: the id of the entry's BackStackEntryIdViewModel,
     * which keeps a reference to the holder so that it drops the state when the entry is cleared.
     */
    public static Object entryStateKey(ViewModelStoreOwner owner, SaveableStateHolder holder) {
        BackStackEntryIdViewModel viewModel = new ViewModelProvider(owner).get(BackStackEntryIdViewModel.class);
        viewModel.setSaveableStateHolderRef(new WeakReference<>(holder));
        return viewModel.getId();
    }

    /** DialogNavigator.onTransitionComplete(entry) */
    public static void onTransitionComplete(DialogNavigator navigator, NavBackStackEntry entry) {
        navigator.onTransitionComplete$navigation_compose_release(entry);
    }

    /** DialogHost's PopulateVisibleList: [visible] follows [transitionsInProgress], run with [composer]. */
    public static void populateVisibleList(java.util.List<NavBackStackEntry> visible, java.util.Collection<NavBackStackEntry> transitionsInProgress, Composer composer, int changed) {
        androidx.navigation.compose.DialogHostKt.PopulateVisibleList(visible, transitionsInProgress, composer, changed);
    }
}
