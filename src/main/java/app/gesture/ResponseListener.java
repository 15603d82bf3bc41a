/*
 * Callback contract for three outcomes: an IOException, a JSON object with start and end times, or
 * a raw okhttp Response.
 */
package app.gesture;

import java.io.IOException;

import okhttp3.Response;

import org.json.JSONObject;

public interface ResponseListener {
    void onError(IOException e);
    void onJsonReceived(JSONObject jsonObject, long startTime, long endTime);
    void onResponse(Response response);
}
