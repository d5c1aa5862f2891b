package node

/** ComposeUiNode.Companion's constructor and setters (l1.i_2) under readable names. */
object NodeSetters {
    @JvmField val nodeFactory = l1.i_2.b
    @JvmField val setModifier = l1.i_2.c
    @JvmField val setLocals = l1.i_2.d
    @JvmField val setMeasurePolicy = l1.i_2.e
    @JvmField val setCompositeKeyHash = l1.i_2.f
}
