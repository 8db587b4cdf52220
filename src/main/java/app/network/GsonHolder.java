/*
 * Lazily builds one default Gson on the first getGson call and returns that same instance
 * afterwards.
 */
package app.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonHolder {

    private static Gson gson;

    public static Gson getGson() {

        if (gson == null) {
            gson = new GsonBuilder().create();
        }
        return gson;
    }
}
