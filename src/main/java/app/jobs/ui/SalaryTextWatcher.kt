package app.jobs.ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import app.databinding.SearchPanelBinding
import com.alsatra.wellsitenavigatorusa.presentation.jobs.filters.JobsFiltersFragment

/**
 * Keeps a "$" in front of the typed salary, as the apply button reads the amount after it.
 */
class SalaryTextWatcher(
    val fragment: JobsFiltersFragment,
    val binding: SearchPanelBinding
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (s.isNullOrEmpty() || s.startsWith("$")) return
        val salaryInput = binding.primaryView as EditText
        salaryInput.setText("$" + s)
        salaryInput.setSelection(salaryInput.length())
    }
}
