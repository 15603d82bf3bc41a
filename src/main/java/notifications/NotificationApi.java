/*
 * Declares two calls that mark a notification as opened or as received, each keyed by app id,
 * notification id, subscription id and device type, and each able to throw BackendException.
 */
package notifications;

import com.onesignal.common.exceptions.BackendException;
import com.onesignal.core.internal.device.IDeviceService.DeviceType;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface NotificationApi {
   /**
    * Kotlin suspend functions in compiled form: the Continuation receives the result, and the
    * returned Object is either that result or a suspension marker.
    */
   Object updateNotificationAsOpened(@NotNull String appId, @NotNull String notificationId, @NotNull String subscriptionId, @NotNull DeviceType deviceType, @NotNull Continuation<? super Unit> continuation) throws BackendException;

   Object updateNotificationAsReceived(@NotNull String appId, @NotNull String notificationId, @NotNull String subscriptionId, @NotNull DeviceType deviceType, @NotNull Continuation<? super Unit> continuation) throws BackendException;
}
