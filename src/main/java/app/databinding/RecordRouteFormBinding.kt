package app.databinding

import android.view.View
import android.widget.CheckBox
import android.widget.EditText

// The new recorded route form's views, as SwitchingClickListener kind 10 reads them.
class RecordRouteFormBinding(
    val root: View,
    val nameInput: EditText,
    val descriptionInput: EditText,
    val planForTripCheckBox: CheckBox,
)
