package M0

import androidx.compose.ui.Modifier

/** Modifier.then(other) */
fun Modifier.f(other: Modifier): Modifier = then(other)
