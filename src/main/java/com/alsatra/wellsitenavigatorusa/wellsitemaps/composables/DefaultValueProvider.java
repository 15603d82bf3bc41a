/*
 * A zero-argument factory whose kind selects one of 29 fixed results, numbered 0 to 28. Most cases
 * build or fetch serializer-style objects for LocalMediaType and its subtypes, WellSiteBundle, two
 * database enums and six routing singletons. Other cases return values made with z_2.t or
 * CharDirectionality.b, one returns null and one throws. Cases that call new create a fresh object
 * on every invoke.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.composables;

import app.cache.local.LocalMediaType;
import app.cache.local.LocalMediaTypeAudioMp4;
import app.cache.local.LocalMediaTypeImageJpeg;
import app.cache.local.LocalMediaTypeImagePng;
import app.cache.local.LocalMediaTypeRawSerializer;
import app.cache.local.RawValue;
import localmedia.WellSiteBundle;

import routing.RoutingEmployer;
import routing.RoutingFirstName;
import routing.RoutingHome;
import routing.RoutingLastName;
import routing.RoutingPhone;
import routing.RoutingResetPassword;

import app.serial.impl.B_2;
import app.serial.impl.f0_2;

import androidx.compose.runtime.E;
import androidx.compose.runtime.z_2;

import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRouteStopType;
import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalTileType;

import java.lang.annotation.Annotation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.text.CharDirectionality;

public final class DefaultValueProvider implements Function0 {

    public final int kind;

    public DefaultValueProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
            // Kind 0 and any value outside 1 to 28 share this branch and return Unit.a.
            default:
                return Unit.a;
            // Kinds 1 and 2 are identical; both delegate to LocalMediaType.Companion.serializer.
            case 1:
                return LocalMediaType.Companion.serializer();
            case 2:
                return LocalMediaType.Companion.serializer();
            case 3:
                // Builds a Wb.e_2 for LocalMediaType from the base KClass, four subtype KClasses
                // and four serializers, named with the fully qualified LocalMediaType string.
                final KClass orCreateKotlinClass = Reflection.getOrCreateKotlinClass(LocalMediaType.class);
                // The subtype classes and serializers are listed in matching order: AudioMp4,
                // ImageJpeg, ImagePng, then RawValue paired with LocalMediaTypeRawSerializer.
                // Adding a subtype means extending both arrays at the same index.
                final KClass[] kClassArr = {Reflection.getOrCreateKotlinClass(LocalMediaTypeAudioMp4.class), Reflection.getOrCreateKotlinClass(LocalMediaTypeImageJpeg.class), Reflection.getOrCreateKotlinClass(LocalMediaTypeImagePng.class), Reflection.getOrCreateKotlinClass(RawValue.class)};
                final LocalMediaTypeAudioMp4 localMediaTypeAudioMp4 = LocalMediaTypeAudioMp4.INSTANCE;
                final Annotation[] annotationArr = new Annotation[0];
                // Each object subtype gets a B_2 that pairs its serial name with its INSTANCE and
                // an empty annotation array.
                B_2 audioSerializer = new B_2("com.alsatra.wellsitenavigatorusa.core.database.entities.LocalMediaType.AudioMp4", localMediaTypeAudioMp4, annotationArr);
                final LocalMediaTypeImageJpeg localMediaTypeImageJpeg = LocalMediaTypeImageJpeg.INSTANCE;
                final Annotation[] annotationArr2 = new Annotation[0];
                B_2 jpegSerializer = new B_2("com.alsatra.wellsitenavigatorusa.core.database.entities.LocalMediaType.ImageJpeg", localMediaTypeImageJpeg, annotationArr2);
                final LocalMediaTypeImagePng localMediaTypeImagePng = LocalMediaTypeImagePng.INSTANCE;
                final Annotation[] annotationArr3 = new Annotation[0];
                final Wb.a_2[] subclassSerializers = {audioSerializer, jpegSerializer, new B_2("com.alsatra.wellsitenavigatorusa.core.database.entities.LocalMediaType.ImagePng", localMediaTypeImagePng, annotationArr3), LocalMediaTypeRawSerializer.INSTANCE};
                final Annotation[] annotationArr4 = new Annotation[0];
                return new Wb.e_2("com.alsatra.wellsitenavigatorusa.core.database.entities.LocalMediaType", orCreateKotlinClass, kClassArr, subclassSerializers, annotationArr4);
            case 4:
                // Kinds 4 to 6 rebuild, as standalone results, the same three B_2 values that kind
                // 3 creates internally, using the same names.
                final LocalMediaTypeAudioMp4 localMediaTypeAudioMp42 = LocalMediaTypeAudioMp4.INSTANCE;
                final Annotation[] annotationArr5 = new Annotation[0];
                return new B_2("com.alsatra.wellsitenavigatorusa.core.database.entities.LocalMediaType.AudioMp4", localMediaTypeAudioMp42, annotationArr5);
            case 5:
                final LocalMediaTypeImageJpeg localMediaTypeImageJpeg2 = LocalMediaTypeImageJpeg.INSTANCE;
                final Annotation[] annotationArr6 = new Annotation[0];
                return new B_2("com.alsatra.wellsitenavigatorusa.core.database.entities.LocalMediaType.ImageJpeg", localMediaTypeImageJpeg2, annotationArr6);
            case 6:
                final LocalMediaTypeImagePng localMediaTypeImagePng2 = LocalMediaTypeImagePng.INSTANCE;
                final Annotation[] annotationArr7 = new Annotation[0];
                return new B_2("com.alsatra.wellsitenavigatorusa.core.database.entities.LocalMediaType.ImagePng", localMediaTypeImagePng2, annotationArr7);
            case 7:
                // Kinds 7 and 8 are identical; both return WellSiteBundle's companion serializer.
                return WellSiteBundle.Companion.serializer();
            case 8:
                return WellSiteBundle.Companion.serializer();
            case 9:
                // Kinds 9 and 10 hand f0_2.d a serial name and the full values() array of
                // LocalRouteStopType or LocalTileType. values() is read on every call, so a newly
                // added constant is included without editing this code.
                return f0_2.d("com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRouteStopType", LocalRouteStopType.values());
            case 10:
                return f0_2.d("com.alsatra.wellsitenavigatorusa.core.database.entities.LocalTileType", LocalTileType.values());
            case 11:
                // Reads h1.a_2.a into a local that is never used, then returns null.
                E compositionLocal = h1.a_2.a;
                return null;
            case 12:
                // Kind 12 passes h8.b_2.b to z_2.t, and kind 13 returns CharDirectionality.b().
                return z_2.t(h8.b_2.b);
            case 13:
                return CharDirectionality.b();
            case 14:
                // Kinds 14 to 19 each wrap one routing singleton in a B_2, named with a
                // com.alsatra.wellsitenavigatorusa.routing path and no annotations.
                final RoutingEmployer routingEmployer = RoutingEmployer.INSTANCE;
                final Annotation[] annotationArr8 = new Annotation[0];
                return new B_2("com.alsatra.wellsitenavigatorusa.routing.Employer", routingEmployer, annotationArr8);
            case 15:
                final RoutingFirstName routingFirstName = RoutingFirstName.INSTANCE;
                final Annotation[] annotationArr9 = new Annotation[0];
                return new B_2("com.alsatra.wellsitenavigatorusa.routing.FirstName", routingFirstName, annotationArr9);
            case 16:
                final RoutingHome routingHome = RoutingHome.INSTANCE;
                final Annotation[] annotationArr10 = new Annotation[0];
                return new B_2("com.alsatra.wellsitenavigatorusa.routing.Home", routingHome, annotationArr10);
            case 17:
                final RoutingLastName routingLastName = RoutingLastName.INSTANCE;
                final Annotation[] annotationArr11 = new Annotation[0];
                return new B_2("com.alsatra.wellsitenavigatorusa.routing.LastName", routingLastName, annotationArr11);
            case 18:
                final RoutingPhone routingPhone = RoutingPhone.INSTANCE;
                final Annotation[] annotationArr12 = new Annotation[0];
                return new B_2("com.alsatra.wellsitenavigatorusa.routing.Phone", routingPhone, annotationArr12);
            case 19:
                final RoutingResetPassword routingResetPassword = RoutingResetPassword.INSTANCE;
                final Annotation[] annotationArr13 = new Annotation[0];
                return new B_2("com.alsatra.wellsitenavigatorusa.routing.ResetPassword", routingResetPassword, annotationArr13);
            case 20:
                // Kind 20 never returns a value: invoking it always throws IllegalStateException
                // with this message.
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            case 21:
                // Kinds 21 to 28 each pass a starting value to z_2.t: Boolean.FALSE for 21, 26 and
                // 27, the empty string for 22, 23 and 28, and null for 24 and 25.
                return z_2.t(Boolean.FALSE);
            case 22:
                return z_2.t("");
            case 23:
                return z_2.t("");
            case 24:
                return z_2.t(null);
            case 25:
                return z_2.t(null);
            case 26:
                return z_2.t(Boolean.FALSE);
            case 27:
                return z_2.t(Boolean.FALSE);
            case 28:
                return z_2.t("");
        }
    }
}
