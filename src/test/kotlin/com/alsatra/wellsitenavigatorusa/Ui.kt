package com.alsatra.wellsitenavigatorusa

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

/**
 * One way to read and press what a person sees under Robolectric: the views and Compose nodes of the
 * activity and of every shown dialog, found by the text they show. Compose nodes are reached through
 * the semantics tree of each ComposeView (ViewRootForTest), so no Compose test rule is needed.
 */
object Ui {
    fun idle(ms: Long = 0) { if (ms > 0) ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS) else ShadowLooper.idleMainLooper() }

    /** All window roots: the activity's and every shown dialog's. */
    fun roots(a: Activity): List<View> {
        val list = mutableListOf(a.window.decorView)
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { list += it.window!!.decorView }
        return list
    }

    fun views(root: View): List<View> {
        val out = mutableListOf<View>()
        fun walk(v: View) { out += v; if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i)) }
        walk(root); return out
    }

    fun name(v: View): String = if (v.id == View.NO_ID) "-" else try { v.resources.getResourceEntryName(v.id) } catch (e: Exception) { "0x" + Integer.toHexString(v.id) }

    fun composeNodes(root: View): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach { walk(it) } }
        views(root).filterIsInstance<ViewRootForTest>().filter { (it as View).isShown }.forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return out
    }

    fun text(n: SemanticsNode): String =
        ((n.config.getOrNull(SemanticsProperties.Text) ?: emptyList<AnnotatedString>()).joinToString(" ") { it.text } + " " +
            (n.config.getOrNull(SemanticsProperties.EditableText)?.text ?: "") + " " +
            (n.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList()).joinToString(" ")).trim()

    /** Everything a person could read on screen, views and Compose, one line each. */
    fun dump(a: Activity): String = buildString {
        for (r in roots(a)) {
            for (v in views(r)) if (v.isShown && v is TextView && v.text.isNotEmpty()) appendLine("view ${name(v)} ${v.javaClass.simpleName}: ${v.text}")
            for (n in composeNodes(r)) { val t = text(n); if (t.isNotEmpty()) appendLine("compose${if (n.config.getOrNull(SemanticsActions.OnClick) != null) "[click]" else ""}: $t") }
        }
    }

    /** Clicks the first shown view or Compose node whose text contains [t]. */
    fun click(a: Activity, t: String) {
        for (r in roots(a)) {
            views(r).firstOrNull { it.isShown && it is TextView && it.text.toString().contains(t, true) }?.let { v ->
                var c: View? = v; while (c != null && !c.hasOnClickListeners()) c = c.parent as? View
                (c ?: v).performClick(); idle(); return
            }
            composeNodes(r).firstOrNull { text(it).contains(t, true) }?.let { n ->
                var c: SemanticsNode? = n; while (c != null && c.config.getOrNull(SemanticsActions.OnClick) == null) c = c.parent
                (c ?: error("no clickable for '$t'")).config[SemanticsActions.OnClick].action!!.invoke(); idle(); return
            }
        }
        error("nothing shows '$t'\n" + dump(a))
    }

    /** Idles the main looper (and lets background threads answer) until [condition] holds, for up to 60 s (a CI machine may have two cores). */
    fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!condition() && System.currentTimeMillis() < deadline) { idle(500); Thread.sleep(20) }
        check(condition()) { "timed out" }
    }

    /** As [waitFor]; a timeout tells where [a] is and what it shows. */
    fun waitFor(a: Activity, condition: () -> Boolean) = try { waitFor(condition) } catch (e: IllegalStateException) {
        error("timed out on ${destination(a)?.let { a.resources.getResourceEntryName(it) }}\n" + dump(a))
    }

    /** The main nav host's controller: onboarding, the tabs shell and the pages over them. */
    fun mainNav(a: Activity) = ((a as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_main_host_fragment) as NavHostFragment).navController

    fun destination(a: Activity): Int? = mainNav(a).currentDestination?.id

    /** Types into the Compose text field whose label or text contains [label]. */
    fun typeCompose(a: Activity, label: String, value: String) {
        for (r in roots(a)) composeNodes(r).firstOrNull { text(it).contains(label, true) && it.config.getOrNull(SemanticsActions.SetText) != null }?.let {
            it.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value)); idle(); return
        }
        error("no field '$label'\n" + dump(a))
    }
}

/**
 * Starts [controller]'s activity as setup() does and waits until it [shows] what a person waits for. Robolectric's
 * idles run frames, each moving the clock on, until none is asked for; a spinner asks for one each frame (the maps
 * host's while a route loads, and for good once it failed to load), so an idle during the load ended only with it,
 * or never. Meanwhile the choreographer is paused: frames come as Ui.waitFor moves the clock on.
 */
fun <T : Activity> startAndWaitFor(controller: ActivityController<T>, shows: (T) -> Boolean): T {
    ShadowChoreographer.setPaused(true)
    val activity = try {
        controller.setup().get().also { a -> runCatching { Ui.waitFor { shows(a) } }.onFailure { throw AssertionError(Ui.dump(a), it) } }
    } finally { ShadowChoreographer.setPaused(false) }
    // The frame asked for while paused comes as the clock goes on; the next ones come at once again.
    Ui.idle(ShadowChoreographer.getFrameDelay().toMillis())
    return activity
}
