/*
 * Empty subclass that fixes the type argument Map<String, ? extends StreamUrlCache.Entry> for
 * i7.a_2.
 */
package com.example.spotifyclone.playback;

import java.util.Map;

public final class StreamUrlCacheTypeToken extends i7.a_2<Map<String, ? extends StreamUrlCache.Entry>> {}
