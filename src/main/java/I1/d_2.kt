package I1

import androidx.compose.ui.unit.Density

/** Obfuscated DensityImpl(density, fontScale), built through the public Density factory. */
fun d_2(density: Float, fontScale: Float): Density = Density(density, fontScale)

/** IntOffset from its packed bits (x high, y low) */
fun j_2(packed: Long): androidx.compose.ui.unit.IntOffset =
    androidx.compose.ui.unit.IntOffset((packed shr 32).toInt(), packed.toInt())
