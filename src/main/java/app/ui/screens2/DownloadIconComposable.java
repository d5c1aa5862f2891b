/*
 * Draws the download state icon for an item inside Compose: a progress indicator while
 * downloading, otherwise a download or downloaded icon. The three constructor values are read on
 * each invocation. Each branch opens its own replace group, so Compose keeps the slots of the
 * branches apart when the state flips.
 */
package app.ui.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import app.icons.FloatMath;
import app.dispatch.ResourceDimens;
import app.storage.secure.TaskRunner;
import app.theme.AuroraColors;
import app.widgets.AppIndicators;
import app.widgets.Icon;
import androidx.compose.foundation.layout.SizeModifiers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DownloadIconComposable implements Function2<Composer, Integer, Unit> {

    public final boolean downloading;

    /**
     * May be null or out of range; invoke falls back to an indeterminate indicator in either case.
     */
    public final Float progress;

    public final boolean downloaded;

    public DownloadIconComposable(boolean downloading, Float progress, boolean downloaded) {
        this.downloading = downloading;
        this.progress = progress;
        this.downloaded = downloaded;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer num) {
        // Skips the body only when the lowest two bits of num equal 2 and the composer reports it
        // may skip; otherwise it redraws.
        if ((num.intValue() & 3) != 2 || !composer.getSkipping()) {
            final Modifier.Companion companion = Modifier.Companion;
            if (this.downloading) {
                composer.startReplaceGroup(-699398134);
                final Float progress = this.progress;
                // Only a progress value within 0..1 is shown as a determinate indicator
                Float validProgress = (progress == null || !(0.0f <= progress.floatValue() && progress.floatValue() <= 1.0f)) ? null : progress;
                if (validProgress != null) {
                    composer.startReplaceGroup(-699279311);
                    composer.startReplaceGroup(-1962217346);
                    // The progress source is rebuilt only when the progress value changes or
                    // nothing was remembered yet, so recomposing with the same value reuses the
                    // stored object.
                    boolean changed = composer.changed(validProgress);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        remembered = new TaskRunner(25, validProgress);
                        composer.updateRememberedValue(remembered);
                    }
                    composer.endReplaceGroup();
                    // The remembered object is cast to Function0 and handed to the determinate
                    // indicator as its progress source.
                    AppIndicators.determinate((Function0) remembered, SizeModifiers.padding(companion, 20), AuroraColors.getSurface(composer), 2, 0L, 0, 0.0f, composer, 3120);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-698953780);
                    AppIndicators.indeterminate(SizeModifiers.padding(companion, 20), AuroraColors.getSurface(composer), 2, 0L, 0, composer, 390, 24);
                    composer.endReplaceGroup();
                }
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-698662628);
                boolean downloaded = this.downloaded;
                // Downloaded items get the downloaded icon tinted with the surface color; other
                // items get the plain download icon with the dark ambient tint.
                ImageVector icon = downloaded ? FloatMath.downloadedIcon() : ResourceDimens.downloadIcon();
                composer.startReplaceGroup(-1962193062);
                long tint = downloaded ? AuroraColors.getSurface(composer) : AuroraColors.darkAmbient;
                composer.endReplaceGroup();
                Icon.draw(icon, "Download", SizeModifiers.padding(companion, 20), tint, composer, 432, 0);
                composer.endReplaceGroup();
            }
        } else {
            // Keeps the previously emitted output when nothing changed.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
