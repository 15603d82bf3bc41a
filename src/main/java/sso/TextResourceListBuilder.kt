/*
 * Collects TextResource items in call order for buildJoined. addText skips empty strings, so they
 * never become items.
 */
package sso

import com.alsatra.wellsitenavigatorusa.core.common.text.SimpleTextResource
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource

class TextResourceListBuilder(separator: String) { 
    val items = ArrayList<TextResource>()
    fun add(resource: TextResource) {
        items.add(resource)
    }

    fun addText(text: String) {
        if (text.isNotEmpty()) {
            items.add(SimpleTextResource(text))
        }
    }
}
