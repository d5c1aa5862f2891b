package node

/** ComposeUiNode.Companion's constructor and setters (l1.i_2) as the screens' shared blocks name them. */
object ComposeNodeCompanion {
    @JvmField val constructor = l1.i_2.b
    @JvmField val setMeasurePolicy = l1.i_2.e
    @JvmField val setCompositionLocals = l1.i_2.d
    @JvmField val setCompositeKeyHash = l1.i_2.f
    @JvmField val setModifier = l1.i_2.c
}
