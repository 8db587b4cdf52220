package app.network;

import c.h.b.q;
import c.h.b.r;

public class GsonHolder {

private static q gson;

    public static q getGson() {

    if (gson == null) {
        gson = new r().a();
    }
 return gson;
  }
}
