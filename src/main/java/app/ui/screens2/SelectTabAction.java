/*
 * Tab-selection action. It first calls the image loader's perform with 9, then reports a fixed tab
 * index through an int callback.
 */
package app.ui.screens2;

import app.compose.runtime.IntCallback;
import kotlin.jvm.functions.Function0;
import app.image.ImageLoader;
import kotlin.Unit;

public final class SelectTabAction implements Function0 {
    public final int variant;
    public final ImageLoader imageLoader;
    public final IntCallback selectedTab;

    public SelectTabAction(ImageLoader imageLoader, IntCallback intCallback, int i) {
        this.variant = i;
        this.imageLoader = imageLoader;
        this.selectedTab = intCallback;
    }

    @Override // app.functions.Function0
    public final Object invoke() {
        // Variants 0 and 1 select tabs 0 and 1, and any other value selects tab 2. Every branch
        // calls perform(9) before invoking the callback.
        switch (this.variant) {
            case 0:
                this.imageLoader.perform(9);
                this.selectedTab.invoke(0);
                return Unit.INSTANCE;
            case 1:
                this.imageLoader.perform(9);
                this.selectedTab.invoke(1);
                return Unit.INSTANCE;
            default:
                this.imageLoader.perform(9);
                this.selectedTab.invoke(2);
                return Unit.INSTANCE;
        }
    }
}
