package f1

/** PointerInputScope */
typealias v_2 = androidx.compose.ui.input.pointer.PointerInputScope

/** PointerInputChange */
typealias s_2 = androidx.compose.ui.input.pointer.PointerInputChange
