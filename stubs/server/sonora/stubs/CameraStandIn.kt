package sonora.stubs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.robolectric.Shadows.shadowOf

/**
 * Stands in for the device's camera in the party scan, which the Robolectric host lacks: the
 * picture it would take of a room's QR code (made with ZXing core's encoder, black on white with
 * its quiet zone), handed as an image file to the scan that asked for one, so the app's own
 * decode (QrCodeBitmapLoader) reads it.
 */
object CameraStandIn {
    /** A PNG file of the QR code of [text]. */
    fun picture(text: String): File {
        System.setProperty("java.awt.headless", "true")
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300)
        val image = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) image.setRGB(x, y, if (matrix[x, y]) 0 else 0xffffff)
        return File.createTempFile("party-qr", ".png").apply { deleteOnExit(); ImageIO.write(image, "png", this) }
    }

    /** Answers the image request [activity] started last with the picture of [text]. */
    fun hand(activity: Activity, text: String) {
        val shadow = shadowOf(activity)
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture(text))))
    }
}
