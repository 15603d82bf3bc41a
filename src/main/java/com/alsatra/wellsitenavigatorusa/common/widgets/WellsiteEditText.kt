/*
 * Vertical LinearLayout that stacks an edit text above a red error line and forwards text, hint,
 * focus, watcher and enabled calls to the inner edit text. The XML attributes are passed to both
 * the container and the inner edit text, so edit-text attributes in layout XML reach the inner
 * field. Setting state switches the field's background and the error line's visibility together.
 * The error helpers set the text first and the state second.
 */
package com.alsatra.wellsitenavigatorusa.common.widgets

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.alsatra.wellsitenavigatorusa.R

class WellsiteEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs, 0) {
    private val editText = AppCompatEditText(context, attrs, 0)
    private val errorView = AppCompatTextView(context, null)
    private val defaultBackground: Drawable

    /**
     * ERROR shows the error line; OK and NO_ERROR make it INVISIBLE so its space is kept; DEFAULT
     * makes it GONE and collapses it. OK and ERROR use fixed drawables, while DEFAULT and NO_ERROR
     * restore defaultBackground.
     */
    var state: State = State.DEFAULT
        set(value) {
            field = value
            val defaultBackground = defaultBackground
            val editText = editText
            val errorView = errorView
            when (value) {
                State.OK -> {
                    errorView.visibility = INVISIBLE
                    editText.setBackgroundResource(R.drawable.bg_edit_text_ok)
                }
                State.ERROR -> {
                    errorView.visibility = VISIBLE
                    editText.setBackgroundResource(R.drawable.bg_edit_text_error)
                }
                State.DEFAULT -> {
                    errorView.visibility = GONE
                    editText.background = defaultBackground
                }
                State.NO_ERROR -> {
                    errorView.visibility = INVISIBLE
                    editText.background = defaultBackground
                }
            }
        }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.WellsiteEditText)
        // -1 marks an absent backgroundRes attribute, and then bg_edit_text is used; !! throws if
        // the drawable cannot be loaded.
        val backgroundResId = a.getResourceId(R.styleable.WellsiteEditText_backgroundRes, -1)
        defaultBackground = if (backgroundResId != -1) {
            ContextCompat.getDrawable(context, backgroundResId)!!
        } else {
            ContextCompat.getDrawable(context, R.drawable.bg_edit_text)!!
        }
        a.recycle()
        editText.setPadding(PADDING_PX, PADDING_PX, PADDING_PX, PADDING_PX)
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.setHintTextColor(ContextCompat.getColor(context, R.color.primary_blue))
        editText.setTextColor(ContextCompat.getColor(context, R.color.mainTextView_color))
        errorView.setTextColor(ContextCompat.getColor(context, R.color.red))
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(errorView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        orientation = VERTICAL

        // Must run after defaultBackground is assigned, since the setter reads it; the setter runs
        // here, which starts the error line as GONE.
        state = State.DEFAULT
    }

    fun setEditFocusListener(listener: OnFocusChangeListener?) {
        editText.onFocusChangeListener = listener
    }

    fun addEditTextWatcher(watcher: TextWatcher) {
        editText.addTextChangedListener(watcher)
    }

    enum class State {
        DEFAULT, ERROR, NO_ERROR, OK
    }

    val errorText: CharSequence?
        get() = errorView.text

    val text: CharSequence?
        get() = editText.text

    fun setEnabled(enabled: Boolean?) {
        // A null argument throws NullPointerException through !!.
        editText.isEnabled = enabled!!
    }

    fun setErrorText(error: CharSequence?) {
        errorView.text = error
    }

    fun setHint(hint: String) {
        editText.hint = hint
    }

    fun setInputType(type: Int) {
        editText.inputType = type
    }

    fun setText(text: CharSequence?) {
        editText.setText(text)
    }

    // The forms' names for the same field operations.
    var enabled: Boolean
        /**
         * The JvmName annotations keep these accessors from clashing with View's own isEnabled and
         * setEnabled(boolean); only the inner edit text is enabled or disabled, not the container.
         */
        @JvmName("isEditEnabled") get() = editText.isEnabled
        @JvmName("setEditEnabled") set(value) {
            editText.isEnabled = value
        }

    fun addTextWatcher(watcher: TextWatcher) = addEditTextWatcher(watcher)

    fun requestWidgetFocus() {
        editText.requestFocus()
    }

    fun getInputText(): String = editText.text.toString()

    val fieldText: String
        get() = getInputText()

    fun setValue(value: String) = setText(value)

    /**
     * Passing null to setText leaves the field empty.
     */
    fun clearValue() = setText(null)

    /**
     * Named applyState on the JVM so it does not clash with the setState accessor generated for
     * the state property.
     */
    @JvmName("applyState")
    fun setState(state: State) {
        this.state = state
    }

    /** Hides the error line and goes back to the default look. */
    fun clearAllErrors() {
        // Clears the text before the state change hides the line.
        setErrorText(null)
        state = State.DEFAULT
    }

    /** Shows the error text [resId] with the error look. */
    fun setError(resId: Int) {
        setErrorText(context.getString(resId))
        state = State.ERROR
    }


    companion object {
        /**
         * 15 dp converted once with the system display metrics; at density 2.0 this gives 30 px of
         * padding on every side.
         */
        val PADDING_PX = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 15f, Resources.getSystem().displayMetrics
        ).toInt()
    }
}
