package app.library.runtime

/**
 * ComposableLambdaImpl as screens2's holders build it (`new ComposableLambda(key, block, tracked)`:
 * ImportComposables, LibraryComposables, PlayerComposables, SettingsComposables), under the runtime
 * interface's name: the obfuscated I0.f_2, whose argument order it is.
 */
class ComposableLambda(key: Int, block: Any?, tracked: Boolean) :
    androidx.compose.runtime.internal.ComposableLambda by I0.f_2(key, block, tracked)
