package app.ui.flow

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.material3.SnackbarHostState

/** An activity-result launcher (the pickers the main screen registers). */
typealias ActivityLauncher = ActivityResultLauncher<*>

/** The main screen's snackbar host. */
typealias AppSnackbarHost = SnackbarHostState
