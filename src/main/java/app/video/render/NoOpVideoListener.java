/*
 * A VideoListener that overrides nothing, so every callback keeps its empty default.
 */
package app.video.render;

public final class NoOpVideoListener implements VideoListener {
}
