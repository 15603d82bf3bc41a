/*
 * Abstract binding base that passes the root to BaseViewBinding and exposes one FrameLayout
 * container.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ItemBaseBinding
    extends BaseViewBinding
{
  public final FrameLayout container;

  public ItemBaseBinding(View root, FrameLayout container) {
    super(root);
    this.container = container;
  }

}
