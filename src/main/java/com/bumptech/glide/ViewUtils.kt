/*
 * Android helper routines grouped on one abstract class. Its instance methods pick an email
 * sign-in task chain based on the recaptcha config, and read or write view alpha and flag bits
 * with reflection fallbacks. The companion holds stateless converters: it rewrites TextResource
 * trees or renders them as styled CharSequences, parses SVG path strings into PathNode arrays, and
 * moves SafeParcelables to and from byte arrays. It also checks index ranges and walks view,
 * parent and context chains. A few companion fields are process-wide caches shared by every
 * instance: useTransitionAlpha turns off after the first NoSuchMethodError, and viewFlagsField is
 * looked up only once, guarded by viewFlagsFetched.
 */
package com.bumptech.glide

import app.di.ServiceContainer
import transition.InsetsListener
import app.navigation.actions.ManageLayersAction
import serial.ZoomInWithAnchorAction
import descriptors.ClassTypeDescriptor
import descriptors.TypeDescriptor
import continuations.ChainedContinuation
import translation.TranslationResponseCompat
import viewtree.TreeOwner
import vector.PathNode
import errors.AppContextProvider
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.F
import com.google.android.gms.common.internal.safeparcel.SafeParcelable
import com.google.android.gms.internal.firebase_auth_api.zzagt
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.recaptcha.RecaptchaAction
import com.google.firebase.auth.FirebaseAuth
import com.alsatra.wellsitenavigatorusa.core.common.text.IdTextResource
import com.alsatra.wellsitenavigatorusa.core.common.text.IdWithArgTextResource
import com.alsatra.wellsitenavigatorusa.core.common.text.JoinedTextResource
import com.alsatra.wellsitenavigatorusa.core.common.text.PluralTextResource
import com.alsatra.wellsitenavigatorusa.core.common.text.SimpleTextResource
import com.alsatra.wellsitenavigatorusa.core.common.text.Style
import com.alsatra.wellsitenavigatorusa.core.common.text.StyledTextResource
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource
import com.alsatra.wellsitenavigatorusa.core.ui.destination.ModalBottomSheetContent
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.LongSparseArray
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.translation.ViewTranslationResponse
import android.widget.TextView
import androidx.compose.foundation.lazy.layout.B_2
import androidx.compose.material3.O1_2
import androidx.compose.material3.b3_2
import androidx.compose.material3.q0_2
import androidx.compose.material3.s0_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.s_2
import androidx.compose.ui.semantics.q_2
import androidx.compose.ui.text.Q_2
import androidx.compose.ui.text.input.y_2
import androidx.concurrent.futures.l_2
import io.reactivex.exceptions.ProtocolViolationException
import java.lang.reflect.Field
import java.util.Collections
import kotlin.reflect.KClass
import kotlinx.coroutines.N_2

/**
 * Subclasses supply getVersion, isEnabled and fetchProvidersForEmail; signInWithEmailCheck depends
 * on the last one for its fallback path.
 */
abstract class ViewUtils {
    abstract fun getVersion(): Int

    abstract fun isEnabled(): Boolean

    /**
     * Builds a Task chain for an email sign-in. The chain starts with recaptcha verification when
     * the client's config enables EMAIL_PASSWORD_PROVIDER, and with fetchProvidersForEmail
     * otherwise. Both paths share one continuation, whose owner is set before either chain is
     * built.
     */
    open fun signInWithEmailCheck(firebaseAuth: FirebaseAuth, str: String, recaptchaAction: RecaptchaAction?): Task<*>? {
        var intValue: Int
        val continuation = ChainedContinuation(11, false)
        continuation.owner = this
        // The recaptcha client is read while holding firebaseAuth's monitor. A null client skips
        // straight to the fallback path.
        val recaptchaClient = synchronized(firebaseAuth) { firebaseAuth.j }
        if (recaptchaClient != null) {
            synchronized(recaptchaClient.lock) {
                // The config is read and tested while holding the client's lock, so intValue
                // reflects one consistent snapshot. It is 1 only when a config exists and reports
                // true for the provider key; a missing config counts as 0.
                val config = recaptchaClient.config as zzagt?
                intValue = if (config != null && config.zzc("EMAIL_PASSWORD_PROVIDER")) {
                    1
                } else {
                    0
                }
            }
            if (intValue != 0) {
                // Each continueWithTask runs after the previous task finishes, so the order is
                // verify, then continuation, then n_2; all three receive the same email and
                // action.
                val andThen = recaptchaClient.verify(str, false, recaptchaAction)
                val andThen2 = androidx.work.impl.model.n_2(str, recaptchaClient, recaptchaAction, continuation)
                return andThen.continueWithTask(continuation).continueWithTask(andThen2)
            }
        }
        // This fallback is taken when there is no client or the flag is 0. The email is not passed
        // here; it reaches the chain through field c of i_2, together with the action, the auth
        // instance and the shared continuation.
        val providersTask = fetchProvidersForEmail(null)
        val andThen1 = androidx.work.impl.model.i_2()
        andThen1.a = recaptchaAction
        andThen1.b = firebaseAuth
        andThen1.c = str
        andThen1.d = continuation
        return providersTask.continueWithTask(andThen1)
    }

    abstract fun fetchProvidersForEmail(str: String?): Task<*>

    /**
     * Prefers the transition alpha from InsetsListener. The first NoSuchMethodError clears the
     * shared flag, so every later call on any instance goes straight to view.alpha without trying
     * again.
     */
    open fun getAlphaCompat(view: View): Float {
        if (useTransitionAlpha) {
            try {
                return InsetsListener.getTransitionAlpha(view)
            } catch (e: NoSuchMethodError) {
                useTransitionAlpha = false
            }
        }
        return view.alpha
    }

    /**
     * Mirrors getAlphaCompat. After the shared flag is cleared, writes go only to view.alpha, so
     * the read and write paths stay on the same property.
     */
    open fun setAlphaCompat(view: View, alpha: Float) {
        if (useTransitionAlpha) {
            try {
                InsetsListener.setTransitionAlpha(view, alpha)
                return
            } catch (e: NoSuchMethodError) {
                useTransitionAlpha = false
            }
        }
        view.alpha = alpha
    }

    /**
     * Overwrites bits in View's private mViewFlags through reflection. The lookup runs once per
     * process: viewFlagsFetched is set even when the field is missing, so a failed lookup is not
     * retried and later calls do nothing.
     */
    open fun setViewFlagsCompat(view: View, i: Int) {
        if (!ViewUtils.viewFlagsFetched) {
            try {
                ViewUtils.viewFlagsField = View::class.java.getDeclaredField("mViewFlags").apply { isAccessible = true }
            } catch (e: NoSuchFieldException) {
                android.util.Log.i("ViewUtilsApi19", "fetchViewFlagsField: ")
            }
            ViewUtils.viewFlagsFetched = true
        }
        val field = ViewUtils.viewFlagsField
        if (field != null) {
            try {
                // -13 is the bitwise complement of 12, so the two bits worth 4 and 8 are cleared
                // and then i is OR-ed in. For example, flags 15 with i = 4 gives 15 and -13 = 3,
                // then 3 or 4 = 7. Bits of i outside 12 are not masked, so they are set as well.
                field.setInt(view, (field.getInt(view) and (-13)) or i)
            } catch (e: IllegalAccessException) {
            }
        }
    }

    companion object {
        @JvmField
        var useTransitionAlpha: Boolean = true

        @JvmField
        var viewFlagsField: Field? = null

        @JvmField
        var viewFlagsFetched: Boolean = false

        @JvmStatic
        fun walkParents(connection: InputConnection?, info: EditorInfo, textView: TextView) {
            if (connection != null && info.hintText == null) {
                var parent = textView.parent
                while (parent is View) {
                    // Only walks up the ancestors; nothing is collected from them
                    parent = parent.getParent()
                }
            }
        }

        @JvmStatic
        fun replaceInText(
            textResource: TextResource,
            oldValue: String,
            newValue: SimpleTextResource
        ): TextResource {
            if (oldValue.isEmpty()) return textResource
            return when (textResource) { // Base cases
                is SimpleTextResource -> {
                    if (textResource.text.contains(oldValue)) {
                        // Example: text "a-b-" with oldValue "-" splits into ["a","b",""]. The
                        // loop builds [a, new, b, new]; the trailing empty piece is skipped, but
                        // its separator still adds newValue.
                        val parts =
                            textResource.text.split(oldValue)
                        if (parts.count() == 1) {
                            textResource
                        } else {
                            val joinedResources: MutableList<TextResource> = mutableListOf()
                            for ((index, part) in parts.withIndex()) {
                                if (part.isNotEmpty()) {
                                    joinedResources.add(SimpleTextResource(part))
                                }
                                // newValue goes between pieces only, so n pieces yield n-1
                                // insertions, one per occurrence. Text equal to oldValue splits
                                // into ["",""] and yields just newValue.
                                if (index < parts.count()-1) {
                                    joinedResources.add(newValue)
                                }
                            }
                            when (joinedResources.count()) {
                                0 -> TextResource.Empty
                                // A single result is returned bare instead of wrapped in a
                                // one-element JoinedTextResource.
                                1 -> joinedResources.first()
                                else -> JoinedTextResource(joinedResources, "")
                            }
                        }
                    }
                    else {
                        textResource
                    }
                }
                is IdTextResource -> textResource
                is IdWithArgTextResource -> textResource
                is PluralTextResource -> textResource
                // Recursive cases
                is JoinedTextResource -> {
                    val newParts = textResource.parts.map { part ->
                        replaceInText(part, oldValue, newValue) // Recursive call for each part
                    }
                    // The separator is kept, and parts are rewritten independently, so a match
                    // that spans two parts is not found.
                    JoinedTextResource(newParts, textResource.separator)
                }
                is StyledTextResource -> {
                    val inner = replaceInText(textResource.resource, oldValue, newValue)
                    // The style wraps the rewritten inner resource, so inserted values also get
                    // the style.
                    StyledTextResource(inner, textResource.style)
                }
            }
        }

        @JvmStatic
        fun rejectDuplicateSubscription(clazz: Class<*>) {
            val name = clazz.name
            AppContextProvider.reportError(
                ProtocolViolationException(
                    "It is not allowed to subscribe with a(n) $name multiple times. Please create a fresh instance of $name and subscribe that to the target source instead."
                )
            )
        }

        @JvmStatic
        fun toByteArray(safeParcelable: SafeParcelable): ByteArray {
            val obtain = Parcel.obtain()
            safeParcelable.writeToParcel(obtain, 0)
            val marshall = obtain.marshall()
            obtain.recycle()
            return marshall
        }

        @JvmStatic
        fun setViewPresenter(view: View, viewTranslationPresenter: TreeOwner?) {
            // Stores the presenter under the tag that findViewTagValue reads; passing null clears
            // it.
            view.setTag(R.id.translation_presenter_view_tag, viewTranslationPresenter)
        }

        @JvmStatic
        fun swapFloatHalves(packedFloats: Long): Long {
            val originalHigh = packedFloats.shr(32).toInt()
            val originalLow = packedFloats.and(0xFFFFFFFFL).toInt()

            return (java.lang.Float.floatToRawIntBits(originalLow.toFloat()).toLong()
                .and(0xFFFFFFFFL)).or(
                java.lang.Float.floatToRawIntBits(originalHigh.toFloat()).toLong()
                    .shl(32)
            )
        }

        @JvmStatic
        fun packFloats(val1: Int, val2: Int): Long {
            return val2.toLong().and(0xFFFFFFFFL) or
                    val1.toLong().shl(32)
        }


        @JvmStatic
        fun toCharSequence(
            textResource: TextResource,
            resources: Resources
        ): CharSequence {
            return when (textResource) {
                is SimpleTextResource -> textResource.text
                is IdTextResource -> resources.getString(textResource.id)
                is PluralTextResource -> resources.getQuantityString(
                    textResource.pluralId,
                    textResource.quantity,
                    textResource.quantity
                )
                is IdWithArgTextResource -> resources.getString(
                    textResource.id,
                    *textResource.arg
                )
                is JoinedTextResource -> {
                    val spannableStringBuilder = SpannableStringBuilder()

                    // Get the string representation of each part
                    val nonEmptyParts = textResource.parts.map { toCharSequence(it, resources) }
                        .filter { it.isNotEmpty() } // Filter out resources with empty text

                    // Append each non-empty part and separator if necessary
                    nonEmptyParts.forEachIndexed { index, part ->
                        spannableStringBuilder.append(part)
                        if (index < nonEmptyParts.size - 1) {
                            spannableStringBuilder.append(textResource.separator)
                        }
                    }

                    spannableStringBuilder
                }
                is StyledTextResource -> {
                    val innerText = toCharSequence(textResource.resource, resources)
                    val spanStyle: StyleSpan = when(textResource.style) {
                        Style.BOLD -> StyleSpan(Typeface.BOLD)
                        Style.ITALIC -> StyleSpan(Typeface.ITALIC)
                    }
                    // The span covers the whole inner text. Spans already present in innerText are
                    // kept, because SpannableString copies the spans of a Spanned source.
                    val text = SpannableString(innerText).apply {
                        setSpan(spanStyle, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    text
                }
            }
        }

        @JvmStatic
        fun toListenableFuture(n: N_2): androidx.concurrent.futures.k_2<*> {
            return l_2.e(androidx.privacysandbox.ads.adservices.java.internal.a_2(n))
        }

        @JvmStatic
        fun checkIndex(index: Int, size: Int ) {
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int ) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        @JvmStatic
        fun checkRangeBounds(fromIndex: Int, toIndex: Int, size: Int) {
            // Bounds are checked before order, so (-1, 3, 5) throws IndexOutOfBoundsException, (2,
            // 1, 5) throws IllegalArgumentException, and fromIndex == toIndex is allowed as an
            // empty range.
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        @JvmStatic
        fun copyFloats(original: FloatArray, newLength: Int): FloatArray {
            if (newLength < 0) {
                throw IllegalArgumentException()
            }
            val originalLength = original.size
            if (originalLength < 0) {
                throw ArrayIndexOutOfBoundsException()
            }
            val resultLength = Math.min(originalLength, newLength);
            val result = FloatArray(newLength)
            System.arraycopy(original, 0, result, 0, resultLength)
            return result
        }

        /**
         * @param pathData The string representing a path, the same as "d" string in svg file.
         * @return an array of the PathNode which is used for creating the actual path.
         */
        @JvmStatic
        fun parsePathData(pathData: String): Array<PathNode> {
            // start marks the current command letter, and end scans forward to the next one. Each
            // slice from start to end becomes one PathNode.
            var start = 0
            var end = 1
            val list: MutableList<PathNode> = ArrayList()
            while (end < pathData.length) {
                // Advance to the next command letter; exponent markers are not commands
                while (end < pathData.length) {
                    val c = pathData[end]
                    // (c - 'Z') * (c - 'A') <= 0 holds only when c lies between 'A' and 'Z', and
                    // likewise for lower case. e and E are excluded so "1e-5" is not split into
                    // two commands.
                    if (((c - 'Z') * (c - 'A') <= 0 || (c - 'z') * (c - 'a') <= 0) && c != 'e' && c != 'E') {
                        break
                    }
                    end++
                }
                val s = pathData.substring(start, end).trim { it <= ' ' }
                if (s.isNotEmpty()) {
                    val `val`: FloatArray = if (s[0] != 'z' && s[0] != 'Z') {
                        try {
                            // s.length is an upper bound on the count of numbers, since each
                            // number takes at least one character. startPosition 1 skips the
                            // command letter.
                            val results = FloatArray(s.length)
                            val totalLength = s.length
                            var count = 0
                            var startPosition = 1
                            while (startPosition < totalLength) {
                                var isExponential = false
                                var secondDot = false
                                var foundSeparator = false
                                var endWithNegOrDot = false
                                var currentIndex = startPosition
                                while (currentIndex < s.length) {
                                    val currentChar = s[currentIndex]
                                    if (currentChar == ' ') {
                                        isExponential = false
                                        foundSeparator = true
                                    } else if (currentChar == 'E' || currentChar == 'e') {
                                        isExponential = true
                                    } else {
                                        when (currentChar) {
                                            ',' -> {
                                                isExponential = false
                                                foundSeparator = true
                                            }
                                            '-' -> {
                                                // A minus right after an exponent marker belongs to the exponent
                                                if (currentIndex != startPosition && !isExponential) {
                                                    foundSeparator = true
                                                    endWithNegOrDot = true
                                                }
                                                isExponential = false
                                            }
                                            '.' -> {
                                                // A second dot starts a new number, so ".5.5" parses
                                                // as 0.5 and 0.5.
                                                if (!secondDot) {
                                                    secondDot = true
                                                } else {
                                                    foundSeparator = true
                                                    endWithNegOrDot = true
                                                }
                                                isExponential = false
                                            }
                                            else -> isExponential = false
                                        }
                                    }
                                    if (foundSeparator) {
                                        break
                                    }
                                    currentIndex++
                                }
                                if (startPosition < currentIndex) {
                                    results[count] = s.substring(startPosition, currentIndex).toFloat()
                                    count++
                                }
                                // When a number ends because of '-' or '.', that character begins
                                // the next number and is not skipped, while spaces and commas are.
                                // Example: "M10-20" yields 10, then restarts at '-' and yields
                                // -20.
                                startPosition = if (endWithNegOrDot) currentIndex else currentIndex + 1
                            }
                            // The oversized buffer is trimmed to the numbers actually found.
                            copyFloats(results, count)
                        } catch (e: NumberFormatException) {
                            // The offending segment text is added to the message, and the
                            // NumberFormatException is kept as the cause.
                            throw RuntimeException("error in parsing \"$s\"", e)
                        }
                    } else {
                        // z and Z close the path and never carry arguments.
                        FloatArray(0)
                    }
                    val type = s[0]
                    list.add(PathNode(type, `val`))
                }
                // The next scan starts one past the letter that ended this segment.
                start = end
                end++
            }
            // append the last command without parameters
            if (end - start == 1 && start < pathData.length) {
                val type = pathData[start]
                val `val` = FloatArray(0)
                list.add(PathNode(type, `val`))
            }
            return list.toTypedArray<PathNode>()
        }

        @JvmStatic
        fun copyPathNodes(source: Array<PathNode>): Array<PathNode?> {
            val copy = arrayOfNulls<PathNode>(source.size)
            for (i in source.indices) {
                copy[i] = PathNode(source[i])
            }
            return copy
        }

        @JvmStatic
        fun fromByteArray(bytes: ByteArray, creator: Parcelable.Creator<*>?): SafeParcelable? {
            F.i(creator)
            val obtain = Parcel.obtain()
            obtain.unmarshall(bytes, 0, bytes.size)
            obtain.setDataPosition(0)
            val safeParcelable = creator!!.createFromParcel(obtain) as SafeParcelable?
            obtain.recycle()
            return safeParcelable
        }

        @JvmStatic
        fun dispatchTranslationResponses(
            contentCaptureSession: androidx.compose.ui.contentcapture.c_2,
            responses: LongSparseArray<ViewTranslationResponse>
        ) {
            // Each entry is skipped with continue when any step is missing: the response, its
            // text, the looked-up value, its node or the action. One incomplete entry does not
            // stop the others.
            val size = responses.size()
            for (index in 0 until size) {
                val virtualId = responses.keyAt(index)
                val response = responses.get(virtualId) ?: continue
                val translatedText: CharSequence =
                    (TranslationResponseCompat.getTextValue(response)?.text
                        ?: continue)
                // The Long virtual id is truncated to Int before the lookup.
                val clientId: Int = virtualId.toInt()
                val value: q_2 = contentCaptureSession.d().b(clientId) as q_2? ?: continue
                val semanticsNode = value.a ?: continue

                val action = androidx.compose.ui.semantics.k_2.d(
                    semanticsNode.d,
                    androidx.compose.ui.semantics.j_2.k
                ) ?: continue
                val function = action.b as ((Any) -> Any)? ?: continue
                // toString drops any spans from the translated text before it is wrapped and
                // passed to the action.
                function(androidx.compose.ui.text.h_2(translatedText.toString()))
            }
        }

        @JvmStatic
        fun findViewTagValue(view: View): TreeOwner? {
            var current: Any? = view
            while (current is View) {
                val viewTranslationPresenter: TreeOwner? =
                    (current as View).getTag(R.id.translation_presenter_view_tag) as? TreeOwner
                if (viewTranslationPresenter != null) {
                    return viewTranslationPresenter
                }
                current = com.google.firebase.b_2.t(current as View)
            }
            return null
        }

        @JvmStatic
        fun findApplication(
            context: Context
        ): Application {
            if (context is Application) {
                return context
            }

            var nextContext: Context? = context
            while (nextContext is ContextWrapper) {
                nextContext = nextContext.baseContext
                if (nextContext is Application) {
                    return nextContext
                }
            }

            throw IllegalStateException("Could not find an Application in the given context: $context")
        }
        @JvmStatic
        fun toKClass(type: TypeDescriptor): KClass<*>? {
            return when (type) {
                is ClassTypeDescriptor -> type.kClass
                is ZoomInWithAnchorAction -> toKClass(type.wrapped)
                else -> null
            }
        }
        @JvmStatic
        fun loadEmojiConsistencySet(): Set<*> {
            return try {
                val emojiConsistencyClass = Class.forName("android.text.EmojiConsistency")
                val method = emojiConsistencyClass.getMethod("getEmojiConsistencySet")
                val set = method.invoke(null) as? Set<*> ?: return Collections.EMPTY_SET

                // verify the set is of the expected type
                if (set.all { it is IntArray }) set else Collections.EMPTY_SET
            } catch (e: Throwable) {
                Collections.EMPTY_SET
            }
        }

        @JvmStatic
        fun getSelectedText(
            textValue: y_2,
        ): androidx.compose.ui.text.h_2 {
            val text = textValue.a
            val selection = textValue.b
            return text.subSequence(Q_2.g(selection), Q_2.f(selection))
        }

        @JvmStatic
        fun getSignInResultTask(data: Intent?): Task<GoogleSignInAccount?>? {
            val sharedInstance = com.google.android.gms.auth.api.signin.internal.g.a
            val signInAccount = if (data != null) {
                val status = data.getParcelableExtra<Status?>("googleSignInStatus")
                val account = data.getParcelableExtra<GoogleSignInAccount?>("googleSignInAccount")
                if (account != null) {
                    com.google.android.gms.auth.api.signin.d_2(account, Status.RESULT_SUCCESS)
                } else {
                    com.google.android.gms.auth.api.signin.d_2(
                        null,
                        if (status != null) status else Status.RESULT_INTERNAL_ERROR,
                    )
                }
            } else {
                com.google.android.gms.auth.api.signin.d_2(null, Status.RESULT_INTERNAL_ERROR)
            }
            val status = signInAccount.a
            val account = signInAccount.b
            // A completed Task is returned only when the status is successful and an account
            // exists. Otherwise the Task fails with the exception F.n builds from the status.
            return if (status.isSuccess && account != null) {
                Tasks.forResult<GoogleSignInAccount?>(account)
            } else {
                Tasks.forException<GoogleSignInAccount?>(
                    F.n(status)
                )
            }
        }
        @JvmStatic
        fun getCurrentComposer(): ServiceContainer {
            if (ServiceContainer.instance == null) {
                ServiceContainer.instance = ServiceContainer()
            }
            return ServiceContainer.instance!!
        }

        @JvmStatic
        fun createDefaultState(): ManageLayersAction {
            return ManageLayersAction(false)
        }

        @JvmStatic
        fun getTextAfterCursor(
            textValue: y_2,
            i: Int,
        ): androidx.compose.ui.text.h_2 {
            val text = textValue.a
            val selection = textValue.b
            return text.subSequence(
                    Q_2.f(selection),
                    minOf(Q_2.f(selection) + i, textValue.a.b.length)
                )
        }
        @JvmStatic
        fun getTextBeforeCursor(
            textValue: y_2,
            i: Int,
        ): androidx.compose.ui.text.h_2 {
            val text = textValue.a
            val selection = textValue.b
            return text.subSequence(
                    maxOf(0, Q_2.g(selection) - i),
                    Q_2.g(selection)
            )
        }
        @JvmStatic
        fun isEmptyResource(resource: TextResource?): Boolean {
            return when (resource) {
                null -> true
                is SimpleTextResource -> resource.text.isEmpty()
                is JoinedTextResource -> when {
                    resource.parts.isEmpty() -> true
                    else -> resource.parts.all { isEmptyResource(it) }
                }

                else -> resource == TextResource.Empty
            }
        }

        @JvmStatic
        fun SignInScreen(
            onNavigateToLogin: (() -> Unit)?,
            onNavigateWithGoogle: () -> Unit,
            onDismiss: (() -> Unit)?,
            sheetState: b3_2?,
            composer: n_2,
            i: Int,
        ) {
            val composerImpl = composer as s_2
            composerImpl.a0(708120226)
            // Starts from i and adds 4 or 2 and 32 or 16 depending on h for each navigation
            // lambda, plus 0x400. Example: i = 0 with results true and false gives 0x414; 0x414
            // and 1171 is 1040, which is not 1170, so the test is true.
            val changed = i or (if (composerImpl.h(onNavigateToLogin)) 4 else 2) or
                    (if (composerImpl.h(onNavigateWithGoogle)) 32 else 16) or 0x400
            val sheetState2 = if (composerImpl.O(
                        changed and 1,
                        ((changed and 1171) != 1170)
                    )
            ) {
                composerImpl.T()
                // The caller's sheetState is used only when bit 1 of i is set and y() is false.
                // Otherwise a new state comes from O1_2.f.
                val state = if ((i and 1) != 0 && !composerImpl.y()) {
                    composerImpl.R()
                    sheetState
                } else {
                    O1_2.f(6, composerImpl, 2)
                }
                composerImpl.q()
                // The sheet receives the resolved state, onDismiss and a content lambda holding
                // both navigation callbacks. The resolved state becomes sheetState2.
                O1_2.a(
                    0f,
                    0f,
                    6,
                    3072,
                    8122,
                    (composerImpl.j(s0_2.a) as q0_2).n,
                    0L,
                    0L,
                    null,
                    state,
                    composerImpl,
                    null,
                    androidx.compose.runtime.internal.b_2.d(
                        -1446396800,
                        true,
                        ModalBottomSheetContent(
                            onNavigateToLogin,
                            onNavigateWithGoogle,
                            1
                        ),
                        composerImpl
                    ),
                    null,
                    null,
                    onDismiss,
                    null,
                    false
                )
                state
            } else {
                // In this branch nothing is drawn and the caller's sheetState passes through
                // unchanged.
                composerImpl.R()
                sheetState
            }
            val scope = composerImpl.r()
            if (scope != null) {
                // When r() returns a scope, B_2 is stored on it with the same callbacks, the
                // resolved sheet state and i.
                scope.d = B_2(
                    onNavigateToLogin,
                    onNavigateWithGoogle,
                    onDismiss,
                    sheetState2,
                    i,
                    8
                )
            }
        }

        @JvmField
        var emojiConsistencySet: Set<*>? = null

        @JvmField
        var names: Array<String>? = null

        @JvmField
        var emojiConsistencyMap: Map<*, *>? = null

        const val NO_FLAGS = 0

        @JvmField
        var vectorCache: androidx.compose.ui.graphics.vector.f? = null

        @JvmField
        var defaultVector: androidx.compose.ui.graphics.vector.f? = null
    }
}
