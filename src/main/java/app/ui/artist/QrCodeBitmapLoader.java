/*
 * Reads an image from a content URI and returns the parsed content of a QR code in it, or null.
 * The image is decoded twice. The first pass reads only the bounds to pick a power-of-two sample
 * size, and the second decodes at that size. The bitmap's pixels then feed a reader limited to the
 * QR format, and its text goes to parseQrContent. Any Exception along the way yields null, and the
 * bitmap is recycled after reading.
 */
package app.ui.artist;

import app.util.CloseIcons;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class QrCodeBitmapLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    public final android.content.Context context;
    public final android.net.Uri uri;

    public QrCodeBitmapLoader(android.content.Context context, android.net.Uri uri, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new QrCodeBitmapLoader(this.context, this.uri, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((QrCodeBitmapLoader) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        f6.ResultKt.throwOnFailure(result);
        android.content.Context context = this.context;
        android.net.Uri uri = this.uri;
        try {
            android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
            int sampleSize = 1;
            options.inJustDecodeBounds = true;
            java.io.InputStream inputStream = context.getContentResolver().openInputStream(uri);
            // If the provider returns no stream, the method returns null without attempting a
            // decode.
            if (inputStream == null) {
                return null;
            }
            try {
                // Bounds-only decode: fills in outWidth and outHeight, returns no bitmap
                android.graphics.BitmapFactory.decodeStream(inputStream, null, options);
            } catch (Throwable th) {
                // closeFinally closes the stream with the throwable attached. The rethrow is then
                // caught by the outer Exception handler, which returns null.
                w4.CloseableUtils.closeFinally(inputStream, th);
                throw th;
            }
            inputStream.close();
            // A fresh Options object is used so that inJustDecodeBounds is not set for the real
            // decode.
            android.graphics.BitmapFactory.Options options2 = new android.graphics.BitmapFactory.Options();
            int width = options.outWidth;
            int height = options.outHeight;
            // When the bounds are unknown (zero or negative), sampleSize stays 1 and the image
            // decodes at full size.
            if (width > 0 && height > 0) {
                // Power-of-two sample size that brings the longer side down to about 1024 px
                int maxSide = Math.max(width, height);
                int factor = 1;
                int doubled;
                while (true) {
                    doubled = factor * 2;
                    if (maxSide / doubled < 1024) {
                        break;
                    }
                    factor = doubled;
                }
                // For example, 4000 x 3000 gives maxSide 4000. The loop stops at factor 2 because
                // 4000 / 4 = 1000 < 1024. Then 4000 / 2 = 2000 > 1024 raises the factor to 4, so
                // the decode is about 1000 x 750. An 800 px image keeps factor 1.
                if (maxSide / factor > 1024) {
                    factor = doubled;
                }
                if (factor >= 1) {
                    sampleSize = factor;
                }
            }
            options2.inSampleSize = sampleSize;
            // The stream is opened again because the bounds pass has already read and closed the
            // first one.
            java.io.InputStream inputStream2 = context.getContentResolver().openInputStream(uri);
            if (inputStream2 == null) {
                return null;
            }
            android.graphics.Bitmap bitmap;
            try {
                bitmap = android.graphics.BitmapFactory.decodeStream(inputStream2, null, options2);
            } catch (Throwable th) {
                w4.CloseableUtils.closeFinally(inputStream2, th);
                throw th;
            }
            inputStream2.close();
            if (bitmap != null) {
                try {
                    // Holds one ARGB int per pixel of the downsampled bitmap, in row-major order
                    // with a stride equal to its width.
                    int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
                    bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
                    k7.RGBLuminanceSource luminanceSource = new k7.RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
                    k7.BinaryBitmap binaryBitmap = new k7.BinaryBitmap(new o7.HybridBinarizer(luminanceSource));
                    k7.MultiFormatReader multiFormatReader = new k7.MultiFormatReader();
                    k7.DecodeHintType hintType = k7.DecodeHintType.POSSIBLE_FORMATS;
                    List list = CloseIcons.listOf(k7.BarcodeFormat.QR_CODE);
                    // Restricting the hints to QR_CODE keeps the reader from trying other barcode
                    // formats.
                    multiFormatReader.setHints(MapsKt.mapOf(new kotlin.Pair(hintType, list)));
                    if (multiFormatReader.readers == null) {
                        multiFormatReader.setHints(null);
                    }
                    k7.Result decoded = multiFormatReader.decodeInternal(binaryBitmap);
                    // A null decode result passes null on to parseQrContent.
                    return app.ui.components.LibraryComponentsKt.parseQrContent(decoded != null ? decoded.text : null);
                } finally {
                    // Runs whether decoding returned or threw, so the bitmap's memory is freed on
                    // both paths.
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
