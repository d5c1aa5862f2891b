/*
 * Adapter that exposes one B_2 extractor through the n_2 interface, configured at construction for
 * either BMP or PNG input. Each interface method forwards its arguments to that single delegate
 * and returns the delegate's result.
 */
package app.media;

import e3.B_2;
import e3.n_2;
import e3.o_2;
import e3.p_2;
import e3.r_2;

public final class BitmapExtractor implements n_2 {
    public final int type;
    public final B_2 extractor;

    /**
     * The type is stored so the forwarding methods can switch on it; the mime string and numeric
     * arguments passed to B_2 are fixed per type.
     */
    public BitmapExtractor(int type) {
        this.type = type;
        // type 1 reads BMP images, any other value PNG images
        switch (type) {
            case 1:
                B_2 bmpExtractor = new B_2("image/bmp", 16973, 2);
                this.extractor = bmpExtractor;
                break;
            default:
                B_2 pngExtractor = new B_2("image/png", 35152, 2);
                this.extractor = pngExtractor;
                break;
        }
    }

    @Override
    public final void a() {
        switch (this.type) {
            case 0:
                B_2 pngExtractor = this.extractor;
                return;
            default:
                B_2 bmpExtractor = this.extractor;
                return;
        }
    }

    @Override
    public final void b(long position, long timeUs) {
        // Both branches call the same extractor field, so behaviour depends only on the type given
        // to the constructor, not on which case runs.
        switch (this.type) {
            case 0:
                B_2 pngExtractor = this.extractor;
                pngExtractor.b(position, timeUs);
                return;
            default:
                B_2 bmpExtractor = this.extractor;
                bmpExtractor.b(position, timeUs);
                return;
        }
    }

    @Override
    public final boolean d(o_2 input) {
        switch (this.type) {
            case 0:
                B_2 pngExtractor = this.extractor;
                return pngExtractor.d(input);
            default:
                B_2 bmpExtractor = this.extractor;
                return bmpExtractor.d(input);
        }
    }

    @Override
    public final int e(o_2 input, r_2 positionHolder) {
        switch (this.type) {
            case 0:
                B_2 pngExtractor = this.extractor;
                return pngExtractor.e(input, positionHolder);
            default:
                B_2 bmpExtractor = this.extractor;
                return bmpExtractor.e(input, positionHolder);
        }
    }

    @Override
    public final void f(p_2 output) {
        switch (this.type) {
            case 0:
                B_2 pngExtractor = this.extractor;
                pngExtractor.f(output);
                return;
            default:
                B_2 bmpExtractor = this.extractor;
                bmpExtractor.f(output);
                return;
        }
    }
}
