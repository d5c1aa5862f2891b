/*
 * Collects context menu entries as composable lambdas in a snapshot-observed list and renders them
 * in order with shared colors. addItem wraps a content lambda and an onClick provider into one
 * item. renderItems invokes each item with the colors, skips work when its inputs are unchanged,
 * and registers itself so it can recompose.
 */
package app.contextmenu;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import items.ContextMenuItemLambda;

import androidx.compose.runtime.internal.ComposableLambda;

import popup.RecomposeLambda;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.ScopeUpdateScope;

import androidx.compose.runtime.snapshots.SnapshotStateList;

public final class ContextMenuContent {
    public final SnapshotStateList items = new SnapshotStateList();

    public static void addItem(ContextMenuContent contextMenuContent, Function2 content, Function0 onClickProvider) {
        contextMenuContent.items.add(new I0.f_2(262103052, new ContextMenuItemLambda(content, onClickProvider), true));
    }

    public final void renderItems(ContextMenuColors colors, Composer composer, int i) {
        composer.startRestartGroup(1320309496);
        // Builds the change bits: 4 if colors changed or 2 if not, and 32 if this list changed or
        // 16 if not, combined with the caller's flags.
        int hasInvalidations = (composer.changed(colors) ? 4 : 2) | i | (composer.changed(this) ? 32 : 16);
        if (A0.s_2.O(composer, hasInvalidations & 1, (hasInvalidations & 0x13) != 18)) {
            // The size is read once, so items added during the loop are not rendered in this pass.
            int itemCount = this.items.size();
            for (int index = 0; index < itemCount; index++) {
                ((Function3) this.items.get(index)).invoke(colors, composer, hasInvalidations & 0xE);
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Stores a lambda that captures this, the colors and the original flags, so the group
            // can restart when it is invalidated.
            scope.updateScope(new RecomposeLambda(this, colors, i, 3));
        }
    }
}
