package k7;

import java.util.EnumMap;
import java.util.Map;

/**
 * Obfuscated com.google.zxing.MultiFormatReader: setHints builds the reader list ({@link #readers}
 * is set from then on) and decodeInternal decodes with the hints set before.
 */
public final class MultiFormatReader {
    private final com.google.zxing.MultiFormatReader real = new com.google.zxing.MultiFormatReader();
    /** Non-null once setHints has built the readers. */
    public Object readers;

    public void setHints(Map hints) {
        Map<com.google.zxing.DecodeHintType, Object> real = null;
        if (hints != null) {
            real = new EnumMap<>(com.google.zxing.DecodeHintType.class);
            for (Object o : hints.entrySet()) {
                Map.Entry e = (Map.Entry) o;
                Object key = e.getKey();
                real.put(key instanceof DecodeHintType ? ((DecodeHintType) key).real : (com.google.zxing.DecodeHintType) key, e.getValue());
            }
        }
        this.real.setHints(real);
        this.readers = this.real;
    }

    public Result decodeInternal(BinaryBitmap image) throws com.google.zxing.NotFoundException {
        return new Result(real.decodeWithState(image.real));
    }
}
