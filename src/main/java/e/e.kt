package e

import androidx.activity.result.ActivityResultLauncher

// Obfuscated androidx.activity.result.ActivityResultLauncher.
typealias i_2 = ActivityResultLauncher<Any?>

/** ActivityResultLauncher.launch(input) */
fun <I> ActivityResultLauncher<I>.a(input: I) = launch(input)
