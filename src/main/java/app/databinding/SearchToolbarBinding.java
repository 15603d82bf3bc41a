/*
 * Binds an already inflated search_toolbar tree to its toolbar, search field, clear button and
 * loading animation. Only bind is offered, so the caller inflates or includes the layout itself
 * and passes its root. bind looks the four views up in order and throws NullPointerException
 * naming the first one absent. The root is kept as given, with no cast.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.alsatra.wellsitenavigatorusa.R;

/**
 * View binding of layout search_toolbar: the toolbar, its search input (read as searchInput and
 * searchText), the clear button and the loading animation.
 */
public final class SearchToolbarBinding implements ViewBinding {
    /**
     * Kept as View rather than a layout type, so bind accepts any root that contains the four ids.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final EditText searchInput;

    /**
     * Not looked up separately: the constructor assigns it the same EditText as searchInput, so
     * searchInput == searchText holds for every instance, and a change made through either field
     * is seen by both.
     */
    @NonNull
    public final EditText searchText;

    @NonNull
    public final ImageView clearButton;

    @NonNull
    public final LottieAnimationView loadingAnimation;

    /**
     * Takes a single EditText for both search fields, so there is one parameter fewer than there
     * are public views.
     */
    private SearchToolbarBinding(@NonNull View rootView, @NonNull Toolbar toolbar,
            @NonNull EditText searchInput, @NonNull ImageView clearButton,
            @NonNull LottieAnimationView loadingAnimation) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.searchInput = searchInput;
        this.searchText = searchInput;
        this.clearButton = clearButton;
        this.loadingAnimation = loadingAnimation;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchToolbarBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id being checked, so a break hands the throw the id of the first
        // missing view; with search_input absent, clear_button and loading_animation are never
        // looked up.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.search_input;
            EditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }
            id = R.id.clear_button;
            ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }
            id = R.id.loading_animation;
            LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
            if (loadingAnimation == null) {
                break missingId;
            }
            // No cast is applied to rootView, unlike the bindings that require a fixed root type.
            return new SearchToolbarBinding(rootView, toolbar, searchInput, clearButton, loadingAnimation);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
