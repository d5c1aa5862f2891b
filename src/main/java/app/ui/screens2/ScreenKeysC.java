/*
 * Eight static composable lambda wrappers, made once from fixed keys and lambdas of
 * ScreenContentLambda, ContentLambdas2 and ListItemRenderer and shared by every caller.
 */
package app.ui.screens2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import org.jetbrains.annotations.NotNull;

/*
 * Composable lambda singletons (continued).
 *
 * Stable key references for composer infrastructure.
 */
public abstract class ScreenKeysC {

    /**
     * headerKey and footerKey share names with fields of ScreenKeysB but are separate wrappers
     * with different keys and lambdas, so references need the class name to reach the right one.
     */
    @NotNull public static final ComposableLambda headerKey = ComposableLambdaKt.composableLambdaInstance(-1988189353,
            false, ScreenContentLambda.emptyStateLabel);

    /**
     * rowKey, cellKey and iconKey wrap spacer lambdas from ContentLambdas2: spacer6, spacer16Alt
     * and spacerRepeatedFour.
     */
    @NotNull public static final ComposableLambda rowKey = ComposableLambdaKt.composableLambdaInstance(855574517,
            false, ContentLambdas2.spacer6);

    @NotNull public static final ComposableLambda cellKey = ComposableLambdaKt.composableLambdaInstance(1508907687,
            false, ContentLambdas2.spacer16Alt);

    @NotNull public static final ComposableLambda badgeKey = ComposableLambdaKt.composableLambdaInstance(-1639475740,
            false, ContentLambdas2.noDownloadedSongs);

    @NotNull public static final ComposableLambda iconKey = ComposableLambdaKt.composableLambdaInstance(-144407448,
            false, ContentLambdas2.spacerRepeatedFour);

    @NotNull public static final ComposableLambda labelKey = ComposableLambdaKt.composableLambdaInstance(-1789303779,
            false, ContentLambdas2.searchSongsButton);

    @NotNull public static final ComposableLambda bodyKey = ComposableLambdaKt.composableLambdaInstance(1599909901,
            false, ListItemRenderer.SECONDARY_RENDERER);

    @NotNull public static final ComposableLambda footerKey = ComposableLambdaKt.composableLambdaInstance(1706513192,
            false, ScreenContentLambda.proBanner);
}
