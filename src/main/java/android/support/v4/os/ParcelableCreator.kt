/*
 * Rebuilds objects from parcel data for one of many types, chosen by the kind number given at
 * construction, and allocates typed arrays for the same types. Kinds 0 to 8 and 27 read plain
 * values in a fixed order, or hand the whole parcel to a constructor, so those reads must match
 * the order the writer used. The remaining kinds read a headered layout: ParcelReader.beginHeader
 * gives the end position of the object's data, each field then starts with a header int whose low
 * 16 bits pick a typed read, and the gathered values go to a constructor once the end is reached.
 * A field that never appears keeps its default of 0, false or null. createFromParcel and newArray
 * switch on the same kind, so both methods of one instance deal with a single type.
 */
package android.support.v4.os

import android.accounts.Account
import android.app.PendingIntent
import android.database.CursorWindow
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import androidx.activity.result.IntentSenderRequest
import androidx.databinding.ObservableByte
import androidx.databinding.ObservableDouble
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableShort

import safeparcel.ParcelReader

import com.google.android.gms.auth.AccountChangeEventsRequest
import com.google.android.gms.auth.TokenData
import com.google.android.gms.auth.api.accounttransfer.DeviceMetaData
import com.google.android.gms.auth.api.accounttransfer.zzs
import com.google.android.gms.auth.api.accounttransfer.zzw
import com.google.android.gms.auth.api.identity.AuthorizationRequest
import com.google.android.gms.auth.api.identity.BeginSignInResult
import com.google.android.gms.auth.api.identity.GetSignInIntentRequest
import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenResult
import com.google.android.gms.auth.api.identity.SavePasswordResult
import com.google.android.gms.auth.api.identity.SignInPassword
import com.google.android.gms.auth.api.proxy.ProxyResponse
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.data.DataHolder
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException
import com.google.android.gms.common.server.converter.StringToIntConverter
import com.google.android.gms.common.server.converter.zaa
import com.google.android.gms.common.server.converter.zac
import com.google.android.gms.common.server.response.SafeParcelResponse
import com.google.android.gms.common.server.response.zal
import com.google.android.gms.common.server.response.zan
import com.google.android.gms.common.stats.WakeLockEvent
import com.google.android.gms.fido.common.Transport
import com.google.android.gms.fido.u2f.api.common.ChannelIdValue
import com.google.android.gms.fido.u2f.api.common.ErrorCode
import com.google.android.gms.fido.u2f.api.common.KeyHandle
import com.google.android.gms.fido.u2f.api.common.RegisterRequest
import com.google.android.gms.fido.u2f.api.common.RegisterRequestParams
import com.google.android.gms.fido.u2f.api.common.RegisteredKey
import com.mapbox.maps.extension.style.sources.a_2
import com.alsatra.wellsitenavigatorusa.core.common.text.IdWithArgTextResource
import com.alsatra.wellsitenavigatorusa.core.common.text.PluralTextResource
import com.alsatra.wellsitenavigatorusa.core.common.text.Style
import com.alsatra.wellsitenavigatorusa.core.common.text.StyledTextResource
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource

import java.util.ArrayList
import java.util.HashSet

// One creator shared by several parcelable types; kind selects the type that is read or allocated.
class ParcelableCreator(val kind: Int) : Parcelable.Creator<Any?> {

    /**
     * Any kind outside 0 to 28, negative values included, falls to the final branch and decodes a
     * RegisterRequestParams. Every branch starts reading at the parcel's current position, so the
     * caller must have positioned the parcel at the start of this object's data.
     */
    override fun createFromParcel(parcel: Parcel): Any? = when (kind) {
        // Kinds 0 and 1 pass the parcel itself to the constructor, leaving all reading to that
        // constructor.
        0 -> ResultReceiver(parcel)
        1 -> IntentSenderRequest(parcel)
        // Kinds 2 to 5 each read one raw value with no header; kind 2 reads a single byte
        // directly.
        2 -> ObservableByte(parcel.readByte())
        3 -> ObservableDouble(parcel.readDouble())
        4 -> ObservableInt(parcel.readInt())
        // The short arrives as a full int and toShort keeps only its low 16 bits: 70000 becomes
        // 4464, while -1 stays -1.
        5 -> ObservableShort(parcel.readInt().toShort())
        // The resource id is read before the argument array, so the writer must put them in that
        // order; a null string array fails the !! check with a NullPointerException.
        6 -> IdWithArgTextResource(parcel.readInt(), parcel.createStringArray()!!)
        // Two ints read back to back and passed in the order read.
        7 -> PluralTextResource(parcel.readInt(), parcel.readInt())
        // The nested TextResource is read with StyledTextResource's class loader, then the style
        // is looked up by name through Style.valueOf; a null nested value or a null name throws at
        // the !! check.
        8 -> StyledTextResource(parcel.readParcelable<TextResource>(StyledTextResource::class.java.classLoader)!!, Style.valueOf(parcel.readString()!!))
        9 -> parcel.run {
            // The value returned here is used as the end of this object's data: the loop below
            // keeps reading field headers while dataPosition() is below it.
            val beginHeader = ParcelReader.beginHeader(this)
            // Defaults that stand when a field is absent: the int stays 0 and each list stays
            // null.
            var i = 0
            var arrayList: ArrayList<String>? = null
            var arrayList2: ArrayList<String>? = null
            var arrayList3: ArrayList<String>? = null
            var arrayList4: ArrayList<String>? = null
            var arrayList5: ArrayList<String>? = null
            while (dataPosition() < beginHeader) {
                // Each field begins with one header int, which is handed whole to the typed read
                // or to skipField together with the parcel.
                val readInt = readInt()
                // toChar keeps the low 16 bits of the header, and those are matched as the field
                // id, so a header of 0x00080003 selects field 3. If an id occurs twice, the later
                // read overwrites the earlier value. Ids with no case go to skipField and are not
                // stored in any variable.
                when (readInt.toChar()) {
                    '\u0001' -> i = ParcelReader.readInt(readInt, this)
                    '\u0002' -> arrayList = ParcelReader.readList(readInt, this)
                    '\u0003' -> arrayList2 = ParcelReader.readList(readInt, this)
                    '\u0004' -> arrayList3 = ParcelReader.readList(readInt, this)
                    '\u0005' -> arrayList4 = ParcelReader.readList(readInt, this)
                    '\u0006' -> arrayList5 = ParcelReader.readList(readInt, this)
                    else -> ParcelReader.skipField(readInt, this)
                }
            }
            // Runs with the end position from beginHeader once the loop stops; kind 10 below makes
            // the comparable check inline and throws ParseException when the position is not
            // exactly at the end.
            ParcelReader.endHeader(beginHeader, this)
            // Arguments follow field ids 1 to 6 in order.
            zzs(i, arrayList, arrayList2, arrayList3, arrayList4, arrayList5)
        }
        10 -> parcel.run {
            val beginHeader = ParcelReader.beginHeader(this)
            // The set, not the value, shows whether a field was sent: an int field sent as 0 and
            // one never sent both leave 0, but only the first adds its id here.
            val hashSet = HashSet<Int>()
            var i = 0
            var str: String? = null
            var i2 = 0
            var bArr: ByteArray? = null
            var pendingIntent: PendingIntent? = null
            var deviceMetaData: DeviceMetaData? = null
            while (dataPosition() < beginHeader) {
                val readInt = readInt()
                when (readInt.toChar()) {
                    '\u0001' -> {
                        i = ParcelReader.readInt(readInt, this)
                        // A repeated id adds nothing new to the set, since HashSet ignores
                        // duplicates, while the variable takes the newer value.
                        hashSet.add(1)
                    }
                    '\u0002' -> {
                        str = ParcelReader.readString(readInt, this)
                        hashSet.add(2)
                    }
                    '\u0003' -> {
                        i2 = ParcelReader.readInt(readInt, this)
                        hashSet.add(3)
                    }
                    '\u0004' -> {
                        bArr = ParcelReader.readByteArray(readInt, this)
                        hashSet.add(4)
                    }
                    '\u0005' -> {
                        // Nested parcelables are read with the CREATOR of their own type; fields 5
                        // and 6 differ only in that creator.
                        pendingIntent = ParcelReader.readParcelable<PendingIntent>(this, readInt, PendingIntent.CREATOR)
                        hashSet.add(5)
                    }
                    '\u0006' -> {
                        deviceMetaData = ParcelReader.readParcelable<DeviceMetaData>(this, readInt, DeviceMetaData.CREATOR)
                        hashSet.add(6)
                    }
                    else -> ParcelReader.skipField(readInt, this)
                }
            }
            // Instead of calling endHeader, this branch checks inline: the loop exits once the
            // position is at or past the end, and only an exact match builds the object.
            if (dataPosition() == beginHeader) {
                zzw(hashSet, i, str, i2, bArr, pendingIntent, deviceMetaData)
            } else {
                // A position beyond the end means the last field read ran past this object's data;
                // the ParseException carries the parcel along with the message.
                throw ParseException(a_2.m(beginHeader, "Overread allowed size end="), this)
            }
        }
        11 -> parcel.run {
            val beginHeader = ParcelReader.beginHeader(this)
            var z = false
            var z2 = false
            var z3 = false
            var z4 = false
            var arrayList: ArrayList<Scope>? = null
            var str: String? = null
            var account: Account? = null
            var str2: String? = null
            var str3: String? = null
            var bundle: Bundle? = null
            while (dataPosition() < beginHeader) {
                val readInt = readInt()
                // The escapes '\b', '\t' and '\n' are chars 8, 9 and 10, so those cases handle
                // fields 8 to 10.
                when (readInt.toChar()) {
                    '\u0001' -> arrayList = ParcelReader.readTypedList(this, readInt, Scope.CREATOR)
                    '\u0002' -> str = ParcelReader.readString(readInt, this)
                    '\u0003' -> z = ParcelReader.readBoolean(readInt, this)
                    '\u0004' -> z2 = ParcelReader.readBoolean(readInt, this)
                    '\u0005' -> account = ParcelReader.readParcelable<Account>(this, readInt, Account.CREATOR)
                    '\u0006' -> str2 = ParcelReader.readString(readInt, this)
                    '\u0007' -> str3 = ParcelReader.readString(readInt, this)
                    '\b' -> z3 = ParcelReader.readBoolean(readInt, this)
                    '\t' -> bundle = ParcelReader.readBundle(readInt, this)
                    '\n' -> z4 = ParcelReader.readBoolean(readInt, this)
                    else -> ParcelReader.skipField(readInt, this)
                }
            }
            ParcelReader.endHeader(beginHeader, this)
            // Arguments follow field ids 1 to 10 in order; z, z2, z3 and z4 hold the booleans from
            // fields 3, 4, 8 and 10.
            AuthorizationRequest(arrayList, str, z, z2, account, str2, str3, z3, bundle, z4)
        }
        // Kinds 12, 14 and 15 share this shape: only field 1, a PendingIntent, is read and any
        // other id is skipped, so a parcel without field 1 yields an object built with null.
        12 -> parcel.run {
            val beginHeader = ParcelReader.beginHeader(this)
            var pendingIntent: PendingIntent? = null
            while (dataPosition() < beginHeader) {
                val readInt = readInt()
                if (readInt.toChar() != '\u0001') {
                    ParcelReader.skipField(readInt, this)
                } else {
                    pendingIntent = ParcelReader.readParcelable<PendingIntent>(this, readInt, PendingIntent.CREATOR)
                }
            }
            ParcelReader.endHeader(beginHeader, this)
            BeginSignInResult(pendingIntent)
        }
        13 -> parcel.run {
            val beginHeader = ParcelReader.beginHeader(this)
            var z = false
            var i = 0
            var str: String? = null
            var str2: String? = null
            var str3: String? = null
            var str4: String? = null
            while (dataPosition() < beginHeader) {
                val readInt = readInt()
                when (readInt.toChar()) {
                    '\u0001' -> str = ParcelReader.readString(readInt, this)
                    '\u0002' -> str2 = ParcelReader.readString(readInt, this)
                    '\u0003' -> str3 = ParcelReader.readString(readInt, this)
                    '\u0004' -> str4 = ParcelReader.readString(readInt, this)
                    '\u0005' -> z = ParcelReader.readBoolean(readInt, this)
                    '\u0006' -> i = ParcelReader.readInt(readInt, this)
                    else -> ParcelReader.skipField(readInt, this)
                }
            }
            ParcelReader.endHeader(beginHeader, this)
            // Fields 1 to 4 give the four strings in order, field 5 the boolean and field 6 the
            // int; an absent int field leaves 0 and an absent boolean leaves false.
            GetSignInIntentRequest(str, str2, str3, str4, z, i)
        }
        14 -> parcel.run {
            val beginHeader = ParcelReader.beginHeader(this)
            var pendingIntent: PendingIntent? = null
            while (dataPosition() < beginHeader) {
                val readInt = readInt()
                if (readInt.toChar() != '\u0001') {
                    ParcelReader.skipField(readInt, this)
                } else {
                    pendingIntent = ParcelReader.readParcelable<PendingIntent>(this, readInt, PendingIntent.CREATOR)
                }
            }
            ParcelReader.endHeader(beginHeader, this)
            SaveAccountLinkingTokenResult(pendingIntent)
        }
        // Same single-field read as kinds 12 and 14, differing only in the type built.
        15 -> parcel.run {
            val beginHeader = ParcelReader.beginHeader(this)
            var pendingIntent: PendingIntent? = null
            while (dataPosition() < beginHeader) {
                val readInt = readInt()
                if (readInt.toChar() != '\u0001') {
                    ParcelReader.skipField(readInt, this)
                } else {
                    pendingIntent = ParcelReader.readParcelable<PendingIntent>(this, readInt, PendingIntent.CREATOR)
                }
            }
            ParcelReader.endHeader(beginHeader, this)
            SavePasswordResult(pendingIntent)
        }
        16 -> parcel.run {
            val beginHeader = ParcelReader.beginHeader(this)
            var str: String? = null
            var str2: String? = null
            while (dataPosition() < beginHeader) {
                val readInt = readInt()
                // The nested ifs perform the same dispatch as the when blocks elsewhere: field 1
                // fills the first argument, field 2 the second, and any other id is skipped.
                val c = readInt.toChar()
                if (c != '\u0001') {
                    if (c != '\u0002') {
                        ParcelReader.skipField(readInt, this)
                    } else {
                        str2 = ParcelReader.readString(readInt, this)
                    }
                } else {
                    str = ParcelReader.readString(readInt, this)
                }
            }
            ParcelReader.endHeader(beginHeader, this)
            SignInPassword(str, str2)
        }
        17 -> parcel.run {
            val beginHeader = ParcelReader.beginHeader(this)
            var pendingIntent: PendingIntent? = null
            var bundle: Bundle? = null
            var bArr: ByteArray? = null
            // i receives field 1000 while i2 receives field 1, so the numbering of these locals
            // does not follow the field ids.
            var i = 0
            var i2 = 0
            var i3 = 0
            while (dataPosition() < beginHeader) {
                val readInt = readInt()
                val c = readInt.toChar()
                if (c != '\u0001') {
                    if (c != '\u0002') {
                        if (c != '\u0003') {
                            if (c != '\u0004') {
                                if (c != '\u0005') {
                                    if (c != '\u03e8') {
                                        ParcelReader.skipField(readInt, this)
                                    } else {
                                        i = ParcelReader.readInt(readInt, this)
                                    }
                                } else {
                                    bArr = ParcelReader.readByteArray(readInt, this)
                                }
                            } else {
                                bundle = ParcelReader.readBundle(readInt, this)
                            }
                        } else {
                            i3 = ParcelReader.readInt(readInt, this)
                        }
                    } else {
                        pendingIntent = ParcelReader.readParcelable<PendingIntent>(this, readInt, PendingIntent.CREATOR)
                    }
                } else {
                    i2 = ParcelReader.readInt(readInt, this)
                }
            }
            ParcelReader.endHeader(beginHeader, this)
            // The constructor takes the field-1000 value first and the field-1 value second: a
            // field 1000 carrying 7 and a field 1 carrying 3 give ProxyResponse(7, 3, ...). The
            // rest follow as fields 2, 3, 4 and 5, with the byte array last.
            ProxyResponse(i, i2, pendingIntent, i3, bundle, bArr)
        }
        18 -> parcel.run {
            val beginHeader = ParcelReader.beginHeader(this)
            var str: String? = null
            var googleSignInOptions: GoogleSignInOptions? = null
            while (dataPosition() < beginHeader) {
                val readInt = readInt()
                val c = readInt.toChar()
                // Only ids 2 and 5 are read; ids 1, 3, 4 and any other go to skipField, and a
                // missing id leaves its argument null.
                if (c != '\u0002') {
                    if (c != '\u0005') {
                        ParcelReader.skipField(readInt, this)
                    } else {
                        googleSignInOptions = ParcelReader.readParcelable<GoogleSignInOptions>(this, readInt, GoogleSignInOptions.CREATOR)
                    }
                } else {
                    str = ParcelReader.readString(readInt, this)
                }
            }
            ParcelReader.endHeader(beginHeader, this)
            SignInConfiguration(str, googleSignInOptions)
        }
        19 -> parcel.run {
            val beginHeader = ParcelReader.beginHeader(this)
            var i = 0
            var i2 = 0
            var str: String? = null
            var account: Account? = null
            while (dataPosition() < beginHeader) {
                val readInt = readInt()
                val c = readInt.toChar()
                if (c != '\u0001') {
                    if (c != '\u0002') {
                        if (c != '\u0003') {
                            if (c != '\u0004') {
                                ParcelReader.skipField(readInt, this)
                            } else {
                                account = ParcelReader.readParcelable<Account>(this, readInt, Account.CREATOR)
                            }
                        } else {
                            str = ParcelReader.readString(readInt, this)
                        }
                    } else {
                        i2 = ParcelReader.readInt(readInt, this)
                    }
                } else {
                    i = ParcelReader.readInt(readInt, this)
                }
            }
            ParcelReader.endHeader(beginHeader, this)
            // Fields 1 to 4 map to the arguments in order; absent ints stay 0 and an absent string
            // or account stays null.
            AccountChangeEventsRequest(i, i2, str, account)
        }
        20 -> parcel.run {
            val beginHeader = ParcelReader.beginHeader(this)
            var i = 0
            var str: String? = null
            // Kept as a nullable Long so that a missing field 3 reaches the constructor as null
            // rather than 0.
            var l: Long? = null
            var z = false
            var z2 = false
            var arrayList: ArrayList<String>? = null
            var str2: String? = null
            while (dataPosition() < beginHeader) {
                val readInt = readInt()
                when (readInt.toChar()) {
                    '\u0001' -> i = ParcelReader.readInt(readInt, this)
                    '\u0002' -> str = ParcelReader.readString(readInt, this)
                    '\u0003' -> l = ParcelReader.readNullableLong(readInt, this)
                    '\u0004' -> z = ParcelReader.readBoolean(readInt, this)
                    '\u0005' -> z2 = ParcelReader.readBoolean(readInt, this)
                    '\u0006' -> arrayList = ParcelReader.readList(readInt, this)
                    '\u0007' -> str2 = ParcelReader.readString(readInt, this)
                    else -> ParcelReader.skipField(readInt, this)
                }
            }
            ParcelReader.endHeader(beginHeader, this)
            // Arguments follow field ids 1 to 7 in order.
            TokenData(i, str, l, z, z2, arrayList, str2)
        }
        21 -> parcel.run {
            val beginHeader = ParcelReader.beginHeader(this)
            var strArr: Array<String>? = null
            var cursorWindowArr: Array<CursorWindow>? = null
            var bundle: Bundle? = null
            var i = 0
            var i2 = 0
            while (dataPosition() < beginHeader) {
                val readInt = readInt()
                val c = readInt.toChar()
                if (c != '\u0001') {
                    if (c != '\u0002') {
                        if (c != '\u0003') {
                            if (c != '\u0004') {
                                if (c != '\u03e8') {
                                    ParcelReader.skipField(readInt, this)
                                } else {
                                    i = ParcelReader.readInt(readInt, this)
                                }
                            } else {
                                bundle = ParcelReader.readBundle(readInt, this)
                            }
                        } else {
                            i2 = ParcelReader.readInt(readInt, this)
                        }
                    } else {
                        cursorWindowArr = ParcelReader.readTypedArray(this, readInt, CursorWindow.CREATOR)
                    }
                } else {
                    strArr = ParcelReader.readStringArray(readInt, this)
                }
            }
            ParcelReader.endHeader(beginHeader, this)
            // As with kind 17, the field-1000 value comes first: the order is field 1000, then
            // field 1, field 2, field 3 and field 4.
            val dataHolder = DataHolder(i, strArr, cursorWindowArr, i2, bundle)
            // zad is called on the new instance before it is returned, so no caller of this branch
            // gets an instance on which that call has not run.
            dataHolder.zad()
            dataHolder
        }
        22 -> parcel.run {
            val beginHeader = ParcelReader.beginHeader(this)
            var i = 0
            var stringToIntConverter: StringToIntConverter? = null
            while (dataPosition() < beginHeader) {
                val readInt = readInt()
                val c = readInt.toChar()
                if (c != '\u0001') {
                    if (c != '\u0002') {
                        ParcelReader.skipField(readInt, this)
                    } else {
                        stringToIntConverter = ParcelReader.readParcelable<StringToIntConverter>(this, readInt, StringToIntConverter.CREATOR)
                    }
                } else {
                    i = ParcelReader.readInt(readInt, this)
                }
            }
            ParcelReader.endHeader(beginHeader, this)
            // Field 1 then field 2; a missing converter reaches the constructor as null.
            zaa(i, stringToIntConverter)
        }
        23 -> parcel.run {
            val beginHeader = ParcelReader.beginHeader(this)
            var i = 0
            var str: String? = null
            var i2 = 0
            while (dataPosition() < beginHeader) {
                val readInt = readInt()
                val c = readInt.toChar()
                if (c != '\u0001') {
                    if (c != '\u0002') {
                        if (c != '\u0003') {
                            ParcelReader.skipField(readInt, this)
                        } else {
                            i2 = ParcelReader.readInt(readInt, this)
                        }
                    } else {
                        str = ParcelReader.readString(readInt, this)
                    }
                } else {
                    i = ParcelReader.readInt(readInt, this)
                }
            }
            ParcelReader.endHeader(beginHeader, this)
            // Fields 1, 2 and 3 map to the arguments in order, with 0 or null for any that are
            // absent.
            zac(i, str, i2)
        }
        24 -> parcel.run {
            val beginHeader = ParcelReader.beginHeader(this)
            var arrayList: ArrayList<zal>? = null
            var i = 0
            var str: String? = null
            while (dataPosition() < beginHeader) {
                val readInt = readInt()
                val c = readInt.toChar()
                if (c != '\u0001') {
                    if (c != '\u0002') {
                        if (c != '\u0003') {
                            ParcelReader.skipField(readInt, this)
                        } else {
                            str = ParcelReader.readString(readInt, this)
                        }
                    } else {
                        arrayList = ParcelReader.readTypedList(this, readInt, zal.CREATOR)
                    }
                } else {
                    i = ParcelReader.readInt(readInt, this)
                }
            }
            ParcelReader.endHeader(beginHeader, this)
            // Field 1 first, then the list from field 2 and the string from field 3; the list is
            // the second argument even though it is declared first above.
            zan(i, arrayList, str)
        }
        25 -> parcel.run {
            val beginHeader = ParcelReader.beginHeader(this)
            var i = 0
            var parcel2: Parcel? = null
            var zanVar: zan? = null
            while (dataPosition() < beginHeader) {
                val readInt = readInt()
                val c = readInt.toChar()
                if (c != '\u0001') {
                    if (c != '\u0002') {
                        if (c != '\u0003') {
                            ParcelReader.skipField(readInt, this)
                        } else {
                            zanVar = ParcelReader.readParcelable<zan>(this, readInt, zan.CREATOR)
                        }
                    } else {
                        // Field 2 is a raw nested parcel: copy its bytes out and skip past them
                        val readSize = ParcelReader.readSize(readInt, this)
                        // The start of the nested bytes is taken right after readSize, before
                        // anything else can move the position.
                        val dataPosition = dataPosition()
                        // A size of 0 gives a null parcel and leaves the position unchanged, since
                        // there are no bytes to step over.
                        if (readSize == 0) {
                            parcel2 = null
                        } else {
                            // The Parcel from obtain is passed on to SafeParcelResponse and is not
                            // recycled in this method.
                            parcel2 = Parcel.obtain()
                            parcel2.appendFrom(this, dataPosition, readSize)
                            // appendFrom copies bytes without moving this parcel's position, so
                            // the position is set by hand: with the nested data starting at 100
                            // and a size of 48, bytes 100 to 147 are copied and reading resumes at
                            // 148.
                            setDataPosition(dataPosition + readSize)
                        }
                    }
                } else {
                    i = ParcelReader.readInt(readInt, this)
                }
            }
            ParcelReader.endHeader(beginHeader, this)
            SafeParcelResponse(i, parcel2, zanVar)
        }
        26 -> parcel.run {
            val beginHeader = ParcelReader.beginHeader(this)
            var i = 0
            var j = 0L
            var i2 = 0
            var str: String? = null
            var i3 = 0
            var arrayList: ArrayList<String>? = null
            var j2 = 0L
            var str2: String? = null
            var i4 = 0
            var str3: String? = null
            var str4: String? = null
            var f = 0.0f
            var j4 = 0L
            var str5: String? = null
            var z = false
            while (dataPosition() < beginHeader) {
                val readInt = readInt()
                // Ids 3, 7 and 9 have no case and go to skipField along with any unknown id.
                when (readInt.toChar()) {
                    '\u0001' -> i = ParcelReader.readInt(readInt, this)
                    '\u0002' -> j = ParcelReader.readLong(readInt, this)
                    '\u0004' -> str = ParcelReader.readString(readInt, this)
                    '\u0005' -> i3 = ParcelReader.readInt(readInt, this)
                    '\u0006' -> arrayList = ParcelReader.readList(readInt, this)
                    '\b' -> j2 = ParcelReader.readLong(readInt, this)
                    '\n' -> str3 = ParcelReader.readString(readInt, this)
                    '\u000b' -> i2 = ParcelReader.readInt(readInt, this)
                    '\u000c' -> str2 = ParcelReader.readString(readInt, this)
                    '\r' -> str4 = ParcelReader.readString(readInt, this)
                    '\u000e' -> i4 = ParcelReader.readInt(readInt, this)
                    '\u000f' -> f = ParcelReader.readFloat(readInt, this)
                    '\u0010' -> j4 = ParcelReader.readLong(readInt, this)
                    '\u0011' -> str5 = ParcelReader.readString(readInt, this)
                    '\u0012' -> z = ParcelReader.readBoolean(readInt, this)
                    else -> ParcelReader.skipField(readInt, this)
                }
            }
            ParcelReader.endHeader(beginHeader, this)
            // Constructor order differs from id order: after fields 1 and 2 come field 11 (i2),
            // fields 4, 5 and 6, field 12 (str2), field 8 (j2), field 14 (i4), then fields 10, 13,
            // 15, 16, 17 and 18. When a field is added or moved, its place in this call has to be
            // checked, not only its case in the when.
            WakeLockEvent(i, j, i2, str, i3, arrayList, str2, j2, i4, str3, str4, f, j4, str5, z)
        }
        // Kind 27 reads one raw int with no header and converts it through ErrorCode.toErrorCode.
        27 -> ErrorCode.toErrorCode(parcel.readInt())
        28 -> parcel.run {
            val beginHeader = ParcelReader.beginHeader(this)
            var i = 0
            var bArr: ByteArray? = null
            var str: String? = null
            var arrayList: ArrayList<Transport>? = null
            while (dataPosition() < beginHeader) {
                val readInt = readInt()
                val c = readInt.toChar()
                if (c != '\u0001') {
                    if (c != '\u0002') {
                        if (c != '\u0003') {
                            if (c != '\u0004') {
                                ParcelReader.skipField(readInt, this)
                            } else {
                                arrayList = ParcelReader.readTypedList(this, readInt, Transport.CREATOR)
                            }
                        } else {
                            str = ParcelReader.readString(readInt, this)
                        }
                    } else {
                        bArr = ParcelReader.readByteArray(readInt, this)
                    }
                } else {
                    i = ParcelReader.readInt(readInt, this)
                }
            }
            ParcelReader.endHeader(beginHeader, this)
            // Fields 1 to 4 in order: the int, the byte array, the string and the typed list of
            // Transport.
            KeyHandle(i, bArr, str, arrayList)
        }
        else -> parcel.run {
            // Reached for every kind not listed above, not only for 29.
            val beginHeader = ParcelReader.beginHeader(this)
            var num: Int? = null
            var d: Double? = null
            var uri: Uri? = null
            var arrayList: ArrayList<RegisterRequest>? = null
            var arrayList2: ArrayList<RegisteredKey>? = null
            var channelIdValue: ChannelIdValue? = null
            var str: String? = null
            while (dataPosition() < beginHeader) {
                val readInt = readInt()
                // Field 1 has no case and is skipped; num comes from readNullableInt, so it stays
                // null when field 2 is absent.
                when (readInt.toChar()) {
                    '\u0002' -> num = ParcelReader.readNullableInt(readInt, this)
                    '\u0003' -> d = ParcelReader.readDouble(readInt, this)
                    '\u0004' -> uri = ParcelReader.readParcelable<Uri>(this, readInt, Uri.CREATOR)
                    '\u0005' -> arrayList = ParcelReader.readTypedList(this, readInt, RegisterRequest.CREATOR)
                    '\u0006' -> arrayList2 = ParcelReader.readTypedList(this, readInt, RegisteredKey.CREATOR)
                    '\u0007' -> channelIdValue = ParcelReader.readParcelable<ChannelIdValue>(this, readInt, ChannelIdValue.CREATOR)
                    '\b' -> str = ParcelReader.readString(readInt, this)
                    else -> ParcelReader.skipField(readInt, this)
                }
            }
            ParcelReader.endHeader(beginHeader, this)
            // Fields 2 to 8 map to the arguments in order, with null for each one that is absent.
            RegisterRequestParams(num, d, uri, arrayList, arrayList2, channelIdValue, str)
        }
    }

    /**
     * Each branch makes an array whose runtime element type is that kind's class, and the cast to
     * Array<Any?> is unchecked. Because JVM arrays keep their element type, storing an object of
     * another type in the result throws ArrayStoreException, and a negative size throws
     * NegativeArraySizeException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> = when (kind) {
        // Each kind maps to the same type as in createFromParcel, and every unlisted kind gives
        // RegisterRequestParams, so the two methods agree for any kind value.
        0 -> arrayOfNulls<ResultReceiver>(size)
        1 -> arrayOfNulls<IntentSenderRequest>(size)
        2 -> arrayOfNulls<ObservableByte>(size)
        3 -> arrayOfNulls<ObservableDouble>(size)
        4 -> arrayOfNulls<ObservableInt>(size)
        5 -> arrayOfNulls<ObservableShort>(size)
        6 -> arrayOfNulls<IdWithArgTextResource>(size)
        7 -> arrayOfNulls<PluralTextResource>(size)
        8 -> arrayOfNulls<StyledTextResource>(size)
        9 -> arrayOfNulls<zzs>(size)
        10 -> arrayOfNulls<zzw>(size)
        11 -> arrayOfNulls<AuthorizationRequest>(size)
        12 -> arrayOfNulls<BeginSignInResult>(size)
        13 -> arrayOfNulls<GetSignInIntentRequest>(size)
        14 -> arrayOfNulls<SaveAccountLinkingTokenResult>(size)
        15 -> arrayOfNulls<SavePasswordResult>(size)
        16 -> arrayOfNulls<SignInPassword>(size)
        17 -> arrayOfNulls<ProxyResponse>(size)
        18 -> arrayOfNulls<SignInConfiguration>(size)
        19 -> arrayOfNulls<AccountChangeEventsRequest>(size)
        20 -> arrayOfNulls<TokenData>(size)
        21 -> arrayOfNulls<DataHolder>(size)
        22 -> arrayOfNulls<zaa>(size)
        23 -> arrayOfNulls<zac>(size)
        24 -> arrayOfNulls<zan>(size)
        25 -> arrayOfNulls<SafeParcelResponse>(size)
        26 -> arrayOfNulls<WakeLockEvent>(size)
        27 -> arrayOfNulls<ErrorCode>(size)
        28 -> arrayOfNulls<KeyHandle>(size)
        else -> arrayOfNulls<RegisterRequestParams>(size)
    } as Array<Any?>
}
