/*
 * Draws an icon button for a track inside Compose, binding the click to the track through a
 * remembered ActionBinding. The two variants differ only in the ActionBinding variant they pass
 * and the icon content they draw.
 */
package app.ui.screens2;

import app.widgets.AppTheme;
import com.example.spotifyclone.model.Track;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TrackRowComposable implements Function2<Composer, Integer, Unit> {

    /**
     * 0 uses ActionBinding variant 5 with the main icon content; any other value uses
     * ActionBinding variant 6 with the alternate icon content.
     */
    public final int variant;

    public final Function1 onClick;

    public final Track track;

    public TrackRowComposable(Function1 onClick, Track track, int variant) {
        this.variant = variant;
        this.onClick = onClick;
        this.track = track;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer num) {
        switch (this.variant) {
            case 0:
                // The body is skipped only when the lowest two bits of num equal 2 and the
                // composer allows skipping.
                if ((num.intValue() & 3) != 2 || !composer.getSkipping()) {
                    composer.startReplaceGroup(-1122952429);
                    // The non-short-circuit | makes both changed calls run, so the composer checks
                    // both inputs each time. The binding is rebuilt when either the callback or
                    // the track changes.
                    boolean changed = composer.changed(this.onClick) | composer.changed(this.track);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        remembered = new ActionBinding(this.onClick, this.track, 5);
                        composer.updateRememberedValue(remembered);
                    }
                    composer.endReplaceGroup();
                    // The remembered ActionBinding is cast to Function0 and used as the button's
                    // click handler.
                    AppTheme.IconButton((Function0) remembered, null, false, null, ThemeTokens.iconContent, composer, 196608, 30);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            default:
                if ((num.intValue() & 3) != 2 || !composer.getSkipping()) {
                    composer.startReplaceGroup(-1122887757);
                    // Same keying as the first branch, so a new track or callback replaces the
                    // stored binding here too.
                    boolean changed2 = composer.changed(this.onClick) | composer.changed(this.track);
                    Object remembered2 = composer.rememberedValue();
                    if (changed2 || remembered2 == Composer.Companion.getEmpty()) {
                        remembered2 = new ActionBinding(this.onClick, this.track, 6);
                        composer.updateRememberedValue(remembered2);
                    }
                    composer.endReplaceGroup();
                    AppTheme.IconButton((Function0) remembered2, null, false, null, ThemeTokens.alternateIconContent, composer, 196608, 30);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
