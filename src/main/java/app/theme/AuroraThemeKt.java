/*
 * Defines the single fixed AppThemeColors scheme, built from AuroraColors values and shared
 * ColorTokens, and the composable AuroraBackground that installs it. AuroraBackground skips its
 * body when Compose reports an unchanged input while skipping. Otherwise, outside edit mode, it
 * remembers a TaskRunner for the current view and runs it as a side effect. It then passes the
 * scheme, AuroraDefaults.shapes and the content lambda to ThemeWrapper.apply.
 */
package app.theme;

import androidx.compose.runtime.Composer;
import runtime.ComposerDefaults;
import runtime.ComposerKeys;
import androidx.compose.runtime.ScopeUpdateScope;

import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.jvm.functions.Function0;

import app.importer.ActionLambda;
import app.storage.secure.TaskRunner;

import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import material.AppThemeColors;
import material.ThemeWrapper;

import tokens.ColorTokens;

public abstract class AuroraThemeKt {
    /**
     * Arguments are positional, so their order must match the AppThemeColors constructor, and
     * white, teal, mint, blush and highlightTint each appear twice.
     */
    public static final AppThemeColors colorScheme = new AppThemeColors(AuroraColors.white, AuroraColors.teal, AuroraColors.mint, AuroraColors.blush, ColorTokens.inversePrimary, AuroraColors.rose, AuroraColors.ocean, AuroraColors.violet, AuroraColors.peach, AuroraColors.white, AuroraColors.teal, AuroraColors.mint, AuroraColors.blush, AuroraColors.darkSurface, AuroraColors.highlightTint, AuroraColors.darkSurfaceVariant, AuroraColors.highlightTint, AuroraColors.darkPrimary, AuroraColors.borderTint, AuroraColors.white, ColorTokens.inverseSurface, ColorTokens.inverseOnSurface, ColorTokens.error, ColorTokens.onError, ColorTokens.errorContainer, ColorTokens.onErrorContainer, AuroraColors.dividerTint, AuroraColors.overlayTint, ColorTokens.scrim, ColorTokens.surfaceBright, ColorTokens.surfaceContainer, ColorTokens.surfaceContainerHigh, ColorTokens.surfaceContainerHighest, ColorTokens.surfaceContainerLow, ColorTokens.surfaceContainerLowest, ColorTokens.surfaceDim);

    public static final void AuroraBackground(ComposableLambda composableLambda, Composer composer, int changed) {
        composer.startRestartGroup(163847076);
        // When the low two bits of changed equal 2, the caller saw no change, and only then, while
        // the composer is also skipping, is the body bypassed.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            View view = (View) composer.consume(AndroidCompositionLocals_androidKt.getLocalView());
            composer.startReplaceGroup(619679779);
            // The view side effect only runs outside of edit mode.
            if (!view.isInEditMode()) {
                composer.startReplaceGroup(619681168);
                boolean viewChanged = composer.changed(view);
                Object remembered = composer.rememberedValue();
                // The TaskRunner is rebuilt only when the view differs from the one seen last time
                // or nothing has been remembered yet, so recompositions on the same view reuse one
                // instance.
                if (viewChanged || remembered == ComposerDefaults.empty) {
                    remembered = new TaskRunner(26, view);
                    composer.updateRememberedValue(remembered);
                }
                composer.endReplaceGroup();
                // sideEffect runs the remembered action after each successful composition, not
                // while composition is in progress.
                ComposerKeys.sideEffect((Function0) remembered, composer);
            }
            composer.endReplaceGroup();
            ThemeWrapper.apply(colorScheme, null, AuroraDefaults.shapes, composableLambda, composer, 3462);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope recomposeScope = composer.endRestartGroup();
        if (recomposeScope != null) {
            // A non-null scope means this call can be recomposed on its own, and the registered
            // lambda re-invokes it with the same content and changed flags.
            recomposeScope.updateScope((kotlin.jvm.functions.Function2) new ActionLambda(changed, 9, composableLambda));
        }
    }
}
