package D4

import android.view.View
import android.view.contentcapture.ContentCaptureSession

/** Obfuscated ViewCompatShims.Api29Impl: [a] is the view's content capture session. */
object b_2 {
    @JvmStatic fun a(view: View): ContentCaptureSession? = view.contentCaptureSession
}
