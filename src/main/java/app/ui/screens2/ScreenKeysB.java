/*
 * Four more static composable lambda wrappers, each built once from a fixed key and a lambda owned
 * by ScreenContentLambda, ListItemRenderer or ContentLambdas2; reading them initializes those
 * classes first.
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
public abstract class ScreenKeysB {

    @NotNull public static final ComposableLambda headerKey = ComposableLambdaKt.composableLambdaInstance(-1027534433,
            false, ScreenContentLambda.backButton);

    /**
     * listKey wraps ListItemRenderer.PRIMARY_RENDERER, while ScreenKeysC.bodyKey wraps its
     * SECONDARY_RENDERER.
     */
    @NotNull public static final ComposableLambda listKey = ComposableLambdaKt.composableLambdaInstance(477831260,
            false, ListItemRenderer.PRIMARY_RENDERER);

    @NotNull public static final ComposableLambda footerKey = ComposableLambdaKt.composableLambdaInstance(742161367,
            false, ContentLambdas2.spacer16);

    @NotNull public static final ComposableLambda dialogKey = ComposableLambdaKt.composableLambdaInstance(295992269,
            false, ContentLambdas2.topTracksHeader);
}
