package app.transfers.util;

import c.h.b.c.a_2;

import java.util.Map;

/**
 * Fixes the type argument Map<String, String>; ErrorHelper passes new StringMapType().b() when it
 * reads an error body into a map.
 */
final class StringMapType extends a_2<Map<String, String>> {
}
