/*
 * Builds the polymorphic serializer for NavigationStopSourceType by pairing six source singletons
 * with object serializers and wrapping them in a kotlinx SealedClassSerializer under the base
 * type's serial name. The sealed serializer writes the chosen subclass's serial name with the
 * value and reads it back on decoding to pick the matching singleton.
 */
package app.route.model;

import java.lang.annotation.Annotation;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SealedClassSerializer;
import kotlinx.serialization.internal.ObjectSerializer;

import org.jetbrains.annotations.NotNull;

public final class NavigationStopSourceCompanion
{
    public static final NavigationStopSourceCompanion INSTANCE = new NavigationStopSourceCompanion();

    @NotNull
    public final KSerializer serializer()
    {
        KClass<NavigationStopSourceType> baseClass = Reflection.getOrCreateKotlinClass(NavigationStopSourceType.class);
        // Subclasses and subSerializers are matched by position, so the class at index N must sit
        // at the same index as its serializer in the next array.
        KClass[] subclasses = {Reflection.getOrCreateKotlinClass(ChatSource.class), Reflection.getOrCreateKotlinClass(DeeplinkSource.class), Reflection.getOrCreateKotlinClass(FavoriteSource.class), Reflection.getOrCreateKotlinClass(MyPinsSource.class), Reflection.getOrCreateKotlinClass(NewPinSource.class), Reflection.getOrCreateKotlinClass(SearchSource.class)};
        KSerializer[] subSerializers = {new ObjectSerializer<>("com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationStopSourceType.Chat", ChatSource.INSTANCE, new Annotation[0]), new ObjectSerializer<>("com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationStopSourceType.Deeplink", DeeplinkSource.INSTANCE, new Annotation[0]), new ObjectSerializer<>("com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationStopSourceType.Favorite", FavoriteSource.INSTANCE, new Annotation[0]), new ObjectSerializer<>("com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationStopSourceType.MyPins", MyPinsSource.INSTANCE, new Annotation[0]), new ObjectSerializer<>("com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationStopSourceType.NewPin", NewPinSource.INSTANCE, new Annotation[0]), new ObjectSerializer<>("com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationStopSourceType.Search", SearchSource.INSTANCE, new Annotation[0])};
        // New arrays and a new serializer are built on every call, so callers such as
        // SerializerFactory slot 1 get a distinct object each time.
        return new SealedClassSerializer<>("com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationStopSourceType", baseClass, subclasses, subSerializers, new Annotation[0]);
    }
}
