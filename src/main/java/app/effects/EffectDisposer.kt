// The disposable-effect result under the name CallbackDispatcher's secure-window effect (case 16) builds it by.
package app.effects

/** [effects.DisposeHandler] (kind 11: the window's FLAG_SECURE is cleared again). */
typealias EffectDisposer = effects.DisposeHandler
