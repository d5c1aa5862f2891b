package o7

import com.google.zxing.common.BitMatrix

/** Obfuscated com.google.zxing.common.BitMatrix (final, so held): b(x, y) = get(x, y). */
class b_2(private val matrix: BitMatrix) {
    fun b(x: Int, y: Int): Boolean = matrix.get(x, y)
}
