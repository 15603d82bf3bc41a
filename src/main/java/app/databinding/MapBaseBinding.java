/*
 * Abstract base for the map screen bindings: it hands the root to BaseViewBinding and keeps a
 * divider, a map container and a toolbar layout that each subclass supplies, possibly as null.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class MapBaseBinding
    extends BaseViewBinding
{
  public final View dividerView;

  public final FrameLayout mapContainer;

  public final RelativeLayout toolbarLayout;

  public MapBaseBinding(View root, View dividerView, FrameLayout mapContainer, RelativeLayout toolbarLayout) {
    super(root);
    this.dividerView = dividerView;
    this.mapContainer = mapContainer;
    this.toolbarLayout = toolbarLayout;
  }

}
