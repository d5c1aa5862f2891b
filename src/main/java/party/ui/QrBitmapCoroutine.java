/*
 * Coroutine body that turns qrContent into a 340 by 340 RGB_565 bitmap without suspending,
 * returning the bitmap or null. create copies the content into a fresh instance, and invoke runs
 * it once with q_2.a.
 */
package party.ui;

import J7.q_2;

import android.graphics.Bitmap;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

public final class QrBitmapCoroutine extends P7.i_2 implements X7.e_2 {
    public final String qrContent;

    public QrBitmapCoroutine(String qrContent, Continuation continuation) {
        super(2, continuation);
        this.qrContent = qrContent;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new QrBitmapCoroutine(this.qrContent, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((QrBitmapCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result;
        Object coroutineSingletons = O7.a_2.COROUTINE_SUSPENDED;
        f6.c_2.O(obj);
        try {
            o7.b_2 matrix = Z7.a_2.s(this.qrContent);
            // 340 * 340 = 115600 entries, one per pixel, laid out row by row so that (x, y) sits
            // at y * 340 + x.
            int[] pixels = new int[115600];
            for (int y = 0; y < 340; y++) {
                int rowOffset = y * 340;
                for (int x = 0; x < 340; x++) {
                    // Each matrix.b(x, y) result picks one of two colour ints.
                    pixels[rowOffset + x] = matrix.b(x, y) ? -16777216 : -1;
                }
            }
            Bitmap createBitmap = Bitmap.createBitmap(340, 340, Bitmap.Config.RGB_565);
            createBitmap.setPixels(pixels, 0, 340, 0, 0, 340, 340);
            result = createBitmap;
        } catch (Exception unused) {
            result = null;
        }
        return result;
    }
}
