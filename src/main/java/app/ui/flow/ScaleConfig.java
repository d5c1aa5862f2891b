/*
 * Pairs a Float scale with an AnimationSpec; both are final and set once in the constructor.
 */
package app.ui.flow;

import androidx.compose.animation.core.AnimationSpec;

public final class ScaleConfig {
    public final Float scale;
    public final AnimationSpec config;

    public ScaleConfig(Float scale, AnimationSpec config) {
        this.scale = scale;
        this.config = config;
    }
}
