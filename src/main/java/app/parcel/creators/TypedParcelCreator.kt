/*
 * Rebuilds objects from a Parcel as one of twenty-five FIDO2, Maps and Firebase Auth types, or as
 * a StepperItem, chosen by the integer kind fixed at construction. Each numbered branch of
 * createFromParcel follows the same path. ParcelReader.readHeader yields an end position, and a
 * loop reads header ints and dispatches on the field id to a typed ParcelReader read, with
 * unmatched ids going to skipField. finishObject is then called with that end, and the collected
 * locals are passed positionally to the target constructor. newArray uses the same kind numbering
 * to return an array of the matching element type, and kind is the only state the creator holds.
 */
package app.parcel.creators

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.fido.common.Transport
import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensions
import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensionsClientOutputs
import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensionsCredPropsOutputs
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAttestationResponse
import com.google.android.gms.fido.fido2.api.common.AuthenticatorSelectionCriteria
import com.google.android.gms.fido.fido2.api.common.BrowserPublicKeyCredentialRequestOptions
import com.google.android.gms.fido.fido2.api.common.FidoAppIdExtension
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialDescriptor
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialParameters
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRpEntity
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialUserEntity
import com.google.android.gms.fido.fido2.api.common.TokenBinding
import com.google.android.gms.fido.fido2.api.common.UserVerificationMethodExtension
import com.google.android.gms.fido.fido2.api.common.UvmEntries
import com.google.android.gms.fido.fido2.api.common.UvmEntry
import com.google.android.gms.fido.fido2.api.common.zzad
import com.google.android.gms.fido.fido2.api.common.zzag
import com.google.android.gms.fido.fido2.api.common.zzf
import com.google.android.gms.fido.fido2.api.common.zzh
import com.google.android.gms.fido.fido2.api.common.zzq
import com.google.android.gms.fido.fido2.api.common.zzs
import com.google.android.gms.fido.fido2.api.common.zzz
import com.google.android.gms.internal.firebase_auth_api.zzaia
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLngBounds
import com.google.firebase.auth.EmailAuthCredential
import com.google.firebase.auth.GithubAuthCredential
import com.google.firebase.auth.PhoneAuthProvider.ForceResendingToken
import com.google.firebase.auth.PhoneMultiFactorInfo
import com.google.firebase.auth.TotpMultiFactorInfo
import com.google.firebase.auth.UserProfileChangeRequest
import com.google.firebase.auth.zzal
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource
import com.alsatra.wellsitenavigatorusa.core.designsystem.data.StepperItem
import safeparcel.ParcelReader

// One Parcelable.Creator shared by several types; kind selects which type is read and built.
class TypedParcelCreator(@JvmField val kind: Int) : Parcelable.Creator<Any> {

    /**
     * Returns Any because the branches build unrelated types, so callers cast to the type their
     * kind selects. Kinds 0 to 24 read a header-delimited object. Every other kind value,
     * negatives included, falls to the else branch. That branch reads a plain int and then a
     * TextResource with StepperItem's class loader, with no header or end check, so it depends on
     * the writer using exactly that order. In the numbered branches an absent field leaves its
     * local at its initial value (null, false, 0 or -1), and a repeated id keeps the last value
     * read, because each match just reassigns the local.
     */
    override fun createFromParcel(input: Parcel) = when (kind) {
        0 -> { // zzz
            // readHeader is called first because the loop compares dataPosition against the end it
            // returns, so input must sit at this object's header when createFromParcel is entered.
            val end = ParcelReader.readHeader(input)
            var v = false
            // One header int is read per field, and the loop stops once dataPosition is no longer
            // below end. Every case must consume its field or hand it to skipField, otherwise the
            // next readInt would take payload bytes as a header.
            while (input.dataPosition() < end) { val h = input.readInt()
                when (h.toChar()) { '\u0001' -> v = ParcelReader.readBoolean(h, input); else -> ParcelReader.skipField(h, input) } }
            // finishObject receives the same end as the loop, and the object is built only after
            // that call, so a block that finishObject rejects yields no zzz.
            ParcelReader.finishObject(end, input); zzz(v)
        }
        // Same single-boolean layout as kind 0, but builds zzad. Kinds 7 and 10 repeat this layout
        // for their own types, so a change to one copy does not reach the others.
        1 -> { // zzad
            val end = ParcelReader.readHeader(input)
            var v = false
            while (input.dataPosition() < end) { val h = input.readInt()
                when (h.toChar()) { '\u0001' -> v = ParcelReader.readBoolean(h, input); else -> ParcelReader.skipField(h, input) } }
            ParcelReader.finishObject(end, input); zzad(v)
        }
        // Only field 1, a string, is read. If it is absent, zzag receives null.
        2 -> { // zzag
            val end = ParcelReader.readHeader(input)
            var s: String? = null
            while (input.dataPosition() < end) { val h = input.readInt()
                when (h.toChar()) { '\u0001' -> s = ParcelReader.readString(h, input); else -> ParcelReader.skipField(h, input) } }
            ParcelReader.finishObject(end, input); zzag(s)
        }
        // Field ids run from 2 to 12 with no case for 1, so a field 1, if written, goes to
        // skipField. Nested values such as the rp and user entities are read through their own
        // CREATOR fields, and the two lists through readTypedList with the element CREATOR.
        3 -> { // PublicKeyCredentialCreationOptions
            val end = ParcelReader.readHeader(input)
            var rp: PublicKeyCredentialRpEntity? = null; var uid: PublicKeyCredentialUserEntity? = null
            var challenge: ByteArray? = null; var params: List<PublicKeyCredentialParameters>? = null
            // The boxed Double? and Int? locals keep an absent timeout or attestation value as
            // null rather than 0.
            var timeout: Double? = null; var excl: List<PublicKeyCredentialDescriptor>? = null
            var authz: AuthenticatorSelectionCriteria? = null; var attest: Int? = null
            var tb: TokenBinding? = null; var avf: String? = null
            var ext: AuthenticationExtensions? = null
            // ParcelReader argument order differs by kind of read: nested parcelables and typed
            // lists take (input, h, CREATOR), while byte arrays, strings and boxed numbers take
            // (h, input), so copying a case between the two groups needs the order swapped.
            while (input.dataPosition() < end) { val h = input.readInt()
                when (h.toChar()) {
                    '\u0002' -> rp = ParcelReader.readParcelable(input, h, PublicKeyCredentialRpEntity.CREATOR)
                    '\u0003' -> uid = ParcelReader.readParcelable(input, h, PublicKeyCredentialUserEntity.CREATOR)
                    '\u0004' -> challenge = ParcelReader.readByteArray(h, input)
                    '\u0005' -> params = ParcelReader.readTypedList(input, h, PublicKeyCredentialParameters.CREATOR)
                    '\u0006' -> timeout = ParcelReader.readDoubleObject(h, input)
                    '\u0007' -> excl = ParcelReader.readTypedList(input, h, PublicKeyCredentialDescriptor.CREATOR)
                    '\b' -> authz = ParcelReader.readParcelable(input, h, AuthenticatorSelectionCriteria.CREATOR)
                    '\t' -> attest = ParcelReader.readIntegerObject(h, input)
                    '\n' -> tb = ParcelReader.readParcelable(input, h, TokenBinding.CREATOR)
                    '\u000b' -> avf = ParcelReader.readString(h, input)
                    '\u000c' -> ext = ParcelReader.readParcelable(input, h, AuthenticationExtensions.CREATOR)
                    else -> ParcelReader.skipField(h, input)
                } }
            ParcelReader.finishObject(end, input)
            // Arguments go in field-id order, 2 through 12, matching the constructor's positional
            // parameters.
            PublicKeyCredentialCreationOptions(rp,uid,challenge,params,timeout,excl,authz,attest,tb,avf,ext)
        }
        // Transports arrive as a typed list built with Transport.CREATOR. Kinds 3 and 5 read lists
        // of this same descriptor type through PublicKeyCredentialDescriptor.CREATOR.
        4 -> { // PublicKeyCredentialDescriptor
            val end = ParcelReader.readHeader(input)
            var type: String? = null; var id: ByteArray? = null; var transports: List<Transport>? = null
            while (input.dataPosition() < end) { val h = input.readInt()
                when (h.toChar()) {
                    '\u0002' -> type = ParcelReader.readString(h, input)
                    '\u0003' -> id = ParcelReader.readByteArray(h, input)
                    '\u0004' -> transports = ParcelReader.readTypedList(input, h, Transport.CREATOR)
                    else -> ParcelReader.skipField(h, input)
                } }
            ParcelReader.finishObject(end, input)
            PublicKeyCredentialDescriptor(type, id, transports)
        }
        // Ids run from 2 to 10. The serial local is a boxed Long, so an absent field 10 reaches
        // the constructor as null instead of 0.
        5 -> { // PublicKeyCredentialRequestOptions
            val end = ParcelReader.readHeader(input)
            var challenge: ByteArray? = null; var timeout: Double? = null; var rpId: String? = null
            var allow: List<PublicKeyCredentialDescriptor>? = null; var uv: Int? = null
            var tb: TokenBinding? = null; var avf: String? = null
            var ext: AuthenticationExtensions? = null; var serial: Long? = null
            while (input.dataPosition() < end) { val h = input.readInt()
                when (h.toChar()) {
                    '\u0002' -> challenge = ParcelReader.readByteArray(h, input)
                    '\u0003' -> timeout = ParcelReader.readDoubleObject(h, input)
                    '\u0004' -> rpId = ParcelReader.readString(h, input)
                    '\u0005' -> allow = ParcelReader.readTypedList(input, h, PublicKeyCredentialDescriptor.CREATOR)
                    '\u0006' -> uv = ParcelReader.readIntegerObject(h, input)
                    '\u0007' -> tb = ParcelReader.readParcelable(input, h, TokenBinding.CREATOR)
                    '\b' -> avf = ParcelReader.readString(h, input)
                    '\t' -> ext = ParcelReader.readParcelable(input, h, AuthenticationExtensions.CREATOR)
                    '\n' -> serial = ParcelReader.readLongObject(h, input)
                    else -> ParcelReader.skipField(h, input)
                } }
            ParcelReader.finishObject(end, input)
            PublicKeyCredentialRequestOptions(challenge,timeout,rpId,allow,uv,tb,avf,ext,serial)
        }
        // Three of the four fields are strings, so argument order (id, name, icon, dn) is all that
        // ties each string to its id 3, 4 or 5. Swapping two of them would still compile.
        6 -> { // PublicKeyCredentialUserEntity
            val end = ParcelReader.readHeader(input)
            var id: ByteArray? = null; var name: String? = null; var icon: String? = null; var dn: String? = null
            while (input.dataPosition() < end) { val h = input.readInt()
                when (h.toChar()) {
                    '\u0002' -> id = ParcelReader.readByteArray(h, input)
                    '\u0003' -> name = ParcelReader.readString(h, input)
                    '\u0004' -> icon = ParcelReader.readString(h, input)
                    '\u0005' -> dn = ParcelReader.readString(h, input)
                    else -> ParcelReader.skipField(h, input)
                } }
            ParcelReader.finishObject(end, input)
            PublicKeyCredentialUserEntity(id,name,icon,dn)
        }
        // A single boolean at id 1 that stays false when absent, the same layout as kinds 0, 1 and
        // 10.
        7 -> { // UserVerificationMethodExtension
            val end = ParcelReader.readHeader(input)
            var v = false
            while (input.dataPosition() < end) { val h = input.readInt()
                when (h.toChar()) { '\u0001' -> v = ParcelReader.readBoolean(h, input); else -> ParcelReader.skipField(h, input) } }
            ParcelReader.finishObject(end, input); UserVerificationMethodExtension(v)
        }
        // Field 1 is a typed list of UvmEntry. A parcel without it yields UvmEntries(null), not an
        // empty list.
        8 -> { // UvmEntries
            val end = ParcelReader.readHeader(input)
            var list: List<UvmEntry>? = null
            while (input.dataPosition() < end) { val h = input.readInt()
                when (h.toChar()) { '\u0001' -> list = ParcelReader.readTypedList(input, h, UvmEntry.CREATOR); else -> ParcelReader.skipField(h, input) } }
            ParcelReader.finishObject(end, input); UvmEntries(list)
        }
        // All four fields are nested parcelables at ids 1 to 4, each read through its type's
        // CREATOR. UvmEntries and AuthenticationExtensionsCredPropsOutputs here are the types
        // kinds 8 and 10 also build, and any absent one stays null.
        9 -> { // AuthenticationExtensionsClientOutputs
            val end = ParcelReader.readHeader(input)
            var uvm: UvmEntries? = null; var appId: zzf? = null; var credProps: AuthenticationExtensionsCredPropsOutputs? = null; var largeBlob: zzh? = null
            while (input.dataPosition() < end) { val h = input.readInt()
                when (h.toChar()) {
                    '\u0001' -> uvm = ParcelReader.readParcelable(input, h, UvmEntries.CREATOR)
                    '\u0002' -> appId = ParcelReader.readParcelable(input, h, zzf.CREATOR)
                    '\u0003' -> credProps = ParcelReader.readParcelable(input, h, AuthenticationExtensionsCredPropsOutputs.CREATOR)
                    '\u0004' -> largeBlob = ParcelReader.readParcelable(input, h, zzh.CREATOR)
                    else -> ParcelReader.skipField(h, input)
                } }
            ParcelReader.finishObject(end, input)
            AuthenticationExtensionsClientOutputs(uvm,appId,credProps,largeBlob)
        }
        // A single boolean at id 1, false when absent.
        10 -> { // AuthenticationExtensionsCredPropsOutputs
            val end = ParcelReader.readHeader(input)
            var v = false
            while (input.dataPosition() < end) { val h = input.readInt()
                when (h.toChar()) { '\u0001' -> v = ParcelReader.readBoolean(h, input); else -> ParcelReader.skipField(h, input) } }
            ParcelReader.finishObject(end, input); AuthenticationExtensionsCredPropsOutputs(v)
        }
        // Field 1 is a boolean defaulting to false, and field 2 is a byte array defaulting to
        // null. The constructor takes them in that order.
        11 -> { // zzh
            val end = ParcelReader.readHeader(input)
            var v = false; var blob: ByteArray? = null
            while (input.dataPosition() < end) { val h = input.readInt()
                when (h.toChar()) { '\u0001' -> v = ParcelReader.readBoolean(h, input); '\u0002' -> blob = ParcelReader.readByteArray(h, input); else -> ParcelReader.skipField(h, input) } }
            ParcelReader.finishObject(end, input); zzh(v, blob)
        }
        // Ids 2 to 4 are all ByteArray and are passed in id order. A swap between them would
        // compile yet mix up the three arrays. Field 5 is read as a String array.
        12 -> { // AuthenticatorAttestationResponse
            val end = ParcelReader.readHeader(input)
            var clientDataJson: ByteArray? = null; var attestObj: ByteArray? = null; var authData: ByteArray? = null; var transports: Array<String>? = null
            while (input.dataPosition() < end) { val h = input.readInt()
                when (h.toChar()) {
                    '\u0002' -> clientDataJson = ParcelReader.readByteArray(h, input)
                    '\u0003' -> attestObj = ParcelReader.readByteArray(h, input)
                    '\u0004' -> authData = ParcelReader.readByteArray(h, input)
                    '\u0005' -> transports = ParcelReader.readStringArray(h, input)
                    else -> ParcelReader.skipField(h, input)
                } }
            ParcelReader.finishObject(end, input)
            AuthenticatorAttestationResponse(clientDataJson,attestObj,authData,transports)
        }
        // requireRK is read with readBooleanObject into a Boolean?, so an absent field 3 stays
        // null rather than false. The three strings at ids 2, 4 and 5 are kept apart only by
        // argument order.
        13 -> { // AuthenticatorSelectionCriteria
            val end = ParcelReader.readHeader(input)
            var avf: String? = null; var requireRK: Boolean? = null; var uv: String? = null; var rk: String? = null
            while (input.dataPosition() < end) { val h = input.readInt()
                when (h.toChar()) {
                    '\u0002' -> avf = ParcelReader.readString(h, input)
                    '\u0003' -> requireRK = ParcelReader.readBooleanObject(h, input)
                    '\u0004' -> uv = ParcelReader.readString(h, input)
                    '\u0005' -> rk = ParcelReader.readString(h, input)
                    else -> ParcelReader.skipField(h, input)
                } }
            ParcelReader.finishObject(end, input)
            AuthenticatorSelectionCriteria(avf,requireRK,uv,rk)
        }
        // The nested request options are the same class kind 5 builds, read here through
        // PublicKeyCredentialRequestOptions.CREATOR. The origin is read with Uri.CREATOR.
        14 -> { // BrowserPublicKeyCredentialRequestOptions
            val end = ParcelReader.readHeader(input)
            var reqOptions: PublicKeyCredentialRequestOptions? = null; var origin: Uri? = null; var clientDataHash: ByteArray? = null
            while (input.dataPosition() < end) { val h = input.readInt()
                when (h.toChar()) {
                    '\u0002' -> reqOptions = ParcelReader.readParcelable(input, h, PublicKeyCredentialRequestOptions.CREATOR)
                    '\u0003' -> origin = ParcelReader.readParcelable(input, h, Uri.CREATOR)
                    '\u0004' -> clientDataHash = ParcelReader.readByteArray(h, input)
                    else -> ParcelReader.skipField(h, input)
                } }
            ParcelReader.finishObject(end, input)
            BrowserPublicKeyCredentialRequestOptions(reqOptions,origin,clientDataHash)
        }
        // Field 1 is a typed list built with zzq.CREATOR, and it is null if absent.
        15 -> { // zzs
            val end = ParcelReader.readHeader(input)
            var list: List<zzq>? = null
            while (input.dataPosition() < end) { val h = input.readInt()
                when (h.toChar()) { '\u0001' -> list = ParcelReader.readTypedList(input, h, zzq.CREATOR); else -> ParcelReader.skipField(h, input) } }
            ParcelReader.finishObject(end, input); zzs(list)
        }
        // The only field has id 2. A field 1 would go to skipField and leave appId null.
        16 -> { // FidoAppIdExtension
            val end = ParcelReader.readHeader(input)
            var appId: String? = null
            while (input.dataPosition() < end) { val h = input.readInt()
                when (h.toChar()) { '\u0002' -> appId = ParcelReader.readString(h, input); else -> ParcelReader.skipField(h, input) } }
            ParcelReader.finishObject(end, input); FidoAppIdExtension(appId)
        }
        // The Byte locals start at -1, so an absent flag reaches the constructor as -1 rather than
        // 0. mapType and latLngBoundsForCamera start at 0, and the Float?, Int? and String? locals
        // start at null.
        17 -> { // GoogleMapOptions
            val end = ParcelReader.readHeader(input)
            var compass: Byte = -1; var zoomControls: Byte = -1; var mapType = 0; var camera: CameraPosition? = null
            var liteMode: Byte = -1; var mapToolbar: Byte = -1; var zoomGestures: Byte = -1; var scrollGestures: Byte = -1
            var tiltGestures: Byte = -1; var rotateGestures: Byte = -1; var ambient: Byte = -1; var indoorEnabled: Byte = -1
            var traffic: Byte = -1; var zoomMin: Float? = null; var zoomMax: Float? = null; var bounds: LatLngBounds? = null
            var backgroundColor: Int? = null; var mapId: String? = null; var latLngBoundsForCamera: Int = 0; var liteModeStyle: Byte = -1
            while (input.dataPosition() < end) { val h = input.readInt()
                when (h.toChar()) {
                    '\u0002' -> compass = ParcelReader.readByteValue(h, input)
                    '\u0003' -> zoomControls = ParcelReader.readByteValue(h, input)
                    '\u0004' -> mapType = ParcelReader.readIntValue(h, input)
                    '\u0005' -> camera = ParcelReader.readParcelable(input, h, CameraPosition.CREATOR)
                    '\u0006' -> liteMode = ParcelReader.readByteValue(h, input)
                    '\u0007' -> mapToolbar = ParcelReader.readByteValue(h, input)
                    '\b' -> zoomGestures = ParcelReader.readByteValue(h, input)
                    '\t' -> scrollGestures = ParcelReader.readByteValue(h, input)
                    '\n' -> tiltGestures = ParcelReader.readByteValue(h, input)
                    '\u000b' -> rotateGestures = ParcelReader.readByteValue(h, input)
                    '\u000c' -> ambient = ParcelReader.readByteValue(h, input)
                    '\u000e' -> indoorEnabled = ParcelReader.readByteValue(h, input)
                    '\u000f' -> traffic = ParcelReader.readByteValue(h, input)
                    '\u0010' -> zoomMin = ParcelReader.readFloatObject(h, input)
                    '\u0011' -> zoomMax = ParcelReader.readFloatObject(h, input)
                    '\u0012' -> bounds = ParcelReader.readParcelable(input, h, LatLngBounds.CREATOR)
                    '\u0013' -> liteModeStyle = ParcelReader.readByteValue(h, input)
                    '\u0014' -> backgroundColor = ParcelReader.readIntegerObject(h, input)
                    '\u0015' -> mapId = ParcelReader.readString(h, input)
                    '\u0017' -> latLngBoundsForCamera = ParcelReader.readIntValue(h, input)
                    else -> ParcelReader.skipField(h, input)
                } }
            ParcelReader.finishObject(end, input)
            // Arguments follow field-id order, so liteModeStyle (id 19) sits between bounds (18)
            // and backgroundColor (20), not next to liteMode (6). Twelve of the arguments are
            // Byte, so a misplaced one would still compile.
            GoogleMapOptions(compass,zoomControls,mapType,camera,liteMode,mapToolbar,zoomGestures,scrollGestures,tiltGestures,rotateGestures,ambient,indoorEnabled,traffic,zoomMin,zoomMax,bounds,liteModeStyle,backgroundColor,mapId,latLngBoundsForCamera)
        }
        // Field 1 is the only one read, and the token stays null if it is absent.
        18 -> { // GithubAuthCredential
            val end = ParcelReader.readHeader(input)
            var token: String? = null
            while (input.dataPosition() < end) { val h = input.readInt()
                when (h.toChar()) { '\u0001' -> token = ParcelReader.readString(h, input); else -> ParcelReader.skipField(h, input) } }
            ParcelReader.finishObject(end, input); GithubAuthCredential(token)
        }
        // Three strings at ids 1 to 3, passed in that order. They are distinguished only by
        // position.
        19 -> { // zzal
            val end = ParcelReader.readHeader(input)
            var accessToken: String? = null; var idToken: String? = null; var sessionInfo: String? = null
            while (input.dataPosition() < end) { val h = input.readInt()
                when (h.toChar()) {
                    '\u0001' -> accessToken = ParcelReader.readString(h, input)
                    '\u0002' -> idToken = ParcelReader.readString(h, input)
                    '\u0003' -> sessionInfo = ParcelReader.readString(h, input)
                    else -> ParcelReader.skipField(h, input)
                } }
            ParcelReader.finishObject(end, input)
            zzal(accessToken,idToken,sessionInfo)
        }
        // enrollmentTimestamp is a primitive Long starting at 0, so an absent field 3 gives 0
        // rather than null. It is passed third, before displayName at id 4, which keeps id order.
        20 -> { // PhoneMultiFactorInfo
            val end = ParcelReader.readHeader(input)
            var factorId: String? = null; var uid: String? = null; var displayName: String? = null; var enrollmentTimestamp = 0L
            while (input.dataPosition() < end) { val h = input.readInt()
                when (h.toChar()) {
                    '\u0001' -> factorId = ParcelReader.readString(h, input)
                    '\u0002' -> uid = ParcelReader.readString(h, input)
                    '\u0003' -> enrollmentTimestamp = ParcelReader.readLongValue(h, input)
                    '\u0004' -> displayName = ParcelReader.readString(h, input)
                    else -> ParcelReader.skipField(h, input)
                } }
            ParcelReader.finishObject(end, input)
            PhoneMultiFactorInfo(factorId,uid,enrollmentTimestamp,displayName)
        }
        // Same first three fields as kind 20, but id 4 is a nested zzaia read through its CREATOR
        // instead of a display name.
        21 -> { // TotpMultiFactorInfo
            val end = ParcelReader.readHeader(input)
            var factorId: String? = null; var uid: String? = null; var enrollmentTimestamp = 0L; var totpInfo: zzaia? = null
            while (input.dataPosition() < end) { val h = input.readInt()
                when (h.toChar()) {
                    '\u0001' -> factorId = ParcelReader.readString(h, input)
                    '\u0002' -> uid = ParcelReader.readString(h, input)
                    '\u0003' -> enrollmentTimestamp = ParcelReader.readLongValue(h, input)
                    '\u0004' -> totpInfo = ParcelReader.readParcelable(input, h, zzaia.CREATOR)
                    else -> ParcelReader.skipField(h, input)
                } }
            ParcelReader.finishObject(end, input)
            TotpMultiFactorInfo(factorId,uid,enrollmentTimestamp,totpInfo)
        }
        // The booleans at ids 4 and 5 default to false. name and uri are both String?, so only
        // their order in the constructor call keeps them apart.
        22 -> { // UserProfileChangeRequest
            val end = ParcelReader.readHeader(input)
            var name: String? = null; var uri: String? = null; var unsetName = false; var unsetUri = false
            while (input.dataPosition() < end) { val h = input.readInt()
                when (h.toChar()) {
                    '\u0002' -> name = ParcelReader.readString(h, input)
                    '\u0003' -> uri = ParcelReader.readString(h, input)
                    '\u0004' -> unsetName = ParcelReader.readBoolean(h, input)
                    '\u0005' -> unsetUri = ParcelReader.readBoolean(h, input)
                    else -> ParcelReader.skipField(h, input)
                } }
            ParcelReader.finishObject(end, input)
            UserProfileChangeRequest(name,uri,unsetName,unsetUri)
        }
        // No field is kept. Every header, whatever its id, goes straight to skipField, and the
        // result is always a new ForceResendingToken() carrying nothing from the parcel.
        23 -> { // ForceResendingToken
            val end = ParcelReader.readHeader(input)
            while (input.dataPosition() < end) { ParcelReader.skipField(input.readInt(), input) }
            ParcelReader.finishObject(end, input)
            ForceResendingToken()
        }
        // Four strings at ids 1 to 4 and a boolean at id 5 that defaults to false. The strings are
        // told apart only by argument order, so reordering them would compile silently.
        24 -> { // EmailAuthCredential
            val end = ParcelReader.readHeader(input)
            var email: String? = null; var password: String? = null; var sessionInfo: String? = null
            var tenantId: String? = null; var sign = false
            while (input.dataPosition() < end) { val h = input.readInt()
                when (h.toChar()) {
                    '\u0001' -> email = ParcelReader.readString(h, input)
                    '\u0002' -> password = ParcelReader.readString(h, input)
                    '\u0003' -> sessionInfo = ParcelReader.readString(h, input)
                    '\u0004' -> tenantId = ParcelReader.readString(h, input)
                    '\u0005' -> sign = ParcelReader.readBoolean(h, input)
                    else -> ParcelReader.skipField(h, input)
                } }
            ParcelReader.finishObject(end, input)
            EmailAuthCredential(email,password,sessionInfo,tenantId,sign)
        }
        else -> StepperItem(
            input.readInt(),
            input.readParcelable<TextResource>(StepperItem::class.java.classLoader),
        )
    }

    /**
     * Must keep the same numbering as createFromParcel. For example, kind 17 returns
     * Array<GoogleMapOptions?>, and any kind outside 0 to 24 returns a StepperItem array, matching
     * the else branch there. Every slot starts null, and a negative size makes arrayOfNulls throw.
     */
    override fun newArray(size: Int): Array<out Any?> = when (kind) {
        0 -> arrayOfNulls<zzz>(size)
        1 -> arrayOfNulls<zzad>(size)
        2 -> arrayOfNulls<zzag>(size)
        3 -> arrayOfNulls<PublicKeyCredentialCreationOptions>(size)
        4 -> arrayOfNulls<PublicKeyCredentialDescriptor>(size)
        5 -> arrayOfNulls<PublicKeyCredentialRequestOptions>(size)
        6 -> arrayOfNulls<PublicKeyCredentialUserEntity>(size)
        7 -> arrayOfNulls<UserVerificationMethodExtension>(size)
        8 -> arrayOfNulls<UvmEntries>(size)
        9 -> arrayOfNulls<AuthenticationExtensionsClientOutputs>(size)
        10 -> arrayOfNulls<AuthenticationExtensionsCredPropsOutputs>(size)
        11 -> arrayOfNulls<zzh>(size)
        12 -> arrayOfNulls<AuthenticatorAttestationResponse>(size)
        13 -> arrayOfNulls<AuthenticatorSelectionCriteria>(size)
        14 -> arrayOfNulls<BrowserPublicKeyCredentialRequestOptions>(size)
        15 -> arrayOfNulls<zzs>(size)
        16 -> arrayOfNulls<FidoAppIdExtension>(size)
        17 -> arrayOfNulls<GoogleMapOptions>(size)
        18 -> arrayOfNulls<GithubAuthCredential>(size)
        19 -> arrayOfNulls<zzal>(size)
        20 -> arrayOfNulls<PhoneMultiFactorInfo>(size)
        21 -> arrayOfNulls<TotpMultiFactorInfo>(size)
        22 -> arrayOfNulls<UserProfileChangeRequest>(size)
        // Kind 23 reads no fields, yet it still needs its own element type here so arrays match
        // what createFromParcel returns.
        23 -> arrayOfNulls<ForceResendingToken>(size)
        24 -> arrayOfNulls<EmailAuthCredential>(size)
        else -> arrayOfNulls<StepperItem>(size)
    }
}
