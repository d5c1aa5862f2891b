package app.util.deferred

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.material3.SnackbarHostState

// The names DispatchingAction gives to the haptics, the pulse's animatable and the snackbar host.

typealias HapticTrigger = b1.a_2
typealias ImageLoader = Animatable<Float, AnimationVector1D>
typealias MessageHost = SnackbarHostState
