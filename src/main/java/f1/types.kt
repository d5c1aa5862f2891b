package f1

/** PointerInputScope */
typealias v_2 = androidx.compose.ui.input.pointer.PointerInputScope

/** PointerInputChange */
typealias s_2 = androidx.compose.ui.input.pointer.PointerInputChange

/** SuspendingPointerInputModifierNodeImpl, reached as its PointerInputScope */
typealias I_2 = androidx.compose.ui.input.pointer.PointerInputScope

/** The scope's size (IntSize), packed: width in the upper 32 bits, height in the lower. */
val androidx.compose.ui.input.pointer.PointerInputScope.k0: Long
    get() = (size.width.toLong() shl 32) or (size.height.toLong() and 0xFFFFFFFFL)

/** PointerInputChange.consume() */
fun androidx.compose.ui.input.pointer.PointerInputChange.a() = consume()

/** PointerInputChange.position, packed: x's float bits in the upper 32 bits, y's in the lower. */
val androidx.compose.ui.input.pointer.PointerInputChange.c: Long
    get() = (position.x.toRawBits().toLong() shl 32) or (position.y.toRawBits().toLong() and 0xFFFFFFFFL)
