package app.transfers.util;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Fixes the type argument Map<String, String>; ErrorHelper passes new StringMapType().getType() when it
 * reads an error body into a map.
 */
final class StringMapType extends TypeToken<Map<String, String>> {
}
