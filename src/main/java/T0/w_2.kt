package T0

/** GraphicsContext (makes and releases graphics layers) */
typealias w_2 = androidx.compose.ui.graphics.GraphicsContext
