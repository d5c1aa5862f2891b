package Y3

// Obfuscated androidx.core.view.SoftwareKeyboardControllerCompat.
typealias d_2 = androidx.core.view.SoftwareKeyboardControllerCompat
