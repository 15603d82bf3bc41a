/*
 * Built only through inflate, which inflates a FormBinding2 and copies its root and four view
 * references into final fields; nothing is looked up by id here.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The main activity's installing dialog (layout r_7f0e010f, which FormBinding2.inflateForm binds):
 * its four texts under the names the activity reads.
 */
public final class InstallingDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView toolbar;

    @NonNull
    public final TextView recyclerView;

    @NonNull
    public final TextView editText;

    @NonNull
    public final TextView button;

    /**
     * Each of the four casts throws ClassCastException if the form's view is not a TextView, so
     * construction fails rather than storing a wrong type.
     */
    private InstallingDialogBinding(@NonNull FormBinding2 form) {
        this.rootView = form.root;
        this.toolbar = (TextView) form.toolbar;
        this.recyclerView = (TextView) form.recyclerView;
        this.editText = (TextView) form.editText;
        this.button = (TextView) form.button;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InstallingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Every call inflates a new form; no parent is involved and the root is never attached
        // here.
        return new InstallingDialogBinding(FormBinding2.inflateForm(inflater));
    }
}
