/*
 * Turns the login reply string into stored session state and reports whether login succeeded.
 * Success requires ErrorDescription to read as the text "null", which is what a JSON null gives
 * through getString. On success the account, branch, session id and credentials go to
 * AppPreferences, a User goes to ActiveUserStore, and the static Session fields are set.
 * RequestInfoFactory later reads SessionId back from preferences.
 */
package app.network;

import android.content.Context;
import android.util.Log;

import com.selbeto.EXC.App.ActiveUserStore;
import com.selbeto.EXC.App.AppController;
import com.selbeto.EXC.Entities.Session;
import com.selbeto.EXC.Entities.User;

import data.local.prefs.AppPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResponseParser {

    public boolean parseLoginResponse(String response, Context context, String UserName, String Password) {
        try {
            JSONObject loginJsonResponse = new JSONObject(response);
            // ErrorDescription, AccessToken, Port and ID are required: a missing key throws
            // JSONException and the method returns false.
            String errorDescription = loginJsonResponse.getString("ErrorDescription");
            Log.i("volley", "errorDescription: " + errorDescription);

            String accessToken = loginJsonResponse.getString("AccessToken");

            boolean versionChecked;

            // IsV3Point1 is optional; if it is absent or not a boolean, the flag is false.
            try {
                versionChecked = loginJsonResponse.getBoolean("IsV3Point1");
            }catch (JSONException e){
                versionChecked = false;
            }

            // The version flag and server port are stored before ID is read, so they stay set even
            // when a later key is missing or login fails.
            ActiveUserStore.setVersionChecked(versionChecked);



            String serverPort = loginJsonResponse.getString("Port");
            Log.i("volley","parseLoginResponse: Port:" + serverPort);
            AppController.getInstance().setServerPort(serverPort);
            int sessionId = loginJsonResponse.getInt("ID");
            // Written on both outcomes, so callers can read the server's error text after a false
            // return.
            Session.ErrorDescription = errorDescription;


            // Example: an ErrorDescription of null continues here, while "Wrong password" returns
            // false with only the values above stored.
            if (accessToken != null && "null".equals(errorDescription)) {

                // logged in
                Log.i("volley", "accessToken is Not Null ");

                JSONObject userObject = loginJsonResponse.getJSONObject("User");
                String UserID = userObject.getString("_ID");

                JSONObject loginClient = loginJsonResponse.getJSONObject("LoginClient");
                String FullName = loginClient.getString("_FullName");
                String clientUserName = loginClient.getString("UserName");
                String AccountName = loginClient.getString("AccountName");
                String AccountNumber = loginClient.getString("AccountNumber");
                String BranchName = loginClient.getString("BranchTargetName");
                int clientAccountID = loginClient.getInt("AccountID");

				
                Log.i("volley", " clientAccountID " + clientAccountID);
                int branchID;
                String branchName;
                // There are two branch names: LoginClient.BranchTargetName is saved as SourceName,
                // while Branch._Name is saved as BranchName and used for User and Session.
                JSONObject branch = loginJsonResponse.getJSONObject("Branch");
                branchID = branch.getInt("_ID");
                branchName = branch.getString("_Name");


                // save to shared preferences
                AppPreferences.getInstance(context).putString("SourceName", BranchName);
                AppPreferences.getInstance(context).putString("FullName", FullName);
                AppPreferences.getInstance(context).putInt("AccountID", clientAccountID);
                AppPreferences.getInstance(context).putString("AccountName", AccountName);
                AppPreferences.getInstance(context).putString("AccountNumber", AccountNumber);
                AppPreferences.getInstance(context).putString("BranchName", branchName);
                AppPreferences.getInstance(context).putInt("BranchId", branchID);
                AppPreferences.getInstance(context).putInt("SessionId", sessionId);
                AppPreferences.getInstance(context).putString("Password", Password);
                // The stored user name comes from LoginClient in the reply.
                AppPreferences.getInstance(context).putString("UserName", clientUserName);
                AppPreferences.getInstance(context).putString("UserID", UserID);


                User activeUser = new User();
                activeUser.setAccessToken(accessToken);
                activeUser.setAccountID(clientAccountID);
                activeUser.setAccountName(AccountName);
                activeUser.setBranchID(branchID);
                activeUser.setBranchName(branchName);
                activeUser.setSessionId(sessionId);
                ActiveUserStore.setActiveUser(activeUser);


                Session.BranchName = branchName;
                Session.BranchID = branchID;
                Session.AccessToken = accessToken;
                Session.SessionId = sessionId;
                // IsUserValid is set true last, after every field has been parsed and saved.
                Session.IsUserValid = true;

                return true;
            } else {
                // not logged in
               
                return false;
            }


        } catch (JSONException e) {
            // Any missing key or wrong type in the success branch lands here, and some preferences
            // may already have been written.
            Log.i("volley", " exception error " + e.getMessage());
            e.printStackTrace();
            return false;
        }
    }
}
