package Y7;

/** Obfuscated kotlin.jvm.internal.markers.KMappedMarker, for the classes that implement it. */
public interface a_2 extends kotlin.jvm.internal.markers.KMappedMarker {
}
