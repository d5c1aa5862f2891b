/*
 * Optional callbacks for render start, stop and reset and for video size changes. Every method has
 * an empty default, and NO_OP is a shared instance that overrides none of them.
 */
package app.video.render;

import androidx.media3.common.VideoSize;

public interface VideoListener {
    public static final NoOpVideoListener NO_OP = new NoOpVideoListener();

    default void onRenderStarted() {
    }

    default void onRenderStopped() {
    }

    default void onRenderReset() {
    }

    default void onVideoSizeChanged(VideoSize videoSize) {
    }
}
