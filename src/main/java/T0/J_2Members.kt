/*
 * Each extension setter writes one GraphicsLayerScope property, alpha, scaleX or scaleY, straight
 * from its argument.
 */
package T0

import androidx.compose.ui.graphics.GraphicsLayerScope

/** GraphicsLayerScope.alpha / scaleX / scaleY setters. */
fun GraphicsLayerScope.a(alpha: Float) { this.alpha = alpha }
fun GraphicsLayerScope.i(scaleX: Float) { this.scaleX = scaleX }
fun GraphicsLayerScope.j(scaleY: Float) { this.scaleY = scaleY }
