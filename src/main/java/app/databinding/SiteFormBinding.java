/*
 * Abstract holder for a site form's seven views (two custom inputs, three labels and two buttons),
 * with the root passed to BaseViewBinding; a subclass supplies them once and they stay fixed.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.alsatra.wellsitenavigatorusa.common.widgets.WellsiteEditText;

public abstract class SiteFormBinding
    extends BaseViewBinding
{
  public static final int DEFAULT_TAG = 0;

    public final WellsiteEditText cityValue;

    public final TextView cityLabel;

    public final TextView addressLabel;

    public final Button resetButton;

    public final WellsiteEditText stateValue;

    public final TextView hintText;

    public final Button submitButton;

  /**
   * Parameters are stored in order, so two TextView or two Button arguments can be swapped without
   * a compile error.
   */
  public SiteFormBinding(View root, WellsiteEditText cityValue, TextView cityLabel, TextView addressLabel, Button resetButton, WellsiteEditText stateValue, TextView hintText, Button submitButton) {
    super(root);
    this.cityValue = cityValue;
    this.cityLabel = cityLabel;
    this.addressLabel = addressLabel;
    this.resetButton = resetButton;
    this.stateValue = stateValue;
    this.hintText = hintText;
    this.submitButton = submitButton;
  }

}
