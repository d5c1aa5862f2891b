package A0

// A composable content block as the merged restart lambdas capture it.
typealias u_2 = androidx.compose.runtime.internal.ComposableLambda
