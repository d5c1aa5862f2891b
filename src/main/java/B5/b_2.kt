// Merged one-argument lambdas the compiled lyrics screen names (B5.b_2(kind)); the name's type stays coil's transform (B5/names.kt).
package B5

/** Kind 24: the lyrics share bar's slide offset, half its height (app.ui.screens2.halfOffsetIn, the first commit's offset lambda). */
fun b_2(kind: Int): (Int) -> Int = when (kind) {
    24 -> app.ui.screens2.halfOffsetIn
    else -> throw UnsupportedOperationException("b_2 kind $kind")
}
