package app.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.StateFlow
import androidx.lifecycle.compose.collectAsStateWithLifecycle as collectWithLifecycle

// The callers import lifecycle-runtime-compose's collectAsStateWithLifecycle from this
// package; these forward to it, as an extension and in the call form StatsScreenLambda uses.

@Composable
fun <T> StateFlow<T>.collectAsStateWithLifecycle(): State<T> = collectWithLifecycle()

@Composable
@JvmName("collectFlowAsStateWithLifecycle")
fun <T> collectAsStateWithLifecycle(flow: StateFlow<T>): State<T> = flow.collectWithLifecycle()
