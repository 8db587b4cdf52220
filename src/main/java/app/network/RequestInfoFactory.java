/*
 * Builds the OpInfo JSON body sent with a form operation. Both overloads fill an OpInfo with the
 * form name, op type, condition, row and the SessionId that login saved in AppPreferences. They
 * serialize it with Gson, keeping nulls, then reparse the text into a JSONObject for the request.
 * The first overload leaves Method null and uses OpInfoInstanceCreator; the second sets the given
 * MethodInfo without it.
 */
package app.network;

import android.content.Context;
import android.util.Log;

import com.google.gson.GsonBuilder;

import com.selbeto.EXC.Entities.MethodInfo;
import com.selbeto.EXC.Entities.OpInfo;
import com.selbeto.EXC.Entities.OpInfoInstanceCreator;

import data.local.prefs.AppPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Factory to build request information that is used in the request.
 */

public class RequestInfoFactory {


    public static JSONObject getRequestInfo(Context context, int opType, String row, String FormName, String condition) {

        Log.i("volley", "getRequestInfo: ");

        OpInfo Op = new OpInfo();

        Op.setCurrencyId(null);
        Op.setExtraInfo(null);
        Op.setMethod(null);
        Op.setTheRowBytes(null);
        Op.setTheRow(null);
        Op.setFormName(FormName);
        // Wraps one row in brackets to form JSON array text: row {"Id":1} becomes [{"Id":1}].
        Op.setTheRowJson("[" + row + "]");
        Op.setOpType(opType);
        Op.setSessionID(AppPreferences.getInstance(context).getInt("SessionId"));
        Op.setCondition(condition);


        String json = null;
        try {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapter(OpInfo.class, new OpInfoInstanceCreator());
            // The null setters above stay in the output as explicit null values rather than being
            // omitted.
            gsonBuilder.serializeNulls();
            json = gsonBuilder.create().toJson(Op);
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        }

        JSONObject OpJson = null;
        try {
            OpJson = new JSONObject(json);
        } catch (JSONException e) {
            Log.i("volley", "JSONException: ");
            e.printStackTrace();
        }

        Log.i("volley", "Json Request : opInfo " + OpJson.toString());

        return OpJson;
    }


    public static JSONObject getRequestInfo(Context context, int opType, String row, String FormName, String condition, MethodInfo methodInfo) {
        OpInfo Op = new OpInfo();

        Op.setCurrencyId(null);
        Op.setExtraInfo(null);
        Op.setTheRowBytes(null);
        Op.setTheRow(null);
        // Unlike the first overload, Method carries the caller's MethodInfo, and no
        // OpInfoInstanceCreator is registered.
        Op.setMethod(methodInfo);
        Op.setFormName(FormName);
        Op.setTheRowJson("[" + row + "]");
        Op.setOpType(opType);
        Op.setSessionID(AppPreferences.getInstance(context).getInt("SessionId"));
        Op.setCondition(condition);

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.serializeNulls();

        String json = gsonBuilder.create().toJson(Op);

        JSONObject OpJson = null;
        try {
            // The Gson text is reparsed because Volley's JSON requests take a JSONObject body.
            OpJson = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.i("volley", "Json Request:  " + OpJson.toString());
        return OpJson;
    }


}
