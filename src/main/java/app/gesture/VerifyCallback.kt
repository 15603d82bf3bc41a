package app.gesture

import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

/**
 * Коллбэк для OkHttp
 */
 class VerifyCallback
    ( val listener: ResponseListener
    ) : Callback
{
    // Transport failures go to onError. onResponse calls it only when reading the body fails.
    override fun onFailure( call: Call, e: IOException )
    {
        listener.onError( e )
    }

    override fun onResponse( call: Call, response: Response )
    {
        val jsonObject =

            try
            {
                // A missing body gives null, which routes to onResponse.
                response.body?.let { JSONObject( it.string( ) ) }
            }

            catch (e: IOException)
            {
                listener.onError( e )
                return
            }

            catch (e: JSONException)
            {
                e.printStackTrace( )
                // Malformed JSON is reported with its reason, then treated like a missing body.
                ErrorReporter.report(
                    "[#status#] #method#"
                        .replace( "#method#", "ApiServiceImpl -> Verify():" )
                        .replace( "#status#", "FAIL" ),
                    HashMap<String, String?>( ).apply {
                        put( "site_of_error", "try { }" )
                        put( "reason", e.message )
                    }
                )
                null
            }

        // Only a parsed body with code 200 reaches onJsonReceived. Any other code, even with valid
        // JSON, passes the raw response on.
        if( jsonObject != null && response.code == 200 )
        {
            listener.onJsonReceived( jsonObject, response.l, response.m )
        }

        else
        {
            listener.onResponse( response )
        }
    }
}
