/*
 * Rebuilds many unrelated parcelable types from a Parcel through one Parcelable.Creator, where the
 * constructor value a picks the type. Each of 0 through 28 maps to one class and any other value
 * maps to ModuleInstallResponse, and createFromParcel and newArray share that numbering. Most
 * branches decode a tagged object: they take its end position, read an Int header per field,
 * dispatch on the field id, keep defaults for ids never seen, then construct. Branches 21 and 23
 * to 27 read untagged values in a fixed order instead. The companion's a writes a zzqb using the
 * ids that branch 18 reads.
 */
package com.google.android.gms.fido.u2f.api.common

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.SparseBooleanArray
import safeparcel.ParcelReader
import com.google.android.gms.common.internal.zat
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse
import com.google.android.gms.maps.model.Cap
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.FeatureStyle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.PatternItem
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.StampStyle
import com.google.android.gms.maps.model.StreetViewPanoramaCamera
import com.google.android.gms.maps.model.StreetViewPanoramaLink
import com.google.android.gms.maps.model.StreetViewPanoramaLocation
import com.google.android.gms.maps.model.StreetViewPanoramaOrientation
import com.google.android.gms.maps.model.StrokeStyle
import com.google.android.gms.maps.model.StyleSpan
import com.google.android.gms.maps.model.Tile
import com.google.android.gms.maps.model.VisibleRegion
import com.google.android.gms.measurement.internal.zzai
import com.google.android.gms.measurement.internal.zzbf
import com.google.android.gms.measurement.internal.zzbh
import com.google.android.gms.measurement.internal.zzov
import com.google.android.gms.measurement.internal.zzpc
import com.google.android.gms.measurement.internal.zzqb
import com.google.android.gms.signin.internal.zaa
import com.google.android.gms.signin.internal.zai
import com.google.android.material.internal.ParcelableSparseBooleanArray
import com.google.firebase.messaging.RemoteMessage
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource
import com.alsatra.wellsitenavigatorusa.core.ui.audio.player.AudioPlayerState
import com.alsatra.wellsitenavigatorusa.core.ui.banner.WSNTopBanner
import com.alsatra.wellsitenavigatorusa.domain_model.auth.AuthMethod
import com.alsatra.wellsitenavigatorusa.domain_model.auth.AuthProvider
import com.alsatra.wellsitenavigatorusa.domain_model.media.MediaPath
import com.alsatra.wellsitenavigatorusa.domain_model.routelist.folder.RouteFolder
import com.alsatra.wellsitenavigatorusa.domain_model.user.user_features.UserFeature
import com.alsatra.wellsitenavigatorusa.presentation.RecordRouteData
import com.alsatra.wellsitenavigatorusa.presentation.RouteListContext
import com.alsatra.wellsitenavigatorusa.presentation.RouteListState
import com.alsatra.wellsitenavigatorusa.sso.ui.AuthResult
import java.util.ArrayList

// Shared creator for several parcelable types; [a] selects the type that is read and allocated.
class c_2(@JvmField val a: Int) : Parcelable.Creator<Any> {

    /**
     * Evaluates the when on a for each call and returns the object built by the matching branch.
     * The parcel's read position moves forward past everything consumed, so a caller reading more
     * values from the same parcel continues right after this object. Within a tagged branch a
     * field id that occurs twice is assigned twice, and the later value wins.
     */
    override fun createFromParcel(parcel: Parcel): Any = when(a) {

        0 -> {

            // objectEnd is the position where this object's fields stop, as returned by
            // validateObjectHeader. The loop below reads only up to it, so data written after the
            // object is left for the caller.
            val objectEnd = ParcelReader.validateObjectHeader(parcel)
            // Each local keeps its initial value when the parcel carries no field with that id, so
            // a RegisteredKey built from data lacking field 3 gets a null clientDataString.
            var keyHandle: KeyHandle? = null
            var clientDataString: String? = null
            var version: String? = null

            // The loop ends once the read position reaches or passes objectEnd, so a field read
            // that runs past the end also stops it. ensureAtEnd then receives both values.
            while (parcel.dataPosition() < objectEnd) {

                // Each field starts with one Int header, and the whole header, not just the id, is
                // handed to the ParcelReader call for that field.
                val fieldHeader = parcel.readInt()
                when (fieldHeader.toChar()) {

                    '\u0002' -> keyHandle = ParcelReader.createParcelable(parcel, fieldHeader, KeyHandle.CREATOR) as KeyHandle?

                    '\u0003' -> clientDataString = ParcelReader.createString(fieldHeader, parcel)

                    '\u0004' -> version = ParcelReader.createString(fieldHeader, parcel)

                    else -> ParcelReader.skipUnknownField(fieldHeader, parcel)

                }

            }

            // ensureAtEnd is given the end computed from the header before any field was read, so
            // the final position can be compared with where the object was declared to stop.
            ParcelReader.ensureAtEnd(objectEnd, parcel)
            // The arguments follow the field ids 2, 3 and 4 in order, and a missing field reaches
            // the constructor as null.
            RegisteredKey(keyHandle, clientDataString, version)

        }

        1 -> {

            val objectEnd = ParcelReader.validateObjectHeader(parcel)
            // Field ids run from 2 to 5 in constructor order. The three byte arrays and the string
            // all stay null when their field is absent.
            var keyHandle: ByteArray? = null
            var clientDataString: String? = null
            var signatureData: ByteArray? = null
            var applicationIdBytes: ByteArray? = null

            while (parcel.dataPosition() < objectEnd) {

                val fieldHeader = parcel.readInt()
                when (fieldHeader.toChar()) {

                    '\u0002' -> keyHandle = ParcelReader.createByteArray(fieldHeader, parcel)

                    '\u0003' -> clientDataString = ParcelReader.createString(fieldHeader, parcel)

                    '\u0004' -> signatureData = ParcelReader.createByteArray(fieldHeader, parcel)

                    '\u0005' -> applicationIdBytes = ParcelReader.createByteArray(fieldHeader, parcel)

                    else -> ParcelReader.skipUnknownField(fieldHeader, parcel)

                }

            }

            ParcelReader.ensureAtEnd(objectEnd, parcel)
            SignResponseData(keyHandle, clientDataString, signatureData, applicationIdBytes)

        }

        2 -> {

            val objectEnd = ParcelReader.validateObjectHeader(parcel)
            // Primitive floats default to 0f, so an absent bearing or tilt cannot be told apart
            // from a written 0f.
            var bearing = 0f
            var tilt = 0f

            while (parcel.dataPosition() < objectEnd) {

                val fieldHeader = parcel.readInt()
                when (fieldHeader.toChar()) {

                    '\u0002' -> bearing = ParcelReader.readFloat(fieldHeader, parcel)

                    '\u0003' -> tilt = ParcelReader.readFloat(fieldHeader, parcel)

                    else -> ParcelReader.skipUnknownField(fieldHeader, parcel)

                }

            }

            ParcelReader.ensureAtEnd(objectEnd, parcel)
            StreetViewPanoramaOrientation(bearing, tilt)

        }

        3 -> {

            val objectEnd = ParcelReader.validateObjectHeader(parcel)
            var width = 0f
            // The colors default to 0 and gapRepeat defaults to false when not written. Only
            // texture stays null, and it is read as a nested object with StampStyle.CREATOR.
            var color = 0
            var innerColor = 0
            var gapRepeat = false
            var texture: StampStyle? = null

            while (parcel.dataPosition() < objectEnd) {

                val fieldHeader = parcel.readInt()
                when (fieldHeader.toChar()) {

                    '\u0002' -> width = ParcelReader.readFloat(fieldHeader, parcel)

                    '\u0003' -> color = ParcelReader.readInt(fieldHeader, parcel)

                    '\u0004' -> innerColor = ParcelReader.readInt(fieldHeader, parcel)

                    '\u0005' -> gapRepeat = ParcelReader.readBoolean(fieldHeader, parcel)

                    '\u0006' -> texture = ParcelReader.createParcelable(parcel, fieldHeader, StampStyle.CREATOR) as StampStyle?

                    else -> ParcelReader.skipUnknownField(fieldHeader, parcel)

                }

            }

            ParcelReader.ensureAtEnd(objectEnd, parcel)
            StrokeStyle(width, color, innerColor, gapRepeat, texture)

        }

        4 -> {

            val objectEnd = ParcelReader.validateObjectHeader(parcel)
            var width = 0
            var height = 0
            // data is the only nullable value here; width and height fall back to 0 if their
            // fields are missing.
            var data: ByteArray? = null

            while (parcel.dataPosition() < objectEnd) {

                val fieldHeader = parcel.readInt()
                when (fieldHeader.toChar()) {

                    '\u0002' -> width = ParcelReader.readInt(fieldHeader, parcel)

                    '\u0003' -> height = ParcelReader.readInt(fieldHeader, parcel)

                    '\u0004' -> data = ParcelReader.createByteArray(fieldHeader, parcel)

                    else -> ParcelReader.skipUnknownField(fieldHeader, parcel)

                }

            }

            ParcelReader.ensureAtEnd(objectEnd, parcel)
            Tile(width, height, data)

        }

        5 -> {

            val objectEnd = ParcelReader.validateObjectHeader(parcel)
            // Fields 2 to 5 all use LatLng.CREATOR and differ only by id, so the id decides which
            // of the four LatLng slots, in constructor order, a point lands in. Field 6 is the
            // LatLngBounds.
            var latLngBounds1: LatLng? = null
            var latLngBounds2: LatLng? = null
            var latLngBounds3: LatLng? = null
            var latLngBounds4: LatLng? = null
            var latLngBounds: LatLngBounds? = null

            while (parcel.dataPosition() < objectEnd) {

                val fieldHeader = parcel.readInt()
                when (fieldHeader.toChar()) {

                    '\u0002' -> latLngBounds1 = ParcelReader.createParcelable(parcel, fieldHeader, LatLng.CREATOR) as LatLng?

                    '\u0003' -> latLngBounds2 = ParcelReader.createParcelable(parcel, fieldHeader, LatLng.CREATOR) as LatLng?

                    '\u0004' -> latLngBounds3 = ParcelReader.createParcelable(parcel, fieldHeader, LatLng.CREATOR) as LatLng?

                    '\u0005' -> latLngBounds4 = ParcelReader.createParcelable(parcel, fieldHeader, LatLng.CREATOR) as LatLng?

                    '\u0006' -> latLngBounds = ParcelReader.createParcelable(parcel, fieldHeader, LatLngBounds.CREATOR) as LatLngBounds?

                    else -> ParcelReader.skipUnknownField(fieldHeader, parcel)

                }

            }

            ParcelReader.ensureAtEnd(objectEnd, parcel)
            VisibleRegion(latLngBounds1, latLngBounds2, latLngBounds3, latLngBounds4, latLngBounds)

        }

        6 -> {

            val objectEnd = ParcelReader.validateObjectHeader(parcel)
            var cameraLatLng: LatLng? = null
            // radius is the only Double in this branch and is read with readDouble. Fields 5 and 6
            // are Ints and field 7 is a Float, and all are passed to CircleOptions in id order.
            var radius = 0.0
            var strokeWidth = 0f
            var cameraLat = 0
            var cameraLng = 0
            var zoom = 0f
            var clickable = false
            var visible = false
            // tilt holds the PatternItem list from field 10 and stays null, not empty, when that
            // field is absent.
            var tilt: List<PatternItem>? = null

            while (parcel.dataPosition() < objectEnd) {

                val fieldHeader = parcel.readInt()
                when (fieldHeader.toChar()) {

                    '\u0002' -> cameraLatLng = ParcelReader.createParcelable(parcel, fieldHeader, LatLng.CREATOR) as LatLng?

                    '\u0003' -> radius = ParcelReader.readDouble(fieldHeader, parcel)

                    '\u0004' -> strokeWidth = ParcelReader.readFloat(fieldHeader, parcel)

                    '\u0005' -> cameraLat = ParcelReader.readInt(fieldHeader, parcel)

                    '\u0006' -> cameraLng = ParcelReader.readInt(fieldHeader, parcel)

                    '\u0007' -> zoom = ParcelReader.readFloat(fieldHeader, parcel)

                    '\b' -> clickable = ParcelReader.readBoolean(fieldHeader, parcel)

                    '\t' -> visible = ParcelReader.readBoolean(fieldHeader, parcel)

                    '\n' -> tilt = ParcelReader.createTypedList(parcel, fieldHeader, PatternItem.CREATOR)

                    else -> ParcelReader.skipUnknownField(fieldHeader, parcel)

                }

            }

            ParcelReader.ensureAtEnd(objectEnd, parcel)
            CircleOptions(cameraLatLng, radius, strokeWidth, cameraLat, cameraLng, zoom, clickable, visible, tilt)

        }

        7 -> {

            val objectEnd = ParcelReader.validateObjectHeader(parcel)
            // Unlike the primitive defaults of other branches, these four are object types, so a
            // field never written reaches FeatureStyle as null rather than 0. Ids in this branch
            // start at 1.
            var fillColor: Int? = null
            var strokeColor: Int? = null
            var activeColor: Float? = null
            var activeColorScale: Float? = null

            while (parcel.dataPosition() < objectEnd) {

                val fieldHeader = parcel.readInt()
                when (fieldHeader.toChar()) {

                    '\u0001' -> fillColor = ParcelReader.readIntegerObject(fieldHeader, parcel)

                    '\u0002' -> strokeColor = ParcelReader.readIntegerObject(fieldHeader, parcel)

                    '\u0003' -> activeColor = ParcelReader.readFloatObject(fieldHeader, parcel)

                    '\u0004' -> activeColorScale = ParcelReader.readFloatObject(fieldHeader, parcel)

                    else -> ParcelReader.skipUnknownField(fieldHeader, parcel)

                }

            }

            ParcelReader.ensureAtEnd(objectEnd, parcel)
            FeatureStyle(fillColor, strokeColor, activeColor, activeColorScale)

        }

        8 -> {

            val objectEnd = ParcelReader.validateObjectHeader(parcel)
            var southwest: LatLng? = null
            // Field 2 goes to southwest and field 3 to northeast. Both are passed as read, with no
            // check of how the two points relate.
            var northeast: LatLng? = null

            while (parcel.dataPosition() < objectEnd) {

                val fieldHeader = parcel.readInt()
                when (fieldHeader.toChar()) {

                    '\u0002' -> southwest = ParcelReader.createParcelable(parcel, fieldHeader, LatLng.CREATOR) as LatLng?

                    '\u0003' -> northeast = ParcelReader.createParcelable(parcel, fieldHeader, LatLng.CREATOR) as LatLng?

                    else -> ParcelReader.skipUnknownField(fieldHeader, parcel)

                }

            }

            ParcelReader.ensureAtEnd(objectEnd, parcel)
            LatLngBounds(southwest, northeast)

        }

        9 -> {

            val objectEnd = ParcelReader.validateObjectHeader(parcel)
            // Only field 2 is read. json stays null if that field is absent, and every other id is
            // skipped.
            var json: String? = null

            while (parcel.dataPosition() < objectEnd) {

                val fieldHeader = parcel.readInt()
                when (fieldHeader.toChar()) {

                    '\u0002' -> json = ParcelReader.createString(fieldHeader, parcel)

                    else -> ParcelReader.skipUnknownField(fieldHeader, parcel)

                }

            }

            ParcelReader.ensureAtEnd(objectEnd, parcel)
            MapStyleOptions(json)

        }

        10 -> {

            val objectEnd = ParcelReader.validateObjectHeader(parcel)
            var type = 0
            // type is a primitive that defaults to 0, while length is a nullable Float, so an
            // unwritten length stays null.
            var length: Float? = null

            while (parcel.dataPosition() < objectEnd) {

                val fieldHeader = parcel.readInt()
                when (fieldHeader.toChar()) {

                    '\u0002' -> type = ParcelReader.readInt(fieldHeader, parcel)

                    '\u0003' -> length = ParcelReader.readFloatObject(fieldHeader, parcel)

                    else -> ParcelReader.skipUnknownField(fieldHeader, parcel)

                }

            }

            ParcelReader.ensureAtEnd(objectEnd, parcel)
            PatternItem(type, length)

        }

        11 -> {

            val objectEnd = ParcelReader.validateObjectHeader(parcel)
            // Twelve fields with ids 2 through 13 feed PolylineOptions in id order. The two Cap
            // fields share Cap.CREATOR and are told apart only by ids 9 and 10, and the three
            // lists stay null when absent.
            var hasChildren: ArrayList<LatLng>? = null
            var plantedType = 0f
            var isHilly = 0
            var matchedCode = 0f
            var isSection = false
            var itemTextColor = false
            var mediaType = false
            var childrenTypes: Cap? = null
            var undetermined: Cap? = null
            var mCurrentDepth = 0
            var patterns: ArrayList<PatternItem>? = null
            var styleSpans: ArrayList<StyleSpan>? = null

            while (parcel.dataPosition() < objectEnd) {

                val fieldHeader = parcel.readInt()
                when (fieldHeader.toChar()) {

                    '\u0002' -> hasChildren = ParcelReader.createTypedList(parcel, fieldHeader, LatLng.CREATOR)

                    '\u0003' -> plantedType = ParcelReader.readFloat(fieldHeader, parcel)

                    '\u0004' -> isHilly = ParcelReader.readInt(fieldHeader, parcel)

                    '\u0005' -> matchedCode = ParcelReader.readFloat(fieldHeader, parcel)

                    '\u0006' -> isSection = ParcelReader.readBoolean(fieldHeader, parcel)

                    '\u0007' -> itemTextColor = ParcelReader.readBoolean(fieldHeader, parcel)

                    '\b' -> mediaType = ParcelReader.readBoolean(fieldHeader, parcel)

                    '\t' -> childrenTypes = ParcelReader.createParcelable(parcel, fieldHeader, Cap.CREATOR) as Cap?

                    '\n' -> undetermined = ParcelReader.createParcelable(parcel, fieldHeader, Cap.CREATOR) as Cap?

                    '\u000b' -> mCurrentDepth = ParcelReader.readInt(fieldHeader, parcel)

                    '\u000C' -> patterns = ParcelReader.createTypedList(parcel, fieldHeader, PatternItem.CREATOR)

                    '\r' -> styleSpans = ParcelReader.createTypedList(parcel, fieldHeader, StyleSpan.CREATOR)

                    else -> ParcelReader.skipUnknownField(fieldHeader, parcel)

                }

            }

            ParcelReader.ensureAtEnd(objectEnd, parcel)
            PolylineOptions(hasChildren, plantedType, isHilly, matchedCode, isSection, itemTextColor, mediaType, childrenTypes, undetermined, mCurrentDepth, patterns, styleSpans)

        }

        12 -> {

            val objectEnd = ParcelReader.validateObjectHeader(parcel)
            // Three Float fields, ids 2 to 4 in constructor order, each default to 0f when
            // missing.
            var zoom = 0f
            var bearing = 0f
            var tilt = 0f

            while (parcel.dataPosition() < objectEnd) {

                val fieldHeader = parcel.readInt()
                when (fieldHeader.toChar()) {

                    '\u0002' -> zoom = ParcelReader.readFloat(fieldHeader, parcel)

                    '\u0003' -> bearing = ParcelReader.readFloat(fieldHeader, parcel)

                    '\u0004' -> tilt = ParcelReader.readFloat(fieldHeader, parcel)

                    else -> ParcelReader.skipUnknownField(fieldHeader, parcel)

                }

            }

            ParcelReader.ensureAtEnd(objectEnd, parcel)
            StreetViewPanoramaCamera(zoom, bearing, tilt)

        }

        13 -> {

            val objectEnd = ParcelReader.validateObjectHeader(parcel)
            // The result of createTypedArray is cast to Array<StreetViewPanoramaLink>?. links,
            // position and panoId each stay null when their field is absent.
            var links: Array<StreetViewPanoramaLink>? = null
            var position: LatLng? = null
            var panoId: String? = null

            while (parcel.dataPosition() < objectEnd) {

                val fieldHeader = parcel.readInt()
                when (fieldHeader.toChar()) {

                    '\u0002' -> links = ParcelReader.createTypedArray(parcel, fieldHeader, StreetViewPanoramaLink.CREATOR) as Array<StreetViewPanoramaLink>?

                    '\u0003' -> position = ParcelReader.createParcelable(parcel, fieldHeader, LatLng.CREATOR) as LatLng?

                    '\u0004' -> panoId = ParcelReader.createString(fieldHeader, parcel)

                    else -> ParcelReader.skipUnknownField(fieldHeader, parcel)

                }

            }

            ParcelReader.ensureAtEnd(objectEnd, parcel)
            StreetViewPanoramaLocation(links, position, panoId)

        }

        14 -> {

            val objectEnd = ParcelReader.validateObjectHeader(parcel)
            var name: String? = null
            var `package`: String? = null
            var packageName: zzqb? = null
            var params: String? = null
            var firstOpenTimestamp: zzbh? = null
            var previousAppVersion: zzbh? = null
            var begin: zzbh? = null
            // The three Long values default to 0L and trimDone defaults to false, while the String
            // and nested values default to null. Ids 2 to 12 are passed to zzai in ascending
            // order, even though the locals are declared in a different order.
            var versionCode = 0L
            var newUser = 0L
            var userId = 0L
            var trimDone = false

            while (parcel.dataPosition() < objectEnd) {

                val fieldHeader = parcel.readInt()
                when (fieldHeader.toChar()) {

                    '\u0002' -> name = ParcelReader.createString(fieldHeader, parcel)

                    '\u0003' -> `package` = ParcelReader.createString(fieldHeader, parcel)

                    '\u0004' -> packageName = ParcelReader.createParcelable(parcel, fieldHeader, zzqb.CREATOR) as zzqb?

                    '\u0005' -> versionCode = ParcelReader.readLong(fieldHeader, parcel)

                    '\u0006' -> trimDone = ParcelReader.readBoolean(fieldHeader, parcel)

                    '\u0007' -> params = ParcelReader.createString(fieldHeader, parcel)

                    '\b' -> firstOpenTimestamp = ParcelReader.createParcelable(parcel, fieldHeader, zzbh.CREATOR) as zzbh?

                    '\t' -> newUser = ParcelReader.readLong(fieldHeader, parcel)

                    '\n' -> previousAppVersion = ParcelReader.createParcelable(parcel, fieldHeader, zzbh.CREATOR) as zzbh?

                    '\u000b' -> userId = ParcelReader.readLong(fieldHeader, parcel)

                    '\u000C' -> begin = ParcelReader.createParcelable(parcel, fieldHeader, zzbh.CREATOR) as zzbh?

                    else -> ParcelReader.skipUnknownField(fieldHeader, parcel)

                }

            }

            ParcelReader.ensureAtEnd(objectEnd, parcel)
            zzai(name, `package`, packageName, versionCode, trimDone, params, firstOpenTimestamp, newUser, previousAppVersion, userId, begin)

        }

        15 -> {

            val objectEnd = ParcelReader.validateObjectHeader(parcel)
            // bundle is filled only from field 2 and reaches zzbf as null when that field is
            // absent.
            var bundle: Bundle? = null

            while (parcel.dataPosition() < objectEnd) {

                val fieldHeader = parcel.readInt()
                when (fieldHeader.toChar()) {

                    '\u0002' -> bundle = ParcelReader.createBundle(fieldHeader, parcel)

                    else -> ParcelReader.skipUnknownField(fieldHeader, parcel)

                }

            }

            ParcelReader.ensureAtEnd(objectEnd, parcel)
            zzbf(bundle)

        }

        16 -> {

            val objectEnd = ParcelReader.validateObjectHeader(parcel)
            var stringValue: String? = null
            // Ids start at 1 here: field 1 is the String, 2 the Long and 3 the Int, matching the
            // order of the zzov constructor.
            var longValue: Long = 0
            var intValue = 0

            while (parcel.dataPosition() < objectEnd) {

                val fieldHeader = parcel.readInt()
                when (fieldHeader.toChar()) {

                    '\u0001' -> stringValue = ParcelReader.createString(fieldHeader, parcel)

                    '\u0002' -> longValue = ParcelReader.readLong(fieldHeader, parcel)

                    '\u0003' -> intValue = ParcelReader.readInt(fieldHeader, parcel)

                    else -> ParcelReader.skipUnknownField(fieldHeader, parcel)

                }

            }

            ParcelReader.ensureAtEnd(objectEnd, parcel)
            zzov(stringValue, longValue, intValue)

        }

        17 -> {

            val objectEnd = ParcelReader.validateObjectHeader(parcel)
            // arr is null both when field 1 is missing and when it is present with size 0. A
            // present field with a nonzero size yields a list, which is empty if the count inside
            // it is 0.
            var arr: ArrayList<Int>? = null

            while (parcel.dataPosition() < objectEnd) {

                val fieldHeader = parcel.readInt()
                when (fieldHeader.toChar()) {

                    '\u0001' -> {

                        // Int list written as a count followed by the values; an empty field means null.
                        val size = ParcelReader.readSize(fieldHeader, parcel)
                        // position is taken right after readSize, and together with size it
                        // locates the end of this field.
                        val position = parcel.dataPosition()
                        if (size != 0) {

                            arr = ArrayList<Int>()
                            // length is the element count stored inside the payload, separate from
                            // size, which is a byte distance since it is added to a data position.
                            val length = parcel.readInt()
                            for (i in 0..<length) arr.add(parcel.readInt())

                            // Jumping to position + size lands on the field's end whatever the
                            // count loop consumed. For size 12 and a count of 2, the loop reads 4
                            // + 4 + 4 bytes and already stands at position + 12, while any extra
                            // bytes in the field would be skipped.
                            parcel.setDataPosition(position + size)

                        } else {

                            // A zero size reads nothing further, so the position already sits at
                            // the next header.
                            arr = null

                        }

                    }

                    else -> ParcelReader.skipUnknownField(fieldHeader, parcel)

                }

            }

            ParcelReader.ensureAtEnd(objectEnd, parcel)
            zzpc(arr)

        }

        18 -> {

            val objectEnd = ParcelReader.validateObjectHeader(parcel)
            var requestCode = 0
            var uri: String? = null
            var setupTimestamp: Long = 0
            var versionStr: String? = null
            var libPath: String? = null
            // currentTimestamp, mmap and signal are object types read with the Object readers and
            // stay null when absent. requestCode and setupTimestamp are primitives that default to
            // 0. Field 5 holds signal, which is passed to zzqb fifth, after currentTimestamp.
            var currentTimestamp: Long? = null
            var mmap: Double? = null
            var signal: Float? = null

            while (parcel.dataPosition() < objectEnd) {

                val fieldHeader = parcel.readInt()
                when (fieldHeader.toChar()) {

                    '\u0001' -> requestCode = ParcelReader.readInt(fieldHeader, parcel)

                    '\u0002' -> uri = ParcelReader.createString(fieldHeader, parcel)

                    '\u0003' -> setupTimestamp = ParcelReader.readLong(fieldHeader, parcel)

                    '\u0004' -> currentTimestamp = ParcelReader.readLongObject(fieldHeader, parcel)

                    '\u0005' -> signal = ParcelReader.readFloatObject(fieldHeader, parcel)

                    '\u0006' -> versionStr = ParcelReader.createString(fieldHeader, parcel)

                    '\u0007' -> libPath = ParcelReader.createString(fieldHeader, parcel)

                    '\b' -> mmap = ParcelReader.readDoubleObject(fieldHeader, parcel)

                    else -> ParcelReader.skipUnknownField(fieldHeader, parcel)

                }

            }

            ParcelReader.ensureAtEnd(objectEnd, parcel)
            zzqb(requestCode, uri, setupTimestamp, currentTimestamp, signal, versionStr, libPath, mmap)

        }

        19 -> {

            val objectEnd = ParcelReader.validateObjectHeader(parcel)
            var versionCode = 0
            var intent: Intent? = null
            // Field 2 is subPath and field 3 is the Intent, and zaa receives them in that id order
            // rather than the order the locals are declared in.
            var subPath = 0

            while (parcel.dataPosition() < objectEnd) {

                val fieldHeader = parcel.readInt()
                when (fieldHeader.toChar()) {

                    '\u0001' -> versionCode = ParcelReader.readInt(fieldHeader, parcel)

                    '\u0002' -> subPath = ParcelReader.readInt(fieldHeader, parcel)

                    '\u0003' -> intent = ParcelReader.createParcelable(parcel, fieldHeader, Intent.CREATOR) as Intent?

                    else -> ParcelReader.skipUnknownField(fieldHeader, parcel)

                }

            }

            ParcelReader.ensureAtEnd(objectEnd, parcel)
            zaa(versionCode, subPath, intent)

        }

        20 -> {

            val objectEnd = ParcelReader.validateObjectHeader(parcel)
            var versionCode = 0
            // response is a nested object read with zat.CREATOR, and with no field 2 it reaches
            // zai as null.
            var response: zat? = null

            while (parcel.dataPosition() < objectEnd) {

                val fieldHeader = parcel.readInt()
                when (fieldHeader.toChar()) {

                    '\u0001' -> versionCode = ParcelReader.readInt(fieldHeader, parcel)

                    '\u0002' -> response = ParcelReader.createParcelable(parcel, fieldHeader, zat.CREATOR) as zat?

                    else -> ParcelReader.skipUnknownField(fieldHeader, parcel)

                }

            }

            ParcelReader.ensureAtEnd(objectEnd, parcel)
            zai(versionCode, response)

        }

        21 -> {

            // This branch has no object header: the parcel holds a bare Int count, then the key
            // array, then the value array.
            val size = parcel.readInt()
            // The object built is a ParcelableSparseBooleanArray, the same element type that
            // newArray allocates for this branch.
            val sparseBooleanArray: SparseBooleanArray = ParcelableSparseBooleanArray(size)
            val keys = IntArray(size)
            val values = BooleanArray(size)

            // Android's Parcel.readIntArray(IntArray) and readBooleanArray(BooleanArray) read
            // their own length prefix and throw when it differs from the array's size, so both
            // arrays must have been written with exactly size elements.
            parcel.readIntArray(keys)
            parcel.readBooleanArray(values)

            // Keys pair with values by index. A key repeated in the data keeps only its last
            // value, because put replaces an existing entry. For example, size 2 with keys [3, 7]
            // and values [true, false] gives 3 -> true and 7 -> false.
            for (i in 0..<size) sparseBooleanArray.put(keys[i], values[i])

            sparseBooleanArray

        }

        22 -> {

            val objectEnd = ParcelReader.validateObjectHeader(parcel)
            // Same single-field layout as branch 15, but the bundle from field 2 goes to
            // RemoteMessage.
            var bundle: Bundle? = null

            while (parcel.dataPosition() < objectEnd) {

                val fieldHeader = parcel.readInt()
                when (fieldHeader.toChar()) {

                    '\u0002' -> bundle = ParcelReader.createBundle(fieldHeader, parcel)

                    else -> ParcelReader.skipUnknownField(fieldHeader, parcel)

                }

            }

            ParcelReader.ensureAtEnd(objectEnd, parcel)
            RemoteMessage(bundle)

        }

        23 -> {

            // Values come in a fixed order with no ids, so this order must match the writer
            // exactly. The MediaPath is read with the class loader of AudioPlayerState.
            val currentMediaPath = parcel.readParcelable<MediaPath>(AudioPlayerState::class.java.classLoader)
            // Booleans travel as Ints, and any nonzero value is read as true.
            val isBuffering = parcel.readInt() != 0
            val isPlaying = parcel.readInt() != 0
            val bufferPosition = parcel.readLong()
            val currentPosition = parcel.readLong()
            val playWhenReady = parcel.readInt() != 0
            val hasNext = parcel.readInt() != 0

            AudioPlayerState(currentMediaPath, isBuffering, isPlaying, bufferPosition, currentPosition, playWhenReady, hasNext)

        }

        24 -> {

            // Two String and Long pairs are read in fixed order, and either String may come back
            // null.
            val message = parcel.readString()
            val duration = parcel.readLong()
            val nextMessage = parcel.readString()
            val nextDuration = parcel.readLong()

            WSNTopBanner(message, duration, nextMessage, nextDuration)

        }

        25 -> {

            val routeName = parcel.readString()
            val routeListId = parcel.readString()
            val isRouteEnabled = parcel.readInt() != 0
            val isMapRouteSinglePoly = parcel.readInt() != 0
            // The two visibility values are read as plain Ints and passed on unchanged.
            val attachmentVisibility = parcel.readInt()
            val timerVisibility = parcel.readInt()

            RecordRouteData(routeName, routeListId, isRouteEnabled, isMapRouteSinglePoly, attachmentVisibility, timerVisibility)

        }

        26 -> {

            val routeId = parcel.readString()
            val routeName = parcel.readString()
            // Each list is a count followed by that many parcelables read with RouteListState's
            // class loader. The element type is not checked, so the lists are ArrayList<Any?>, and
            // a negative count makes the ArrayList constructor throw.
            val size1 = parcel.readInt()
            val startPoints = ArrayList<Any?>(size1)
            for (i in 0..<size1) startPoints.add(parcel.readParcelable(RouteListState::class.java.classLoader))

            val size2 = parcel.readInt()
            val endPoints = ArrayList<Any?>(size2)
            for (i in 0..<size2) endPoints.add(parcel.readParcelable(RouteListState::class.java.classLoader))

            val areActionsEnabled = parcel.readInt() != 0
            // RouteListContext and RecordRouteData are read inline through their CREATORs with no
            // presence flag, so the writer must always put both at exactly this point.
            val routeListContext = RouteListContext.CREATOR.createFromParcel(parcel)
            val recordData = RecordRouteData.CREATOR.createFromParcel(parcel)
            val areAddActionsEnabled = parcel.readInt() != 0
            // These three nested values come from readParcelable, which can return null, and are
            // passed on as read.
            val countLabelText = parcel.readParcelable<TextResource>(RouteListState::class.java.classLoader)
            val generateRouteFeature = parcel.readParcelable<UserFeature>(RouteListState::class.java.classLoader)
            val parentFolder = parcel.readParcelable<RouteFolder>(RouteListState::class.java.classLoader)
            val isMoving = parcel.readInt() != 0

            RouteListState(routeId, routeName, startPoints, endPoints, areActionsEnabled, routeListContext, recordData, areAddActionsEnabled, countLabelText, generateRouteFeature, parentFolder, isMoving)

        }

        27 -> {

            val isSuccess = parcel.readInt() != 0
            // readString() must return non-null here. A null string throws at !!, and a name that
            // matches no AuthMethod constant makes valueOf throw IllegalArgumentException.
            val authMethod = AuthMethod.valueOf(parcel.readString()!!)
            val errorMessage = parcel.readString()
            // An Int flag comes before the provider: 0 means null and no string follows, while any
            // other value is followed by the AuthProvider name.
            val provider = if (parcel.readInt() != 0) AuthProvider.valueOf(parcel.readString()!!) else null

            AuthResult(isSuccess, authMethod, errorMessage, provider)

        }

        28 -> {

            val objectEnd = ParcelReader.validateObjectHeader(parcel)
            var availability = 0
            // Field 1 is the Boolean and field 2 the Int, and ModuleAvailabilityResponse receives
            // them in that id order.
            var android = false

            while (parcel.dataPosition() < objectEnd) {

                val fieldHeader = parcel.readInt()
                when (fieldHeader.toChar()) {

                    '\u0001' -> android = ParcelReader.readBoolean(fieldHeader, parcel)

                    '\u0002' -> availability = ParcelReader.readInt(fieldHeader, parcel)

                    else -> ParcelReader.skipUnknownField(fieldHeader, parcel)

                }

            }

            ParcelReader.ensureAtEnd(objectEnd, parcel)
            ModuleAvailabilityResponse(android, availability)

        }

        else -> {

            // This branch is reached for any a outside 0 to 28, including negative values. Here
            // field 1 is the Int sdk and field 2 the Boolean.
            val objectEnd = ParcelReader.validateObjectHeader(parcel)
            var sdk = 0
            var android = false

            while (parcel.dataPosition() < objectEnd) {

                val fieldHeader = parcel.readInt()
                when (fieldHeader.toChar()) {

                    '\u0001' -> sdk = ParcelReader.readInt(fieldHeader, parcel)

                    '\u0002' -> android = ParcelReader.readBoolean(fieldHeader, parcel)

                    else -> ParcelReader.skipUnknownField(fieldHeader, parcel)

                }

            }

            ParcelReader.ensureAtEnd(objectEnd, parcel)
            ModuleInstallResponse(sdk, android)

        }

    }

    /**
     * Uses the same numbering as createFromParcel, so a given creator instance allocates arrays of
     * the type it builds. Each array's runtime element type is that specific class, so storing
     * another type into the returned Array<Any?> throws ArrayStoreException.
     */
    override fun newArray(size: Int): Array<Any?> = when (a) {

        0 -> arrayOfNulls<RegisteredKey>(size) as Array<Any?>

        1 -> arrayOfNulls<SignResponseData>(size) as Array<Any?>

        2 -> arrayOfNulls<StreetViewPanoramaOrientation>(size) as Array<Any?>

        3 -> arrayOfNulls<StrokeStyle>(size) as Array<Any?>

        4 -> arrayOfNulls<Tile>(size) as Array<Any?>

        5 -> arrayOfNulls<VisibleRegion>(size) as Array<Any?>

        6 -> arrayOfNulls<CircleOptions>(size) as Array<Any?>

        7 -> arrayOfNulls<FeatureStyle>(size) as Array<Any?>

        8 -> arrayOfNulls<LatLngBounds>(size) as Array<Any?>

        9 -> arrayOfNulls<MapStyleOptions>(size) as Array<Any?>

        10 -> arrayOfNulls<PatternItem>(size) as Array<Any?>

        11 -> arrayOfNulls<PolylineOptions>(size) as Array<Any?>

        12 -> arrayOfNulls<StreetViewPanoramaCamera>(size) as Array<Any?>

        13 -> arrayOfNulls<StreetViewPanoramaLocation>(size) as Array<Any?>

        14 -> arrayOfNulls<zzai>(size) as Array<Any?>

        15 -> arrayOfNulls<zzbf>(size) as Array<Any?>

        16 -> arrayOfNulls<zzov>(size) as Array<Any?>

        17 -> arrayOfNulls<zzpc>(size) as Array<Any?>

        18 -> arrayOfNulls<zzqb>(size) as Array<Any?>

        19 -> arrayOfNulls<zaa>(size) as Array<Any?>

        20 -> arrayOfNulls<zai>(size) as Array<Any?>

        // Branch 21 allocates ParcelableSparseBooleanArray, the concrete class that
        // createFromParcel constructs for that value.
        21 -> arrayOfNulls<ParcelableSparseBooleanArray>(size) as Array<Any?>

        22 -> arrayOfNulls<RemoteMessage>(size) as Array<Any?>

        23 -> arrayOfNulls<AudioPlayerState>(size) as Array<Any?>

        24 -> arrayOfNulls<WSNTopBanner>(size) as Array<Any?>

        25 -> arrayOfNulls<RecordRouteData>(size) as Array<Any?>

        26 -> arrayOfNulls<RouteListState>(size) as Array<Any?>

        27 -> arrayOfNulls<AuthResult>(size) as Array<Any?>

        28 -> arrayOfNulls<ModuleAvailabilityResponse>(size) as Array<Any?>

        else -> arrayOfNulls<ModuleInstallResponse>(size) as Array<Any?>

    }

    companion object {

        // Writes the measurement data as a safe-parcel object with fields 1-4 and 6-8.
        @JvmStatic
        fun a(measurementData: zzqb, parcel: Parcel) {

            // The writer's ids line up with branch 18: 1 is the Int, 2 the String, 3 the Long, 4
            // is zzd, 6 and 7 are Strings and 8 is zzg.
            val intValue = measurementData.zza

            // headerPosition is kept so that the final call, made after every field is written,
            // can receive it.
            val headerPosition = com.bumptech.glide.c_2.i0(20293, parcel)
            com.bumptech.glide.c_2.m0(parcel, 1, 4)
            parcel.writeInt(intValue)
            com.bumptech.glide.c_2.d0(parcel, 2, measurementData.zzb, false)
            val longValue = measurementData.zzc

            com.bumptech.glide.c_2.m0(parcel, 3, 8)
            parcel.writeLong(longValue)
            com.bumptech.glide.c_2.b0(parcel, 4, measurementData.zzd)
            // Field ids jump from 4 to 6 here and no id 5 is passed anywhere in this writer, so
            // when branch 18 reads the output, signal keeps its null default.
            com.bumptech.glide.c_2.d0(parcel, 6, measurementData.zze, false)
            com.bumptech.glide.c_2.d0(parcel, 7, measurementData.zzf, false)
            com.bumptech.glide.c_2.W(parcel, 8, measurementData.zzg)
            com.bumptech.glide.c_2.l0(headerPosition, parcel)

        }

    }

}
