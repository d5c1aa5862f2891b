package app.ui.screens2

/**
 * The list item slot ScreenKeysB, ScreenKeysC and SearchComposables wrap (their files' lambda-2,
 * lambda-7 and lambda-7), one instance per holder. No first-commit file holds this merged class and
 * nothing reads those holders' fields, so no file gives what it draws: invoked as a lazy item's
 * content (scope, composer, flags), it draws nothing.
 */
class ListItemRenderer(index: Int) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) = Unit

    companion object {
        @JvmField val PRIMARY_RENDERER = ListItemRenderer(0)
        @JvmField val searchLambda7 = ListItemRenderer(1)
        @JvmField val SECONDARY_RENDERER = ListItemRenderer(2)
    }
}
