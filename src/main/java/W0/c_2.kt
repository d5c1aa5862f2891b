package W0

/** GraphicsLayer */
typealias c_2 = androidx.compose.ui.graphics.layer.GraphicsLayer
