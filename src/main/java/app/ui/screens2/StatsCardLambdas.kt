package app.ui.screens2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/** The listening stats' empty card content, as ContentLambdas2's card names it: its listeningStatsCard. */
object StatsCardLambdas {
    @JvmField val cardContent: @Composable ColumnScope.() -> Unit = ContentLambdas2.listeningStatsCard
}
