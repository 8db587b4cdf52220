/*
 * Builds a POST ExchangerRequest for one operation and queues it in AppController under the given
 * tag. Responses and errors are forwarded to the LoginListener. Retry and caching are turned off.
 * A null or empty serviceName selects AppConfig's operationsUrl; any other value is used as the
 * full URL.
 */
package app.base;

import android.content.Context;

import app.config.AppConfig;
import app.contract.LoginInteractor;
import app.network.ExchangerRequest;

import com.android.volley.Request;
import com.selbeto.EXC.App.AppController;

public class Requester implements LoginInteractor {

    @Override
    public void send(Context context, String serviceName, String operation, String tag, final LoginListener listener) {
        // Sets the static context before AppConfig is used below.
        AppConfig.context = context;
        String url;
        if (serviceName == null || serviceName.isEmpty())
            url = new AppConfig(context).operationsUrl;
        else url = serviceName;
        ExchangerRequest postRequest = new ExchangerRequest
                (Request.Method.POST, url, operation,
                        new ResponseListener(this, listener),
                        new ErrorListener(this, listener));
        postRequest.setRetryPolicy(AppController.createNoRetryPolicy());
        postRequest.setShouldCache(false);
        // The tag lets onStop calls cancel this request through cancelRequests.
        AppController.getInstance().addToRequestQueue(postRequest, tag);
    }

}
