/*
 * Declares asynchronous REST calls that each resolve to an ApiResult through a Kotlin
 * Continuation; get and delete send only an endpoint and headers, while post, patch and put also
 * carry a JSONObject body.
 */
package app.net.result;

import com.onesignal.core.internal.http.impl.c_2;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public interface RestClient {
   /**
    * The Object return follows the Kotlin suspend convention seen from Java: either the ApiResult
    * itself or a suspension marker.
    */
   Object get(@NotNull String endpoint, c_2 headers, @NotNull Continuation<? super ApiResult> continuation);

   Object post(@NotNull String endpoint, @NotNull JSONObject jsonBody, c_2 headers, @NotNull Continuation<? super ApiResult> continuation);

   Object patch(@NotNull String endpoint, @NotNull JSONObject jsonBody, c_2 headers, @NotNull Continuation<? super ApiResult> continuation);

   Object put(@NotNull String endpoint, @NotNull JSONObject jsonBody, c_2 headers, @NotNull Continuation<? super ApiResult> continuation);

   Object delete(@NotNull String endpoint, c_2 headers, @NotNull Continuation<? super ApiResult> continuation);
}
