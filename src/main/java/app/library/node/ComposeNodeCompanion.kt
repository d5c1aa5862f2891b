package app.library.node

// ComposeUiNode.Companion's constructor and setters as the recent-search row
// (screens2/RecentSearchItemContent) names them, on the obfuscated delegate (l1.i_2).
object ComposeNodeCompanion {
    @JvmField val nodeFactory: Function0<Any?> = l1.i_2.b
    @JvmField val setMeasurePolicy: Any? = l1.i_2.e
    @JvmField val setLocals: Any? = l1.i_2.d
    @JvmField val setKeyHash: Any? = l1.i_2.f
    @JvmField val setModifier: Any? = l1.i_2.c

    @JvmStatic fun factory(): Function0<Any?> = nodeFactory
    @JvmStatic fun measurePolicySetter(): Any? = setMeasurePolicy
    @JvmStatic fun localsSetter(): Any? = setLocals
    @JvmStatic fun keyHashSetter(): Any? = setKeyHash
    @JvmStatic fun modifierSetter(): Any? = setModifier
}
