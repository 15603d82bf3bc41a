/*
 * Wraps an XmlResourceParser to read float attributes with defaults while collecting the
 * changing-configuration flags of every TypedArray it reads. readFloatAttr asks the parser whether
 * the attribute is present and the TypedArray for its value, then merges the flags into
 * configChanges. Equality and hashing use only the parser and those flags.
 */
package app.vector

import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import androidx.work.impl.model.l_2
import app.ui.dispatch.AttributeReader

/**

 * This class wraps the xml parser.

 */

class AndroidVectorParser(

    val parser: XmlResourceParser,

) {

    val groups = l_2(11)


    fun readFloatAttr(typedArray: TypedArray, name: String, index: Int, defaultValue: Float): Float {

        // Falls back to defaultValue when the parser has no attribute with this name, but the
        // TypedArray's flags are merged in either case.
        val value = if (AttributeReader.hasAttribute(parser, name)) {

            typedArray.getFloat(index, defaultValue)

        } else {

            defaultValue

        }


        addChangingConfigurations(typedArray.changingConfigurations)


        return value

    }


    var configChanges: Int = 0


    fun addChangingConfigurations(configChanges: Int) {

        // Flags are ORed in, so repeats add nothing: 0x1, then 0x4, then 0x1 again leaves 0x5.
        this.configChanges = this.configChanges or configChanges

    }


    /**
     * groups is left out of both equality and hashCode.
     */
    override fun equals(other: Any?): Boolean = when {

        this === other -> true

        other !is AndroidVectorParser -> false

        parser != other.parser -> false

        configChanges != other.configChanges -> false

        else -> true

    }


    override fun hashCode(): Int {

        var result = parser.hashCode()

        result = 31 * result + configChanges.hashCode()

        return result

    }


    override fun toString(): String {

        return "AndroidVectorParser(xmlParser=$parser, config=$configChanges)"

    }

}
