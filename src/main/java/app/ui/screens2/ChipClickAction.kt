package app.ui.screens2

/**
 * The click of a browse chip (SearchResultItems): a genre (0) or mood (1) chip opens its page
 * through [onSelect]; a decade chip (2) searches it, through [onSearchChange] then [onQueryChange].
 */
class ChipClickAction(
    private val onSelect: (Any?) -> Unit,
    private val item: String,
    private val onSearchChange: (Any?) -> Unit,
    private val onQueryChange: (Any?) -> Unit,
    private val variant: Int,
) : () -> Unit {
    override fun invoke() {
        when (variant) {
            0, 1 -> onSelect(item)
            else -> {
                onSearchChange(item)
                onQueryChange(item)
            }
        }
    }
}
