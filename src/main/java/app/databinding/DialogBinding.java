/*
 * Holds a dialog's root, title, message and confirm button, bound to one of two layouts. The two
 * constructors take the same views in a different order, and that order alone sets layoutType:
 * confirm button before message gives 1, message before confirm gives 0. inflate builds the view
 * tree, looks up the three children in turn and passes them to the type-1 constructor, or throws
 * naming the first id it could not find.
 */
package app.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Binding shared by two layouts; {@code layoutType} tells them apart. */
public final class DialogBinding implements ViewBinding {
  public final int layoutType;

  public final ConstraintLayout rootView;

  public final TextView titleView;

  public final Button confirmButton;

  public final TextView messageView;

  public DialogBinding(ConstraintLayout rootView, TextView titleView, Button confirmButton,
      TextView messageView) {
    this.layoutType = 1;
    this.rootView = rootView;
    this.titleView = titleView;
    this.confirmButton = confirmButton;
    this.messageView = messageView;
  }

  public DialogBinding(ConstraintLayout rootView, TextView titleView, TextView messageView,
      Button confirmButton) {
    this.layoutType = 0;
    this.rootView = rootView;
    this.titleView = titleView;
    this.messageView = messageView;
    this.confirmButton = confirmButton;
  }

  @Override
  public final View getRoot() {
    // Both branches return the same field, so the result does not depend on layoutType.
    switch (layoutType) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

  public static DialogBinding inflate(LayoutInflater inflater) {
    // With a null parent the new tree is not attached to anything and gets no layout params from a
    // parent.
    View root = inflater.inflate(2131624227, null, false);
    int id;
    // Each failed lookup breaks out of this block with id still holding the view being sought, so
    // the exception below names that view.
    missingId: {
      id = 2131428627;
      TextView titleView = (TextView) ViewBindings.findChildViewById(root, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131428628;
      Button confirmButton = (Button) ViewBindings.findChildViewById(root, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = 2131428629;
      TextView messageView = (TextView) ViewBindings.findChildViewById(root, id);
      if (messageView == null) {
        break missingId;
      }

      return new DialogBinding((ConstraintLayout) root, titleView, confirmButton, messageView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
