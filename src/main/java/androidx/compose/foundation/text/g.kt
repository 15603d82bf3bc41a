package androidx.compose.foundation.text

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.text.AnnotatedString

abstract class g {
    companion object {
        // A pair of two empty lists, for text without inline content.
        @JvmField
        val a = Pair(emptyList<Any>(), emptyList<Any>())

        // Lays out each inline content with the part of the text that its range covers.
        @JvmStatic
        @Composable
        fun a(
            text: AnnotatedString,
            inlineContents: List<AnnotatedString.Range<@Composable (String) -> Unit>>
        ) {
            // Each range is destructured into its composable and the start and end offsets into
            // the text.
            for ((content, start, end) in inlineContents) {
                // The measure policy is remembered so the same instance is reused across
                // recompositions.
                val measurePolicy = remember {
                    f.b
                }
                // The content gets the covered substring; a range from 3 to 7 passes the four
                // characters from index 3.
                Layout(
                    content = { content(text.subSequence(start, end).text) },
                    modifier = Modifier,
                    measurePolicy = measurePolicy
                )
            }
        }
    }
}
