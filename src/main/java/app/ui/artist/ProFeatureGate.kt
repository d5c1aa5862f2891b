/*
 * Groups a feature's name, description and icon, equal when all three match.
 */
package app.ui.artist

data class ProFeatureGate(
    val featureName: String,
    val featureDescription: String,
    val featureIcon: Z0.g_2
)
