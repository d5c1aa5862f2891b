package resultregistry

// ActivityResultRegistry$CallbackAndContract, a package-private class: reached as Any (its callback by reflection, app/widget/ResultCallbackNames.kt).
typealias CallbackEntry = Any
