/*
 * Gathers UI details about views and fragments, and acts as a multi-interface object. The
 * companion helpers turn a View into ViewInfo data such as ancestor class names, a current value
 * or scroll offsets. Others walk nested fragment managers to find visible, laid-out, named or
 * resumed fragments, or test a JSON limits object for whether work is blocked. buildViewInfo
 * combines these for one weakly held view, and the instance overrides supply typefaces,
 * list-preference summaries, new lists, session marker files and values chosen by the type code.
 * When the fragment walks visit fragments, they may lazily create the shared BitmapPool,
 * ServiceContainer and DeviceInfo singletons.
 */
package ux.tracking

import actions.AddAudioToNoteAction
import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import androidx.compose.animation.N_2
import androidx.compose.ui.text.font.C
import androidx.compose.ui.text.font.v_2
import androidx.compose.ui.text.font.x_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.e_2
import app.di.ServiceContainer
import app.gesture.BitmapPool
import timber.log.Timber as Logger
import app.gesture.SessionFileFilter
import app.map.watchers.RouteSheetTextWatcher
import app.version.DeviceInfo
import callbacks.Callback
import factory.ObjectFactory
import com.google.android.gms.internal.measurement.zzos
import com.google.android.gms.internal.measurement.zzpb
import com.google.android.gms.internal.measurement.zzpn
import com.google.android.gms.internal.measurement.zzpq
import com.google.android.gms.internal.measurement.zzqx
import com.google.android.gms.internal.measurement.zzrj
import com.google.android.gms.measurement.internal.E
import results.ResultCallback2
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import org.json.JSONArray
import org.json.JSONObject
import views.UxCamView
import views.ViewInfo
import reflect.ReflectionHelper
import reflect.ClassPresence

/**
 * The type code fixed at construction is read only by zza; every other override behaves the same
 * for any type.
 */
class ViewTracker(val type: Int) : ObjectFactory, Callback, C, ResultCallback2, e_2, com.google.android.gms.measurement.internal.C {

    /**
     * Both arrays are ignored and the object gets type 11, which has no branch of its own in zza
     * and falls to its else case.
     */
    constructor(first: IntArray, second: IntArray) : this(11)

    companion object {
        var fallbackInstance: ViewTracker? = null
        var sharedInstance: ViewTracker? = null

        // Walks up the superclass chain and collects every ancestor, not the class itself. It
        // drops the nearest and the outermost, and reports at most four of the rest, nearest
        // first.
        fun superclassNames(cls: Class<*>): JSONArray {
            val list = ArrayList<Class<*>>()
            var current = cls
            while (current.superclass != null) {
                current = current.superclass!!
                list.add(current)
            }
            // Example: for a class extending Button, the list is Button, TextView, View, Object;
            // removing index 0 and then the last entry leaves TextView and View.
            list.removeAt(0)
            if (list.size > 0) {
                list.removeAt(list.size - 1)
            }
            val array = JSONArray()
            for (clazz in list) {
                if (array.length() >= 4) break
                array.put(clazz.name)
            }
            return array
        }

        // Fills viewInfo according to the kind of view, tested in order so that only the first
        // match applies. An EditText gets a watcher that reports later edits instead of a value
        // now, a CompoundButton records "on" or "off", a SeekBar its progress as text, and an
        // ImageView its content description.
        fun collectViewInfo(view: View, viewInfo: ViewInfo) {
            if (view is EditText) {
                view.addTextChangedListener(RouteSheetTextWatcher(viewInfo, 0))
                return
            }
            if (view is CompoundButton) {
                viewInfo.value = if (view.isChecked) "on" else "off"
                return
            }
            if (view is SeekBar) {
                viewInfo.value = view.progress.toString()
                return
            }
            if (view is ImageView) {
                viewInfo.addProperty(view.contentDescription, "content_desc")
            } else if (view is ViewGroup) {
                ArrayList<Any>()
                val rect1 = Rect()
                val rect2 = Rect()
                view.getGlobalVisibleRect(rect1)
                view.isEnabled
                view.isClickable
                // A positive argument tests scrolling down or right and a negative one up or left;
                // scroll_x and scroll_y are stored only if the container can scroll in at least
                // one of the four directions.
                val canScrollDown = view.canScrollVertically(1)
                val canScrollUp = view.canScrollVertically(-1)
                val canScrollLeft = view.canScrollHorizontally(-1)
                val canScrollRight = view.canScrollHorizontally(1)
                if (view is CompoundButton) {
                    ReflectionHelper.readField(view, "mOnCheckedChangeListener")
                } else if (view is SeekBar) {
                    ReflectionHelper.readField(view, "mOnSeekBarChangeListener")
                } else {
                    view.hasOnClickListeners()
                }
                view.isScrollContainer
                val ref = WeakReference(view)
                if (canScrollDown || canScrollUp || canScrollLeft || canScrollRight) {
                    viewInfo.addProperty(view.scrollX, "scroll_x")
                    viewInfo.addProperty(view.scrollY, "scroll_y")
                }
            }
        }

        // The checks run in order and the first true result wins. Any exception, such as
        // appVersionNotInList holding a non-array, is printed and counts as not blocked.
        fun isBlocked(context: Context, verifyLimits: JSONObject): Boolean {
            try {
                // stopUntil is in seconds and is scaled to milliseconds: stopUntil 1700 blocks
                // while currentTimeMillis is below 1,700,000.
                if (verifyLimits.has("stopUntil") && System.currentTimeMillis() < verifyLimits.optDouble("stopUntil") * 1000) {
                    return true
                }
                // Blocks when the given threshold is 606 or higher; 605.9 lets control go on to
                // the list test.
                if (verifyLimits.has("sdkVersionNewerThan") && 606.0 <= verifyLimits.optDouble("sdkVersionNewerThan")) {
                    return true
                }
                // Once this key is present, the result is decided here. It is true only when an
                // entry equals the app version ignoring case: list ["1.2"] with version "1.2"
                // gives true, and anything else gives false.
                if (verifyLimits.has("appVersionNotInList")) {
                    val versionList = verifyLimits.optJSONArray("appVersionNotInList")
                    checkNotNull(versionList)
                    val appVersion = ClassPresence.versionInfo(context).first as String
                    for (i in 0 until versionList.length()) {
                        if (versionList.getString(i).equals(appVersion, ignoreCase = true)) {
                            return true
                        }
                    }
                    return false
                }
                return false
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
        }

        // Returns the shared default typeface for the plain case: style 0, weight v_2.f and no
        // family name. Otherwise it builds a base from the family name, or from the default when
        // there is none, and applies weight.a as the numeric weight. The face is italic only when
        // style is 1, so style 2 gives an upright face.
        fun createTypeface(familyName: String?, weight: v_2, style: Int): Typeface {
            if (style == 0 && weight == v_2.f && (familyName == null || familyName.isEmpty())) {
                return Typeface.DEFAULT
            }
            val base = familyName?.let { Typeface.create(it, 0) } ?: Typeface.DEFAULT
            return Typeface.create(base, weight.a, style == 1)
        }

        // The manager must not be null. The last visible fragment in iteration order wins. When a
        // fragment has a child manager holding fragments, the result is replaced by the search of
        // that manager, which is null if nothing there is visible, and later siblings can still
        // overwrite it.
        fun findVisibleFragment(fragmentManager: FragmentManager?): Fragment? {
            var fragment: Fragment? = null
            for (fragment2 in fragmentManager!!.c.f()) {
                if (fragment2.isVisible) {
                    fragment = fragment2
                }
                // Reuses BitmapPool.instance, or builds the pool from the ServiceContainer and
                // DeviceInfo singletons, creating each of them first if it is absent.
                val bitmapPool = BitmapPool.instance ?: run {
                    if (ServiceContainer.instance == null) {
                        ServiceContainer.instance = ServiceContainer()
                    }
                    val serviceContainer = ServiceContainer.instance
                    checkNotNull(serviceContainer)
                    if (DeviceInfo.instance == null) {
                        DeviceInfo.instance = DeviceInfo()
                    }
                    val deviceInfo = DeviceInfo.instance
                    checkNotNull(deviceInfo)
                    BitmapPool(serviceContainer, deviceInfo).also { BitmapPool.instance = it }
                }
                val audioAction = bitmapPool.audioAction()
                audioAction.javaClass

                if (AddAudioToNoteAction.childManagerOf(fragment2) != null) {
                    val childFragments = fragment2.childFragmentManager.c.f()
                    if (!childFragments.isEmpty()) {
                        fragment = findVisibleFragment(fragment2.childFragmentManager)
                    }
                }
            }
            return fragment
        }

        // Returns true only when every fragment, and recursively every fragment under the child
        // managers of those fragments, is in layout; an empty manager gives true.
        fun areFragmentsInLayout(fragmentManager: FragmentManager): Boolean {
            for (fragment2 in fragmentManager.c.f()) {
                if (fragment2.isInLayout) {
                    val bitmapPool = BitmapPool.instance ?: run {
                        if (ServiceContainer.instance == null) {
                            ServiceContainer.instance = ServiceContainer()
                        }
                        val serviceContainer = ServiceContainer.instance
                        checkNotNull(serviceContainer)
                        if (DeviceInfo.instance == null) {
                            DeviceInfo.instance = DeviceInfo()
                        }
                        val deviceInfo = DeviceInfo.instance
                        checkNotNull(deviceInfo)
                        BitmapPool(serviceContainer, deviceInfo).also { BitmapPool.instance = it }
                    }
                    val audioAction = bitmapPool.audioAction()
                    audioAction.javaClass

                    val childManager = AddAudioToNoteAction.childManagerOf(fragment2)
                    // Continuing skips the false return, which is reached either by a fragment not
                    // in layout or when its nested check fails.
                    if (childManager == null || areFragmentsInLayout(childManager)) {
                        continue
                    }
                }
                return false
            }
            return true
        }

        // Maps every fragment to its simple class name and merges in the names from non-empty
        // child managers; a null manager gives an empty map.
        fun collectFragmentNames(fragmentManager: FragmentManager?): HashMap<Fragment, String> {
            val result = HashMap<Fragment, String>()
            if (fragmentManager != null) {
                for (fragment in fragmentManager.c.f()) {
                    result[fragment] = fragment.javaClass.simpleName
                    // The name is already stored, so an exception while fetching the pool or
                    // walking children loses only that fragment's nested names.
                    try {
                        val bitmapPool = BitmapPool.instance ?: run {
                            if (ServiceContainer.instance == null) {
                                ServiceContainer.instance = ServiceContainer()
                            }
                            val serviceContainer = ServiceContainer.instance
                            checkNotNull(serviceContainer)
                            if (DeviceInfo.instance == null) {
                                DeviceInfo.instance = DeviceInfo()
                            }
                            val deviceInfo = DeviceInfo.instance
                            checkNotNull(deviceInfo)
                            BitmapPool(serviceContainer, deviceInfo).also { BitmapPool.instance = it }
                        }
                        val audioAction = bitmapPool.audioAction()
                        audioAction.javaClass

                        if (AddAudioToNoteAction.childManagerOf(fragment) != null) {
                            val childFragments = fragment.childFragmentManager.c.f()
                            if (!childFragments.isEmpty()) {
                                result.putAll(collectFragmentNames(fragment.childFragmentManager))
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            }
            return result
        }

        // Counts resumed fragments here plus those in every child manager. Example: two resumed
        // fragments, one of which has a child manager holding one resumed fragment, give 3.
        fun countResumedFragments(fragmentManager: FragmentManager): Int {
            var count = 0
            for (fragment in fragmentManager.c.f()) {
                if (fragment.isResumed) {
                    count++
                }
                val bitmapPool = BitmapPool.instance ?: run {
                    if (ServiceContainer.instance == null) {
                        ServiceContainer.instance = ServiceContainer()
                    }
                    val serviceContainer = ServiceContainer.instance
                    checkNotNull(serviceContainer)
                    if (DeviceInfo.instance == null) {
                        DeviceInfo.instance = DeviceInfo()
                    }
                    val deviceInfo = DeviceInfo.instance
                    checkNotNull(deviceInfo)
                    BitmapPool(serviceContainer, deviceInfo).also { BitmapPool.instance = it }
                }
                val audioAction = bitmapPool.audioAction()
                audioAction.javaClass

                val childManager = AddAudioToNoteAction.childManagerOf(fragment)
                if (childManager != null) {
                    count += countResumedFragments(childManager)
                }
            }
            return count
        }
    }

    /**
     * Each call returns a new empty list, so no two callers share an instance.
     */
    override fun create(): Any {
        return ArrayList<Any>()
    }

    /**
     * A view that has already been collected fails checkNotNull. That failure, like any other
     * exception here, is printed and yields null.
     */
    fun buildViewInfo(uxCamView: UxCamView, scale: Float, hideNames: Boolean): ViewInfo? {
        val view = uxCamView.viewRef.get()
        return try {
            checkNotNull(view)
            val actualClass = view.javaClass.name
            val superclasses = superclassNames(view.javaClass)
            val id = view.id
            val classPresence = ClassPresence.names
            // An id with no resolvable resource name, such as View.NO_ID, gives an empty name
            // instead of failing the whole call.
            val resourceName = try {
                view.resources.getResourceName(view.id)
            } catch (e: Exception) {
                ""
            }
            // With hideNames, the resource and class names are blanked, the position is forced to
            // -1 and no per-kind values are collected. The superclass list, bounds and index are
            // still kept.
            val viewId = if (hideNames) "" else resourceName
            val rect = uxCamView.bounds
            val index = uxCamView.index
            val className = if (hideNames) "" else actualClass
            val viewInfo = ViewInfo(id, viewId, rect, index, className, uxCamView, superclasses)
            if (!hideNames) {
                val viewName = uxCamView.viewName
                viewInfo.updateViewName(viewName)
                viewInfo.position = uxCamView.position
                collectViewInfo(view, viewInfo)
            } else {
                viewInfo.position = -1
            }
            viewInfo.eventName = "onTouchEvent"
            viewInfo
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Passes family.c as the family name, so an empty value follows the same default path as a
     * missing one.
     */
    override fun d(family: x_2, weight: v_2, style: Int): Typeface {
        return createTypeface(family.c, weight, style)
    }

    /**
     * The cast means only ListPreference instances are accepted; any other type throws
     * ClassCastException.
     */
    override fun e(preference: Preference): CharSequence? {
        val entry = (preference as ListPreference).entry
        // With no selected entry the string resource is returned; otherwise the entry itself.
        return if (TextUtils.isEmpty(entry)) {
            preference.a.getString(2132083517)
        } else {
            entry
        }
    }

    /**
     * Makes sure the folder exists, then creates the marker file only when listing with
     * SessionFileFilter returns an empty array. A null listing compares as null, not 0, so nothing
     * is created. An IOException from creation is printed and ignored.
     */
    fun createSessionFile(sessionFolder: File, string: String) {
        if (!sessionFolder.exists()) {
            sessionFolder.mkdirs()
        }
        val file = File(sessionFolder, N_2.k(string, ".usid"))
        val fileLogger = Logger.tag("file72")
        file.absolutePath
        fileLogger.javaClass

        // The filter is given this tracker and the code 1.
        if (sessionFolder.listFiles(SessionFileFilter(this, 1))?.size == 0) {
            try {
                file.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Same as d but with no family, so style 0 with weight v_2.f returns the default typeface.
     */
    override fun h(style: Int, weight: v_2): Typeface {
        return createTypeface(null, weight, style)
    }

    /**
     * Codes 21 to 28 each call their own static getter, with the results of zzX, zzV and zzU
     * converted to Int. Every other code, including 11 from the array constructor, goes to zzal,
     * and E.a is read before each call.
     */
    override fun zza(): Any {
        return when (type) {
            21 -> {
                E.a
                zzpq.zze()
            }
            22 -> {
                E.a
                zzpn.zzd()
            }
            23 -> {
                E.a
                zzrj.zzi()
            }
            24 -> {
                E.a
                zzos.zzb()
            }
            25 -> {
                E.a
                zzpb.zzX().toInt()
            }
            26 -> {
                E.a
                zzqx.zzb()
            }
            27 -> {
                E.a
                zzpb.zzV().toInt()
            }
            28 -> {
                E.a
                zzpb.zzU().toInt()
            }
            else -> {
                E.a
                zzpb.zzal()
            }
        }
    }
}
