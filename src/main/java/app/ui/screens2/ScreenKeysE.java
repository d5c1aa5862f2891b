/*
 * Four more static composable lambda wrappers built once from fixed keys; three wrap
 * ScreenContentLambda members, and closeKey wraps ContentLambdas2.noFavoriteSongs.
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
public abstract class ScreenKeysE {

    @NotNull public static final ComposableLambda titleKey = ComposableLambdaKt.composableLambdaInstance(1310813573,
            false, ScreenContentLambda.backIcon);

    @NotNull public static final ComposableLambda subtitleKey = ComposableLambdaKt.composableLambdaInstance(-2054165140,
            false, ScreenContentLambda.shuffleButton);

    @NotNull public static final ComposableLambda captionKey = ComposableLambdaKt.composableLambdaInstance(-2006879861,
            false, ScreenContentLambda.playButton);

    /**
     * This closeKey is a different wrapper from ScreenKeysD.closeKey, with its own key and lambda,
     * so references must name the class.
     */
    @NotNull public static final ComposableLambda closeKey = ComposableLambdaKt.composableLambdaInstance(462734093,
            false, ContentLambdas2.noFavoriteSongs);
}
