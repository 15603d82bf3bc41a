/*
 * Sorts many unrelated kinds of values through one Comparator, whose integer kind picks a branch.
 * Each branch casts its arguments to the type it expects, so passing another type throws
 * ClassCastException. Several branches swap the operands to sort in descending order, and some
 * compare a primary key and fall back to a second key on ties. Any kind without its own branch
 * falls through to a numeric comparison of the text before the first colon.
 */
package app.sort

import app.index.IndexEntry
import app.items.RankedItem
import app.note.CreateNoteAction
import app.route.LocalRouteNote
import app.status.StatusTranslator
import androidx.compose.foundation.lazy.layout.i0_2
import androidx.compose.foundation.lazy.t_2
import androidx.compose.runtime.T_2
import com.google.firebase.firestore.model.h_2
import com.google.firebase.firestore.model.k_2
import io.sentry.a0_2
import java.io.File
import java.util.Comparator

/** Comparator whose ordering is chosen by [kind]. */
class MultiComparator(@JvmField val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        // Each kind matches exactly one branch, whatever its position here. Kinds 0 to 21 are
        // listed, and any other value, such as 22 or a negative one, uses the string rule at the
        // end.
        when (kind) {
            1 -> {
                val text = a as File
                val text2 = b as File
                // Only the first namePrefixLength characters are compared, so files sharing that
                // prefix compare equal. A name shorter than the prefix makes substring throw.
                val prefixLength = FileStore.namePrefixLength
                return text.name.substring(0, prefixLength)
                    .compareTo(text2.name.substring(0, prefixLength))
            }

            0 -> {
                val text = a as File
                val text2 = b as File
                // The operands are swapped, giving descending name order.
                return text2.name.compareTo(text.name)
            }

            7 -> {
                return StatusTranslator.compare((a as CreateNoteAction).id, (b as CreateNoteAction).id)
            }

            2 -> {
                val bytes3 = a as ByteArray
                val bytes4 = b as ByteArray
                // Shorter arrays sort first regardless of content, and equal-length arrays compare
                // at the first differing byte.
                if (bytes3.size != bytes4.size) {
                    return bytes3.size - bytes4.size
                } else {
                    for (kk in bytes3.indices) {
                        val by3 = bytes3[kk]
                        val by4 = bytes4[kk]
                        if (by3 != by4) {
                            // Bytes are signed, so 0xFF (value -1) against 0x01 gives -2 and sorts
                            // first.
                            return by3 - by4
                        }
                    }
                    return 0
                }
            }

            3 -> {
                val d = a as IndexEntry
                val d1 = b as IndexEntry
                // The key decides first and order breaks ties; kind 4 below uses the reverse
                // priority.
                val cmp1 = d.key.compareWith(d1.key)
                return if (cmp1 == 0) StatusTranslator.compare(d.order, d1.order) else cmp1
            }

            4 -> {
                val d = a as IndexEntry
                val d1 = b as IndexEntry
                val cmp1 = StatusTranslator.compare(d.order, d1.order)
                return if (cmp1 == 0) d.key.compareWith(d1.key) else cmp1
            }

            5 -> {
                val values = a as Long;
                val values2 = b as Long;
                // The operands are swapped, giving descending Long order.
                return values2.compareTo(values)
            }

            //*********** for firestore
            6 -> {
                val d = a as com.google.firebase.firestore.model.a_2
                val d1 = b as com.google.firebase.firestore.model.a_2
                val i = java.lang.Long.compare(d.d.a, d1.d.a)
                return if (i == 0) d.b.compareTo(d1.b) else i
            }

            15 -> {
                val h1 = a as h_2
                val h2 = b as h_2
                return h1.b(h2)
            }

            16 -> {
                val filter1 = a as k_2
                val filter2 = b as k_2
                return com.google.firebase.firestore.model.b_2.c(filter1)
                    .b(com.google.firebase.firestore.model.b_2.c(filter2))
            }

            17 -> {
                val i = a as com.google.firebase.firestore.core.i_2
                val j = b as com.google.firebase.firestore.core.i_2
                return i.c.e(j.c)
            }

            18 -> {
                val p1 = a as Pair<*, *>
                val p2 = b as Pair<*, *>
                val d2 = (p1.second as Number).toInt()
                val d1 = (p1.first as Number).toInt()
                // Compares the span second minus first. (2,5) has span 3 and (1,10) has span 9, so
                // the result is -6 and the narrower pair sorts first.
                val cmp = (d2 - d1) - ((p2.second as Number).toInt() - (p2.first as Number).toInt())
                return cmp
            }

            19 -> {
                val t1 = a as RankedItem
                val t2 = b as RankedItem
                // A pinned item always precedes an unpinned one. When both or neither are pinned,
                // rank decides in ascending order.
                return if (t1.isPinned() && !t2.isPinned()) {
                    -1
                } else if (t2.isPinned() && !t1.isPinned()) {
                    1
                } else {
                    t1.getDetails().getRank().compareTo(t2.getDetails().getRank())
                }
            }

            20 -> {
                val msg1 = a as a0_2
                val msg2 = b as a0_2
                // The same instance returns 0 without calling A() or w(). Otherwise A() decides,
                // and the string form of w().b breaks ties.
                return if (msg1 === msg2) {
                    0
                } else {
                    val cmp1 = msg1.A().b(msg2.A())
                    if (cmp1 != 0) {
                        cmp1
                    } else {
                        val cmp2 = msg1.w().b.toString().compareTo(msg2.w().b.toString())
                        cmp2
                    }
                }
            }

            21 -> {
                val d1 = a as File
                val d2 = b as File
                // Oldest modification time first; kind 13 below does the same with the newest
                // first.
                return java.lang.Long.compare(d1.lastModified(), d2.lastModified())
            }

            14 -> {
                val lrn1 = a as LocalRouteNote
                val lrn2 = b as LocalRouteNote
                val d1 = lrn1.id
                val d2 = lrn2.id
                return d1.compareTo(d2)
            }

            13 -> {
                val d1 = a as File
                val d2 = b as File
                // The arguments are swapped, so the newest files sort first.
                return java.lang.Long.compare(d2.lastModified(), d1.lastModified())
            }

            // Relies on the natural ordering of a, which must implement Comparable and accept b.
            8 -> return (a as Comparable<Any?>).compareTo(b)
            9 -> {
                val first = a as i0_2
                return (b as i0_2).a.compareTo(first.a)
            }
            10 -> return (a as t_2).a.compareTo((b as t_2).a)
            11 -> return (a as T_2).b.compareTo((b as T_2).b)
            12 -> {
                val node1 = a as androidx.compose.ui.node.G
                val node2 = b as androidx.compose.ui.node.G
                // I() is the primary key, and G() breaks ties only when the I() values are equal.
                if (node1.I() == node2.I())
                    return node1.G().compareTo(node2.G())
                else return node1.I().compareTo(node2.I())
            }

            else -> {
                val text = a as String
                val text2 = b as String
                val str = ":"
                // Compares the integers before the first colon. "9:15" against "12:00" gives 9 -
                // 12 = -3, a numeric rather than textual order, and "12:00" equals "12:59". A
                // non-numeric prefix throws NumberFormatException.
                return Integer.parseInt(text.split(str.toRegex())[0]) - Integer.parseInt(
                    text2.split(
                        str.toRegex()
                    )[0]
                )
            }
        }
    }
}
