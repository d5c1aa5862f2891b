package screens

/** The loudness panel's target choice (row kind 0, radio kind 1): [app.ui.screens2.PlaybackStartAction]. */
typealias LoudnessTargetLambda = app.ui.screens2.PlaybackStartAction
