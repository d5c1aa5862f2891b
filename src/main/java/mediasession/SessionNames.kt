package mediasession

import androidx.media3.session.MediaController
import com.google.common.util.concurrent.ListenableFuture

// media3-session's controller, its future and session results under the names ResultCallbackTask gives them.
typealias SessionController = MediaController
typealias ControllerFuture = ListenableFuture<MediaController>
typealias SessionOutcome = androidx.media3.session.SessionResult
/** MediaControllerImplBase, a package-private class: reached as Any (its fields by reflection, app/widget/ResultCallbackNames.kt). */
typealias ControllerImpl = Any
