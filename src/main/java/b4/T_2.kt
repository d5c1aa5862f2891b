package b4

/** An R8-merged Room callback whose library class is not identified: [b] runs it and gives its result. */
fun interface T_2 {
    fun b(): Any?
}
