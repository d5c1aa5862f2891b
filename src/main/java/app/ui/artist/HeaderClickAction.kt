package app.ui.artist

/**
 * Click actions of the rail's header, by kind: 0 hands the home route to the rail's select
 * callback (the SONORA logo, ComposeScreenLambda 3).
 */
internal class HeaderClickAction(private val onSelect: Function1<*, *>, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> (onSelect as (String) -> Any?)("home")
            else -> throw UnsupportedOperationException("HeaderClickAction kind $kind")
        }
    }
}
