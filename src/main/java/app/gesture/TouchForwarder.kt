package app.gesture

import android.view.MotionEvent
import android.view.View
import app.device.DeviceInfo
import app.di.ServiceContainer
import app.touch.TouchTracker

 class TouchForwarder
    ( val kind: Int
    ) : View.OnTouchListener
{
    override fun onTouch
    (
        view: View,
        motionEvent: MotionEvent
    )
    :
        Boolean
    =
        when( kind )
    {
        0 ->
        {
            // LocalRouteNote is built once, creating its ServiceContainer and DeviceInfo first if
            // either is absent.
            if( LocalRouteNote.instance == null )
            {
                if( ServiceContainer.instance == null )
                {
                    ServiceContainer.instance = ServiceContainer( )
                }

                val serviceContainer = ServiceContainer.instance!!

                if( DeviceInfo.instance == null )
                {
                    DeviceInfo.instance = DeviceInfo( )
                }

                val deviceInfo = DeviceInfo.instance!!

                LocalRouteNote.instance =
                    LocalRouteNote(
                        serviceContainer,
                        deviceInfo
                    )
            }

            val instance = LocalRouteNote.instance!!

            // Events are tracked only while a touch target is set.
            if( instance.state( ).touchTarget != null )
            {
                TouchTracker.track( motionEvent )
            }

            // Returning false leaves the event unconsumed so the view still handles it. Any other
            // kind returns true and consumes every event.
            false
        }

        else -> true
    }
}
