package font

/** FontWeight's named weights as the screens' shared blocks (screens2/ComposeContentRenderer) name them. */
object FontWeights {
    @JvmField val bold: androidx.compose.ui.text.font.FontWeight = androidx.compose.ui.text.font.FontWeight.Bold
}
