/*
 * Holds a fixed table of integer attribute identifiers as one shared public static array.
 */
package app.attrs;

public abstract class AttributeIds {
    public static final int[] attributeIds = {
        16842948, 16842987, 16842993, 2130969088, 2130969089, 2130969090,
        2130969091, 2130969092, 2130969250, 2130969568, 2130969644, 2130969654
    };
}
