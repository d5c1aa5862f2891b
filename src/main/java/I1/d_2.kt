package I1

import androidx.compose.ui.unit.Density

/** Obfuscated DensityImpl(density, fontScale), built through the public Density factory. */
fun d_2(density: Float, fontScale: Float): Density = Density(density, fontScale)
