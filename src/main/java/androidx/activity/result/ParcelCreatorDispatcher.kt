/*
 * Rebuilds objects of thirty classes from an Android Parcel and creates typed arrays of them, with
 * the class chosen by the integer type code passed to the constructor. createFromParcel branches
 * on that code. Codes 0 to 7 read a few raw values in a fixed order or hand the parcel to a
 * constructor. Codes 8 and up decode a length-bounded record of tagged fields through
 * ParcelReader, keep each field in a local variable, and pass them all to the target constructor
 * once the record's end is reached. newArray branches on the same code, so one creator always
 * yields objects and arrays of the same class. The only state is the immutable type code, and each
 * read starts at the parcel's current position and moves it past the consumed data.
 */
package androidx.activity.result

import android.app.PendingIntent
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.ParcelFileDescriptor
import android.os.Parcelable

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableChar
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableLong

import com.google.android.gms.auth.AccountChangeEvent
import com.google.android.gms.auth.AccountChangeEventsResponse
import com.google.android.gms.auth.api.accounttransfer.DeviceMetaData
import com.google.android.gms.auth.api.accounttransfer.zzo
import com.google.android.gms.auth.api.accounttransfer.zzs
import com.google.android.gms.auth.api.accounttransfer.zzu
import com.google.android.gms.auth.api.accounttransfer.zzw
import com.google.android.gms.auth.api.identity.AuthorizationResult
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest
import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenRequest
import com.google.android.gms.auth.api.identity.SavePasswordRequest
import com.google.android.gms.auth.api.identity.SignInCredential
import com.google.android.gms.auth.api.identity.SignInPassword
import com.google.android.gms.auth.api.proxy.ProxyRequest
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable
import com.google.android.gms.common.data.BitmapTeleporter
import com.google.android.gms.common.images.WebImage
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import com.google.android.gms.common.server.FavaDiagnosticsEntity
import com.google.android.gms.common.server.converter.StringToIntConverter
import com.google.android.gms.common.server.converter.zac
import com.google.android.gms.common.server.response.FastJsonResponse
import com.google.android.gms.common.server.response.zal
import com.google.android.gms.common.server.response.zam
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredential
import com.google.android.gms.fido.u2f.api.common.ChannelIdValue
import com.google.android.gms.fido.u2f.api.common.ErrorResponseData
import com.google.android.gms.fido.u2f.api.common.RegisterRequest
import com.google.android.gms.fido.u2f.api.common.RegisterResponseData
import com.mapbox.maps.extension.style.sources.a_2
import com.alsatra.wellsitenavigatorusa.core.common.text.IdTextResource
import com.alsatra.wellsitenavigatorusa.core.common.text.JoinedTextResource
import com.alsatra.wellsitenavigatorusa.core.common.text.SimpleTextResource
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource

import parcelreader.ParcelReader

class ParcelCreatorDispatcher(@JvmField val type: Int) : Parcelable.Creator<Any>
{

    /**
     * Reads one object starting at the parcel's current position, so the caller must have
     * positioned the parcel where the matching writer began. Record branches stop at the end
     * position returned by ParcelReader.readObjectHeader. A field id that is not handled goes to
     * ParcelReader.skipField instead of being assigned. A repeated id overwrites the earlier
     * value, because each branch is a plain assignment. An id that never appears leaves its local
     * at the initial value of 0, 0L, false or null.
     */
    override fun createFromParcel(parcel: Parcel): Any
    {
        // The when is used as an expression, so each branch's last expression is the returned
        // object, and the else branch makes it exhaustive for every Int.
        return when(type)
        {
            // All reading is delegated to the ActivityResult constructor that takes a Parcel; this
            // branch reads nothing itself.
            0 -> ActivityResult(parcel)
            // Only an int of exactly 1 gives true. 0 gives false, and so do 2 and -1, so the
            // writer must store true as 1.
            1 -> ObservableBoolean(parcel.readInt() == 1)
            // toChar keeps only the low 16 bits of the int, so both 65 and 0x10041 give 'A'.
            2 -> ObservableChar(parcel.readInt().toChar())
            // A single float is read with no header or length in front of it, as is the long in
            // the next branch.
            3 -> ObservableFloat(parcel.readFloat())
            4 -> ObservableLong(parcel.readLong())
            // IdTextResource is rebuilt from one int and nothing else.
            5 -> IdTextResource(parcel.readInt())
            // Reads a count, then that many parcelables, then a trailing string, and the order
            // must match the writer. The list becomes the first constructor argument and the
            // possibly null string the second.
            6 -> JoinedTextResource(
                parcel.readInt().let { count ->
                    ArrayList<TextResource<String>?>(count).apply {
                        // The list is sized from the count up front. A count of 0 gives an empty
                        // list and the loop never runs, while a negative count makes the ArrayList
                        // constructor throw IllegalArgumentException. Each element is read with
                        // JoinedTextResource's class loader, and a null element is kept as null
                        // because the element type is nullable.
                        for (pos in 0 until count) add(parcel.readParcelable(JoinedTextResource::class.java.classLoader))
                    }
                },
                parcel.readString()
            )

            // A single, possibly null, string is the whole content.
            7 -> SimpleTextResource(parcel.readString())
            // Codes 8 and 9 differ from the later record branches: they record every field id they
            // see in a set and compare the end position inline instead of calling
            // ParcelReader.ensureAtEnd.
            8 ->
            {
                // The returned value is used as the absolute parcel position where this record
                // stops, and the loop below reads no header once the position reaches it.
                val end = ParcelReader.readObjectHeader(parcel)
                // Holds the ids of fields actually present. Adding a repeated id leaves the set
                // unchanged, so a field sent twice is listed once but keeps its last value.
                val set = HashSet<Int>()
                var i = 0
                var arrayList: ArrayList<zzu>? = null
                var extraData: zzs? = null
                var extraValue = 0
                // The condition is checked before each header, so a record whose end equals the
                // current position reads no fields and builds the object from the defaults. Fields
                // may arrive in any order because each one is dispatched by its id.
                while(parcel.dataPosition() < end)
                {
                    // Each field starts with an int header, which is handed to the typed read
                    // along with the parcel to locate the field's value.
                    val header = parcel.readInt()
                    // Only the low 16 bits of the header choose the branch, because toChar drops
                    // the upper bits. For example, header 0x00080001 selects field 1.
                    when(header.toChar())
                    {
                        '\u0001' ->
                        {
                            // Field 1 fills i, and its id is marked present on the next line.
                            i = ParcelReader.readInt(header, parcel)
                            set.add(1)
                        }
                        '\u0002' ->
                        {
                            // Field 2 is a typed list whose elements are each decoded by
                            // zzu.CREATOR, which produces the same class that code 9 builds.
                            arrayList = ParcelReader.readTypedList(parcel, header, zzu.CREATOR)
                            set.add(2)
                        }
                        '\u0003' ->
                        {
                            // Field 3 is an int stored in extraValue, and its id is recorded as
                            // present.
                            extraValue = ParcelReader.readInt(header, parcel)
                            set.add(3)
                        }
                        '\u0004' ->
                        {
                            // The cast to zzs? lets a null result through, so an absent or null
                            // nested object leaves extraData null.
                            extraData = ParcelReader.readParcelable(parcel, header, zzs.CREATOR) as zzs?
                            set.add(4)
                        }
                        else -> ParcelReader.skipField(header, parcel)
                    }
                }
                // After the loop the position is at or past end. Any value other than end means
                // the last field ran beyond the record, so a ParseException that carries the
                // parcel is thrown instead of returning a partly read object.
                if(parcel.dataPosition() != end) throw SafeParcelReader.ParseException(a_2.m(end, "Overread allowed size end="), parcel);
                // The id set is passed first, so the built object receives the list of present
                // fields along with their values.
                zzo(set, i, arrayList, extraValue, extraData)
            }
            // Same shape as code 8, but with five fields, and again the present ids are collected
            // and the overread is checked inline.
            9 ->
            {
                val end = ParcelReader.readObjectHeader(parcel)
                // Only the set's contents change; the variable itself is never reassigned.
                var set = HashSet<Int>()
                var i = 0
                // Stays null unless field 2 appears, and also when that field decodes to null.
                var innerData: zzw? = null
                var deviceImei: String? = null
                var hostAppCertDigest: String? = null
                var deviceSoftwareVersion: String? = null
                while(parcel.dataPosition() < end)
                {
                    val header = parcel.readInt()
                    when(header.toChar())
                    {
                        '\u0001' ->
                        {
                            i = ParcelReader.readInt(header, parcel)
                            set.add(1)
                        }
                        '\u0002' ->
                        {
                            // The nullable cast keeps a null nested object, leaving innerData
                            // null.
                            innerData = ParcelReader.readParcelable(parcel, header, zzw.CREATOR) as zzw?
                            set.add(2)
                        }
                        '\u0003' ->
                        {
                            // Fields 3, 4 and 5 are all strings read the same way, and each may
                            // come back null.
                            deviceImei = ParcelReader.readString(header, parcel)
                            set.add(3)
                        }
                        '\u0004' ->
                        {
                            hostAppCertDigest = ParcelReader.readString(header, parcel)
                            set.add(4)
                        }
                        '\u0005' ->
                        {
                            deviceSoftwareVersion = ParcelReader.readString(header, parcel)
                            set.add(5)
                        }
                        else -> ParcelReader.skipField(header, parcel)
                    }
                }
                // The same overread check as code 8: the record must end exactly at end, or a
                // ParseException is thrown.
                if(parcel.dataPosition() != end) throw SafeParcelReader.ParseException(a_2.m(end, "Overread allowed size end="), parcel);
                // The id set comes first, then the values in field id order 1 to 5.
                zzu(set, i, innerData, deviceImei, hostAppCertDigest, deviceSoftwareVersion)
            }
            // From here on, each branch calls ParcelReader.ensureAtEnd after the loop and keeps no
            // set of present ids. A missing field therefore reaches the constructor exactly as if
            // it had been sent with its default value.
            10 ->
            {
                val end = ParcelReader.readObjectHeader(parcel)
                var sdkVersion = 0
                var isEncrypted = false
                var sourceVersion = 0L
                var isFactoryReset = false
                while(parcel.dataPosition() < end)
                {
                    val header = parcel.readInt()
                    // Each id is tied to one typed read: ids 2 and 4 use readBoolean, id 3 uses
                    // readLong and id 1 uses readInt, so this mapping fixes each field's type.
                    when(header.toChar())
                    {
                        '\u0001' -> sdkVersion = ParcelReader.readInt(header, parcel)
                        '\u0002' -> isEncrypted = ParcelReader.readBoolean(header, parcel)
                        '\u0003' -> sourceVersion = ParcelReader.readLong(header, parcel)
                        '\u0004' -> isFactoryReset = ParcelReader.readBoolean(header, parcel)
                        else -> ParcelReader.skipField(header, parcel)
                    }
                }
                // Runs after the loop with the record's end, doing the work that codes 8 and 9 do
                // with their inline comparison.
                ParcelReader.ensureAtEnd(end, parcel)
                // Arguments follow field ids 1 to 4 in order.
                DeviceMetaData(sdkVersion, isEncrypted, sourceVersion, isFactoryReset)
            }
            // Six fields: three strings, a string list, and two nested parcelables (ids 5 and 6)
            // decoded by their own classes' CREATOR objects.
            11 ->
            {
                val end = ParcelReader.readObjectHeader(parcel)
                var firstText: String? = null
                var secondText: String? = null
                var thirdText: String? = null
                var arrayList: ArrayList<String>? = null
                var googleSignInAccount: GoogleSignInAccount? = null
                var pendingIntent: PendingIntent? = null
                while(parcel.dataPosition() < end)
                {
                    // The header is read fresh on each pass, and an unknown id is skipped rather
                    // than ending the loop.
                    val header = parcel.readInt()
                    when(header.toChar())
                    {
                        '\u0001' -> firstText = ParcelReader.readString(header, parcel)
                        '\u0002' -> secondText = ParcelReader.readString(header, parcel)
                        '\u0003' -> thirdText = ParcelReader.readString(header, parcel)
                        '\u0004' -> arrayList = ParcelReader.readStringList(header, parcel)
                        '\u0005' -> googleSignInAccount = ParcelReader.readParcelable(parcel, header, GoogleSignInAccount.CREATOR) as GoogleSignInAccount?
                        '\u0006' -> pendingIntent = ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR) as PendingIntent?
                        else -> ParcelReader.skipField(header, parcel)
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel)
                // Constructor arguments follow field ids 1 through 6.
                AuthorizationResult(firstText, secondText, thirdText, arrayList, googleSignInAccount, pendingIntent)
            }
            // A single-field record: only id 1 is read, so a record without it still yields an
            // object with status 0.
            12 ->
            {
                val end = ParcelReader.readObjectHeader(parcel)
                var status = 0
                while(parcel.dataPosition() < end)
                {
                    val header = parcel.readInt()
                    when(header.toChar())
                    {
                        '\u0001' -> status = ParcelReader.readInt(header, parcel)
                        else -> ParcelReader.skipField(header, parcel)
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel)
                GetPhoneNumberHintIntentRequest(status)
            }
            // Here the PendingIntent is field 1 and the int is field 6, the reverse of code 11's
            // layout, so field ids belong to each branch and cannot be assumed to match across
            // branches.
            13 ->
            {
                val end = ParcelReader.readObjectHeader(parcel)
                var pendingIntent: PendingIntent? = null
                var firstText: String? = null
                var secondText: String? = null
                var arrayList: ArrayList<String>? = null
                var thirdText: String? = null
                var intValue = 0
                while(parcel.dataPosition() < end)
                {
                    val header = parcel.readInt()
                    when(header.toChar())
                    {
                        '\u0001' -> pendingIntent = ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR) as PendingIntent?
                        '\u0002' -> firstText = ParcelReader.readString(header, parcel)
                        '\u0003' -> secondText = ParcelReader.readString(header, parcel)
                        '\u0004' -> arrayList = ParcelReader.readStringList(header, parcel)
                        '\u0005' -> thirdText = ParcelReader.readString(header, parcel)
                        '\u0006' -> intValue = ParcelReader.readInt(header, parcel)
                        else -> ParcelReader.skipField(header, parcel)
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel)
                // Arguments follow field ids 1 to 6.
                SaveAccountLinkingTokenRequest(pendingIntent, firstText, secondText, arrayList, thirdText, intValue)
            }
            // Three fields: a nested SignInPassword decoded by its CREATOR, a string and an int.
            14 ->
            {
                val end = ParcelReader.readObjectHeader(parcel)
                var password: SignInPassword? = null
                var chainId: String? = null
                var requestType = 0
                while(parcel.dataPosition() < end)
                {
                    val header = parcel.readInt()
                    when(header.toChar())
                    {
                        '\u0001' -> password = ParcelReader.readParcelable(parcel, header, SignInPassword.CREATOR) as SignInPassword?
                        '\u0002' -> chainId = ParcelReader.readString(header, parcel)
                        '\u0003' -> requestType = ParcelReader.readInt(header, parcel)
                        else -> ParcelReader.skipField(header, parcel)
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel)
                // Arguments follow field ids 1 to 3, and any missing field arrives as null or 0.
                SavePasswordRequest(password, chainId, requestType)
            }
            // Nine fields. Ids 8 and 9 are written as the escape characters '\b' and '\t', which
            // are the chars with codes 8 and 9.
            15 ->
            {
                val end = ParcelReader.readObjectHeader(parcel)
                var id: String? = null
                var givenName: String? = null
                var familyName: String? = null
                var displayName: String? = null
                var profilePictureUri: Uri? = null
                var phoneNumber: String? = null
                var googleIdToken: String? = null
                var fragment: String? = null
                var publicKeyCredential: PublicKeyCredential? = null
                // Nullable because the nested credential is optional; it stays null unless field 9
                // is present.
                while(parcel.dataPosition() < end)
                {
                    val header = parcel.readInt()
                    when(header.toChar())
                    {
                        '\u0001' -> id = ParcelReader.readString(header, parcel)
                        '\u0002' -> givenName = ParcelReader.readString(header, parcel)
                        '\u0003' -> familyName = ParcelReader.readString(header, parcel)
                        '\u0004' -> displayName = ParcelReader.readString(header, parcel)
                        '\u0005' -> profilePictureUri = ParcelReader.readParcelable(parcel, header, Uri.CREATOR) as Uri?
                        '\u0006' -> phoneNumber = ParcelReader.readString(header, parcel)
                        '\u0007' -> googleIdToken = ParcelReader.readString(header, parcel)
                        '\b' -> fragment = ParcelReader.readString(header, parcel)
                        '\t' -> publicKeyCredential =
                            ParcelReader.readParcelable(parcel, header, PublicKeyCredential.CREATOR) as PublicKeyCredential?
                        else -> ParcelReader.skipField(header, parcel)
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel)
                // Arguments follow field ids 1 through 9.
                SignInCredential(
                    id,
                    givenName,
                    familyName,
                    displayName,
                    profilePictureUri,
                    phoneNumber,
                    googleIdToken,
                    fragment,
                    publicKeyCredential
                )

            }
            // Fields 1 to 5 plus id 0x3E8 are read, and apiVersion, from id 0x3E8, is passed first
            // to the constructor even though it has the highest id.
            16 ->
            {
                val end = ParcelReader.readObjectHeader(parcel)
                var method: String? = null
                var body: ByteArray? = null
                var bundle: Bundle? = null
                // The explicit Long type keeps readLong's result assignable; it defaults to 0L
                // when field 3 is absent.
                var timeoutMillis: Long = 0L
                var proxyPolicy = 0
                var apiVersion = 0
                while(parcel.dataPosition() < end)
                {
                    val header = parcel.readInt()
                    when(header.toChar())
                    {
                        '\u0001' -> method = ParcelReader.readString(header, parcel)
                        '\u0002' -> proxyPolicy = ParcelReader.readInt(header, parcel)
                        '\u0003' -> timeoutMillis = ParcelReader.readLong(header, parcel)
                        '\u0004' -> body = ParcelReader.readByteArray(header, parcel)
                        '\u0005' -> bundle = ParcelReader.readBundle(header, parcel)
                        '\u03e8' -> apiVersion = ParcelReader.readInt(header, parcel)
                        else -> ParcelReader.skipField(header, parcel)
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel)
                // apiVersion comes first, then method, proxyPolicy, timeoutMillis, body and
                // bundle.
                ProxyRequest(apiVersion, method, proxyPolicy, timeoutMillis, body, bundle)
            }
            // Three fields: two ints followed by a Bundle read through ParcelReader.readBundle.
            17 ->
            {
                val end = ParcelReader.readObjectHeader(parcel)
                var bundle: Bundle? = null
                var apiVersion = 0
                var requiredScopes = 0
                while(parcel.dataPosition() < end)
                {
                    val header = parcel.readInt()
                    when(header.toChar())
                    {
                        '\u0001' -> apiVersion = ParcelReader.readInt(header, parcel)
                        '\u0002' -> requiredScopes = ParcelReader.readInt(header, parcel)
                        '\u0003' -> bundle = ParcelReader.readBundle(header, parcel)
                        else -> ParcelReader.skipField(header, parcel)
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel)
                // Arguments follow field ids 1 to 3.
                GoogleSignInOptionsExtensionParcelable(
                    apiVersion,
                    requiredScopes,
                    bundle
                )
            }
            // Field 2 is a long and is passed second, between the int from field 1 and the string
            // from field 3. The remaining ints come from ids 4 and 5, and the final string from id
            // 6.
            18 ->
            {
                val end = ParcelReader.readObjectHeader(parcel)
                var firstNumber = 0;
                var secondNumber = 0
                var thirdNumber = 0
                var str: String? = null;
                // Holds the long from field 2 and stays 0L if that field is absent.
                var joda = 0L
                var description: String? = null
                while(parcel.dataPosition() < end)
                {
                    val header = parcel.readInt()
                    when(header.toChar())
                    {
                        '\u0001' -> firstNumber = ParcelReader.readInt(header, parcel)
                        '\u0002' -> joda = ParcelReader.readLong(header, parcel)
                        '\u0003' -> str = ParcelReader.readString(header, parcel)
                        '\u0004' -> secondNumber = ParcelReader.readInt(header, parcel)
                        '\u0005' -> thirdNumber = ParcelReader.readInt(header, parcel)
                        '\u0006' -> description = ParcelReader.readString(header, parcel)
                        else -> ParcelReader.skipField(header, parcel)
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel)
                // Order follows ids 1 to 6, not the order in which the locals are declared.
                AccountChangeEvent(
                    firstNumber,
                    joda,
                    str,
                    secondNumber,
                    thirdNumber,
                    description
                )
            }
            // The int from field 1 is stored in a variable named description and passed first.
            // Field 2 is a typed list whose elements are decoded by AccountChangeEvent.CREATOR,
            // the class that code 18 builds.
            19 ->
            {
                val end = ParcelReader.readObjectHeader(parcel)
                var arrayList: ArrayList<AccountChangeEvent>? = null
                var description = 0
                while(parcel.dataPosition() < end)
                {
                    val header = parcel.readInt()
                    when(header.toChar())
                    {
                        '\u0001' -> description = ParcelReader.readInt(header, parcel)
                        '\u0002' -> arrayList = ParcelReader.readTypedList(parcel, header, AccountChangeEvent.CREATOR)
                        else -> ParcelReader.skipField(header, parcel)
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel)
                AccountChangeEventsResponse(
                    description,
                    arrayList
                )
            }
            // Field 2 is a ParcelFileDescriptor decoded by its CREATOR, and the ints from ids 1
            // and 3 surround it in the constructor call.
            20 ->
            {
                val end = ParcelReader.readObjectHeader(parcel)
                var failure: ParcelFileDescriptor? = null
                var version = 0
                var completed = 0
                while(parcel.dataPosition() < end)
                {
                    val header = parcel.readInt()
                    when(header.toChar())
                    {
                        '\u0001' -> version = ParcelReader.readInt(header, parcel)
                        '\u0002' -> failure = ParcelReader.readParcelable(parcel, header, ParcelFileDescriptor.CREATOR) as ParcelFileDescriptor?
                        '\u0003' -> completed = ParcelReader.readInt(header, parcel)
                        else -> ParcelReader.skipField(header, parcel)
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel)
                // If field 2 is absent, null is passed for the descriptor.
                BitmapTeleporter(
                    version,
                    failure,
                    completed
                )
            }
            // The Uri is field 2, with width and height in fields 3 and 4, and all four values are
            // passed in id order.
            21 ->
            {
                val end = ParcelReader.readObjectHeader(parcel)
                var version = 0
                var width = 0
                var uri: Uri? = null
                var height = 0
                while(parcel.dataPosition() < end)
                {
                    val header = parcel.readInt()
                    when(header.toChar())
                    {
                        '\u0001' -> version = ParcelReader.readInt(header, parcel)
                        '\u0002' -> uri = ParcelReader.readParcelable(parcel, header, Uri.CREATOR) as Uri?
                        '\u0003' -> width = ParcelReader.readInt(header, parcel)
                        '\u0004' -> height = ParcelReader.readInt(header, parcel)
                        else -> ParcelReader.skipField(header, parcel)
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel)
                WebImage(
                    version,
                    uri,
                    width,
                    height
                )
            }
            // Two fields: an int, and a typed list whose elements are decoded by zac.CREATOR.
            22 ->
            {
                val end = ParcelReader.readObjectHeader(parcel)
                var i = 0
                var arrayList: ArrayList<zac>? = null
                while(parcel.dataPosition() < end)
                {
                    val header = parcel.readInt()
                    when(header.toChar())
                    {
                        '\u0001' -> i = ParcelReader.readInt(header, parcel)
                        '\u0002' -> arrayList = ParcelReader.readTypedList(parcel, header, zac.CREATOR)
                        else -> ParcelReader.skipField(header, parcel)
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel)
                // A missing list field passes null rather than an empty list.
                StringToIntConverter(
                    i,
                    arrayList
                )
            }
            // Field 3 is a FastJsonResponse.Field read through its CREATOR and cast with star
            // projections, so its type arguments are left unknown.
            23 ->
            {
                val end = ParcelReader.readObjectHeader(parcel)
                var i = 0
                var str: String? = null
                var field: FastJsonResponse.Field<*, *>? = null
                while(parcel.dataPosition() < end)
                {
                    val header = parcel.readInt()
                    when(header.toChar())
                    {
                        '\u0001' -> i = ParcelReader.readInt(header, parcel)
                        '\u0002' -> str = ParcelReader.readString(header, parcel)
                        '\u0003' -> field = ParcelReader.readParcelable(parcel, header, FastJsonResponse.Field.CREATOR) as FastJsonResponse.Field<*, *>?
                        else -> ParcelReader.skipField(header, parcel)
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel)
                zam(
                    i,
                    str,
                    field
                )
            }
            // The list elements are decoded by zam.CREATOR, the class built by code 23. The int
            // from field 1 is passed first and the string from field 2 second.
            24 ->
            {
                val end = ParcelReader.readObjectHeader(parcel)
                var strInput: String? = null
                var i = 0
                var arrayList: ArrayList<zam>? = null
                while(parcel.dataPosition() < end)
                {
                    val header = parcel.readInt()
                    when(header.toChar())
                    {
                        '\u0001' -> i = ParcelReader.readInt(header, parcel)
                        '\u0002' -> strInput = ParcelReader.readString(header, parcel)
                        '\u0003' -> arrayList = ParcelReader.readTypedList(parcel, header, zam.CREATOR)
                        else -> ParcelReader.skipField(header, parcel)
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel)
                zal(
                    i,
                    strInput,
                    arrayList
                )

            }
            // Three fields: an int, a string and a second int, passed in id order.
            25 ->
            {
                val end = ParcelReader.readObjectHeader(parcel)
                var i = 0
                var str: String? = null
                var extraValue = 0
                while(parcel.dataPosition() < end)
                {
                    val header = parcel.readInt()
                    when(header.toChar())
                    {
                        '\u0001' -> i = ParcelReader.readInt(header, parcel)
                        '\u0002' -> str = ParcelReader.readString(header, parcel)
                        '\u0003' -> extraValue = ParcelReader.readInt(header, parcel)
                        else -> ParcelReader.skipField(header, parcel)
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel)
                FavaDiagnosticsEntity(
                    i,
                    str,
                    extraValue
                )
            }
            // Field ids start at 2, so an id 1 in the record is skipped like any unknown id. The
            // int from id 2 is passed first.
            26 ->
            {
                val end = ParcelReader.readObjectHeader(parcel)
                var str: String? = null
                var i = 0
                var secondText: String? = null
                while(parcel.dataPosition() < end)
                {
                    val header = parcel.readInt()
                    when(header.toChar())
                    {
                        '\u0002' -> i = ParcelReader.readInt(header, parcel)
                        '\u0003' -> str = ParcelReader.readString(header, parcel)
                        '\u0004' -> secondText = ParcelReader.readString(header, parcel)
                        else -> ParcelReader.skipField(header, parcel)
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel)
                ChannelIdValue(
                    i,
                    str,
                    secondText
                )
            }
            // Only ids 2 and 3 are read, and the int comes first in the constructor call.
            27 ->
            {
                val end = ParcelReader.readObjectHeader(parcel)
                var str: String? = null
                var type = 0
                while(parcel.dataPosition() < end)
                {
                    val header = parcel.readInt()
                    when(header.toChar())
                    {
                        '\u0002' -> type = ParcelReader.readInt(header, parcel)
                        '\u0003' -> str = ParcelReader.readString(header, parcel)
                        else -> ParcelReader.skipField(header, parcel)
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel)
                ErrorResponseData(
                    type,
                    str
                )
            }
            // Four fields: an int, a string, a byte array and another string, passed in id order 1
            // to 4.
            28 ->
            {
                val end = ParcelReader.readObjectHeader(parcel)
                var str: String? = null
                var secondText: String? = null
                var type = 0
                var bytes: ByteArray? = null
                while(parcel.dataPosition() < end)
                {
                    val header = parcel.readInt()
                    when(header.toChar())
                    {
                        '\u0001' -> type = ParcelReader.readInt(header, parcel)
                        '\u0002' -> str = ParcelReader.readString(header, parcel)
                        '\u0003' -> bytes = ParcelReader.readByteArray(header, parcel)
                        '\u0004' -> secondText = ParcelReader.readString(header, parcel)
                        else -> ParcelReader.skipField(header, parcel)
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel)
                RegisterRequest(
                    type,
                    str,
                    bytes,
                    secondText
                )
            }
            else ->
            {
                // Reached for every code not listed above. Ids 2 to 4 supply a byte array and two
                // strings, and id 1 is skipped.
                val end = ParcelReader.readObjectHeader(parcel)
                var bytes: ByteArray? = null
                var str: String? = null
                var secondText: String? = null
                while(parcel.dataPosition() < end)
                {
                    val header = parcel.readInt()
                    when(header.toChar())
                    {
                        '\u0002' -> bytes = ParcelReader.readByteArray(header, parcel)
                        '\u0003' -> str = ParcelReader.readString(header, parcel)
                        '\u0004' -> secondText = ParcelReader.readString(header, parcel)
                        else -> ParcelReader.skipField(header, parcel)
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel)
                // Arguments follow ids 2, 3 and 4.
                RegisterResponseData(
                    bytes,
                    str,
                    secondText
                )
            }
        }
    }

    /**
     * Builds an array whose runtime element class matches the class that createFromParcel builds
     * for the same code; for example, code 21 gives an array of WebImage. The cast to Array<Any?>
     * succeeds at runtime because JVM arrays are covariant, but storing an object of another class
     * into the result throws ArrayStoreException. A negative size makes arrayOfNulls throw
     * NegativeArraySizeException, and a size of zero gives an empty array.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> = when(type)
    {
        0 -> arrayOfNulls<ActivityResult>(size)
        1 -> arrayOfNulls<ObservableBoolean>(size)
        2 -> arrayOfNulls<ObservableChar>(size)
        3 -> arrayOfNulls<ObservableFloat>(size)
        4 -> arrayOfNulls<ObservableLong>(size)
        5 -> arrayOfNulls<IdTextResource>(size)
        6 -> arrayOfNulls<JoinedTextResource>(size)
        7 -> arrayOfNulls<SimpleTextResource>(size)
        // Codes 8 and 9 give arrays of zzo and zzu, matching the two branches that keep a set of
        // present field ids.
        8 -> arrayOfNulls<zzo>(size)
        9 -> arrayOfNulls<zzu>(size)
        10 -> arrayOfNulls<DeviceMetaData>(size)
        11 -> arrayOfNulls<AuthorizationResult>(size)
        12 -> arrayOfNulls<GetPhoneNumberHintIntentRequest>(size)
        13 -> arrayOfNulls<SaveAccountLinkingTokenRequest>(size)
        14 -> arrayOfNulls<SavePasswordRequest>(size)
        15 -> arrayOfNulls<SignInCredential>(size)
        16 -> arrayOfNulls<ProxyRequest>(size)
        17 -> arrayOfNulls<GoogleSignInOptionsExtensionParcelable>(size)
        18 -> arrayOfNulls<AccountChangeEvent>(size)
        19 -> arrayOfNulls<AccountChangeEventsResponse>(size)
        20 -> arrayOfNulls<BitmapTeleporter>(size)
        21 -> arrayOfNulls<WebImage>(size)
        22 -> arrayOfNulls<StringToIntConverter>(size)
        23 -> arrayOfNulls<zam>(size)
        24 -> arrayOfNulls<zal>(size)
        25 -> arrayOfNulls<FavaDiagnosticsEntity>(size)
        26 -> arrayOfNulls<ChannelIdValue>(size)
        27 -> arrayOfNulls<ErrorResponseData>(size)
        // Every code outside 0 to 28 falls to the else branch and gets a RegisterResponseData
        // array, matching createFromParcel's fallback.
        28 -> arrayOfNulls<RegisterRequest>(size)
        else -> arrayOfNulls<RegisterResponseData>(size)
    } as Array<Any?>

}
