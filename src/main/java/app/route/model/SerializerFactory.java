/*
 * One Function0 class covers thirty branches: the int captured at construction selects which route
 * or DradeTo serializer invoke() returns. Enum types pass a serial name and their values() array
 * to f0_2.d, the six source singletons go to B_2 with their serial names, and element serializers
 * are passed to ac.d_2 with 0. Each invoke() builds a new object and nothing is cached here, so a
 * caller that wants one instance must keep the result.
 */
package app.route.model;

import app.serial.impl.V_2;
import app.serial.impl.f0_2;

import app.dradeto.serialization.DradeToNoteSerializer;
import app.dradeto.serialization.DradeToStopSerializer;

import com.alsatra.wellsitenavigatorusa.domain_model.route.RerouteRejectionReason;
import com.alsatra.wellsitenavigatorusa.domain_model.route.RouteDownloadStatus;
import com.alsatra.wellsitenavigatorusa.domain_model.route.RouteNote;
import com.alsatra.wellsitenavigatorusa.domain_model.route.RouteStopType;
import com.alsatra.wellsitenavigatorusa.domain_model.route.StopType;
import com.alsatra.wellsitenavigatorusa.domain_model.route.TransportMode;
import com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToNote;
import com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToStatus;
import com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToSyncStatus;

import java.lang.annotation.Annotation;

import kotlin.jvm.functions.Function0;

// Lazy initializer that builds the serializer selected by index.
public final class SerializerFactory implements Function0
{
    /**
     * Fixed at construction, so a given instance always produces the same kind of serializer.
     */
    public final int index;
    public SerializerFactory(int index) { this.index = index; }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke()
    {
        // Any index outside 0 to 28, negatives included, reaches the default branch and returns
        // DradeToSyncStatus.createSerializer() rather than throwing.
        switch (this.index)
        {
            case 0:
                // Passes the serial name along with every StopType constant from values(), in
                // declaration order.
                return f0_2.d("com.alsatra.wellsitenavigatorusa.domain_model.route.StopType", StopType.values());
            case 1:
                // Slot 1 returns the sealed serializer, which NavigationStopSourceCompanion
                // rebuilds on each call.
                return NavigationStopSourceType.Companion.serializer();
            case 2:
                // Slots 2 to 7 reuse the serial names from each source's serializerLazy and from
                // NavigationStopSourceCompanion, so a rename must be made in all three places.
                return new app.serial.impl.B_2("com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationStopSourceType.Chat", ChatSource.INSTANCE, new Annotation[0]);
            case 3:
                return new app.serial.impl.B_2("com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationStopSourceType.Deeplink", DeeplinkSource.INSTANCE, new Annotation[0]);
            case 4:
                return new app.serial.impl.B_2("com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationStopSourceType.Favorite", FavoriteSource.INSTANCE, new Annotation[0]);
            case 5:
                return new app.serial.impl.B_2("com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationStopSourceType.MyPins", MyPinsSource.INSTANCE, new Annotation[0]);
            case 6:
                return new app.serial.impl.B_2("com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationStopSourceType.NewPin", NewPinSource.INSTANCE, new Annotation[0]);
            case 7:
                return new app.serial.impl.B_2("com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationStopSourceType.Search", SearchSource.INSTANCE, new Annotation[0]);
            case 8:
                // Slots 8 and 10 build identical objects from NavigationStopSerializer.instance,
                // as do 9 and 13 from RouteStopSerializer.INSTANCE; each slot still returns its
                // own new object.
                return new ac.d_2(NavigationStopSerializer.instance, 0);
            case 9:
                return new ac.d_2(RouteStopSerializer.INSTANCE, 0);
            case 10:
                return new ac.d_2(NavigationStopSerializer.instance, 0);
            case 11:
                return f0_2.d("com.alsatra.wellsitenavigatorusa.domain_model.route.TransportMode", TransportMode.values());
            case 12:
                return new ac.d_2(RouteNoteSerializer.INSTANCE, 0);
            case 13:
                return new ac.d_2(RouteStopSerializer.INSTANCE, 0);
            case 14:
                // CoordinateSerializer fills both serializer arguments of V_2, with 1 as the
                // third, before the result goes to ac.d_2.
                return new ac.d_2(new V_2(CoordinateSerializer.INSTANCE, CoordinateSerializer.INSTANCE, 1), 0);
            case 15:
                // Like slot 0, slots 15, 16 and 19 pass one enum's serial name and its values()
                // array.
                return f0_2.d("com.alsatra.wellsitenavigatorusa.domain_model.route.RerouteRejectionReason", RerouteRejectionReason.values());
            case 16:
                return f0_2.d("com.alsatra.wellsitenavigatorusa.domain_model.route.RouteDownloadStatus", RouteDownloadStatus.values());
            case 17:
                // Slots 17 and 18 take serializers from static methods on RouteNote rather than
                // building them here.
                return RouteNote.imageFileSerializer();
            case 18:
                return RouteNote.audioFileSerializer();
            case 19:
                return f0_2.d("com.alsatra.wellsitenavigatorusa.domain_model.route.RouteStopType", RouteStopType.values());
            case 20:
                // Slots 20 and 23 use companion serializers, while 28 and the default use the
                // createSerializer statics of the same two types.
                return DradeToStatus.Companion.serializer();
            case 21:
                // Slots 21 and 24 both wrap DradeToStopSerializer, and 22 and 25 both wrap
                // DradeToNoteSerializer, each in a fresh ac.d_2.
                return new ac.d_2(DradeToStopSerializer.INSTANCE, 0);
            case 22:
                return new ac.d_2(DradeToNoteSerializer.INSTANCE, 0);
            case 23:
                return DradeToSyncStatus.Companion.serializer();
            case 24:
                return new ac.d_2(DradeToStopSerializer.INSTANCE, 0);
            case 25:
                return new ac.d_2(DradeToNoteSerializer.INSTANCE, 0);
            case 26:
                // Slots 26 and 27 take the two child serializers from static methods on
                // DradeToNote.
                return DradeToNote.firstChildSerializer();
            case 27:
                return DradeToNote.secondChildSerializer();
            case 28:
                return DradeToStatus.createSerializer();
            default:
                return DradeToSyncStatus.createSerializer();
        }
    }
}
