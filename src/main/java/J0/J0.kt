package J0

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.draw

/**
 * LayoutNodeDrawScope.record's block: runs [block] on [scope] with its drawing sent to the recording
 * layer's canvas and size (the scope's own ones come back afterwards). The Int is R8's merged-class id.
 */
fun g_2(scope: DrawScope, @Suppress("UNUSED_PARAMETER") node: Any?, block: (Any?) -> Any?, @Suppress("UNUSED_PARAMETER") classId: Int): DrawScope.() -> Unit = {
    val layer = this
    scope.draw(layer, layer.layoutDirection, layer.drawContext.canvas, layer.size, layer.drawContext.graphicsLayer) { block(scope) }
}
