/*
 * Checks and wraps many layouts under one ViewBinding type. Each static bind or inflate method
 * looks up its required children in a fixed order. On the first null it breaks out of a labeled
 * block and throws a NullPointerException that names that id's resource entry. On success it wraps
 * the root, cast to ConstraintLayout, in a new binding stamped with a variant number. Nested
 * groups are checked by calling their own bind method, and the binding that call returns is not
 * kept. Only inflate (variant 22) and bind (variant 23) store views in fields, and getRoot returns
 * rootView whatever the variant.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatra.wellsitenavigatorusa.R;
import com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation.SoundVisualizerView;

public final class RecordNavigationBinding implements ViewBinding {
    /**
     * Every factory here casts the root to ConstraintLayout only on its success path. So a root of
     * another type throws ClassCastException, unless a missing view throws first.
     */
    public final ConstraintLayout rootView;

    // Several layouts share this binding; this tells which one was bound.
    public final int variant;

    // The pop-up modal's texts and buttons (variant 22, from inflate) and the upgrade dialog's two
    // buttons (variant 23, from bind); the other variants leave them null.
    public TextView title;

    public TextView subTitle;

    public Button btnPrimary;

    public Button btnOptional;

    public Button btnCancel;

    public Button btnDialogIapAnnual;

    public Button btnDialogIapSwitchBackToMonthly;

    /**
     * Every factory method in this class ends in this constructor, which keeps only the root and
     * the variant.
     */
    public RecordNavigationBinding(ConstraintLayout rootView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
    }

    /**
     * Fixes the variant at 13. Of its arguments only rootView is kept in a field.
     */
    public RecordNavigationBinding(ConstraintLayout rootView, TextView firstText, TextView secondText,
            TextView thirdText) {
        this.variant = 13;
        this.rootView = rootView;
    }

    /**
     * Fixes the variant at 6. As with the three-text form, only rootView reaches a field.
     */
    public RecordNavigationBinding(ConstraintLayout rootView, TextView firstText, TextView secondText,
            TextView thirdText, TextView fourthText) {
        this.variant = 6;
        this.rootView = rootView;
    }

    /**
     * This constructor and the two below take the variant from the caller. Like the others, they
     * keep rootView and no view argument.
     */
    public RecordNavigationBinding(ConstraintLayout rootView, View child, int variant) {
        this.variant = variant;
        this.rootView = rootView;
    }

    public RecordNavigationBinding(ConstraintLayout rootView, View firstChild, View secondChild,
            TextView firstText, TextView secondText, TextView thirdText, int variant) {
        this.variant = variant;
        this.rootView = rootView;
    }

    public RecordNavigationBinding(ConstraintLayout rootView, View child, TextView text, int variant) {
        this.variant = variant;
        this.rootView = rootView;
    }

    /**
     * Variant 0: checks seventeen ids on the root, four more inside the sound animation container
     * and five inside the sound controls group. They are checked in the order written, so the
     * exception names the first id that is absent.
     */
    public static RecordNavigationBinding bindFullLayout(View rootView) {
        int id;
        // The labeled block is the error path. Each miss sets id and breaks out, which skips the
        // return, so control falls to the throw after the block. Example: if 2131427533 is absent,
        // id becomes 2131427533 and the message carries that id's resource name.
        missing:
        {
            // findChildViewById searches the root's descendants, so these views need not be direct
            // children.
            GridLayout grid = (GridLayout) ViewBindings.findChildViewById(rootView, 2131427523);
            if (grid == null) {
                id = 2131427523;
                break missing;
            }
            Button layout1 = (Button) ViewBindings.findChildViewById(rootView, 2131427532);
            if (layout1 == null) {
                id = 2131427532;
                break missing;
            }
            ImageButton layout = (ImageButton) ViewBindings.findChildViewById(rootView, 2131427533);
            if (layout == null) {
                id = 2131427533;
                break missing;
            }
            EditText layout2 = (EditText) ViewBindings.findChildViewById(rootView, 2131427534);
            if (layout2 == null) {
                id = 2131427534;
                break missing;
            }
            // Reuses the local for a second ImageButton. The earlier lookup only had to pass its
            // null check.
            layout = (ImageButton) ViewBindings.findChildViewById(rootView, 2131427535);
            if (layout == null) {
                id = 2131427535;
                break missing;
            }
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, 2131427536);
            if (textView == null) {
                id = 2131427536;
                break missing;
            }
            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, 2131427537);
            if (textView2 == null) {
                id = 2131427537;
                break missing;
            }
            TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, 2131427538);
            if (textView3 == null) {
                id = 2131427538;
                break missing;
            }
            ConstraintLayout innerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131427539);
            if (innerLayout == null) {
                id = 2131427539;
                break missing;
            }
            TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, 2131427540);
            if (textView4 == null) {
                id = 2131427540;
                break missing;
            }
            TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, 2131427541);
            if (textView5 == null) {
                id = 2131427541;
                break missing;
            }
            TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, 2131427542);
            if (textView6 == null) {
                id = 2131427542;
                break missing;
            }

            // Taken as a plain View because only its children matter here, and bindSoundControls
            // checks those.
            View soundControls = ViewBindings.findChildViewById(rootView, 2131427543);
            if (soundControls == null) {
                id = 2131427543;
                break missing;
            }
            // If any of the group's five children is missing, the exception comes from inside
            // bindSoundControls and names an id from that group. The returned binding is
            // discarded.
            bindSoundControls(soundControls);

            layout = (ImageButton) ViewBindings.findChildViewById(rootView, 2131427544);
            if (layout == null) {
                id = 2131427544;
                break missing;
            }

            // The container is both checked itself and searched for four children in the inner
            // block below.
            View soundAnimationContainer = ViewBindings.findChildViewById(rootView, 2131427545);
            if (soundAnimationContainer == null) {
                id = 2131427545;
                break missing;
            }
            // Views inside the container are reported against the container itself.
            int innerId;
            // A miss inside this block uses break inner. The throw right after the block then
            // resolves the name through the container's resources.
            inner:
            {
                SoundVisualizerView soundVisualizerView = (SoundVisualizerView) ViewBindings
                        .findChildViewById(soundAnimationContainer, 2131427546);
                if (soundVisualizerView == null) {
                    innerId = 2131427546;
                    break inner;
                }
                ImageButton dismissButton = (ImageButton) ViewBindings.findChildViewById(soundAnimationContainer,
                        2131428789);
                if (dismissButton == null) {
                    innerId = 2131428789;
                    break inner;
                }
                TextView timeText = (TextView) ViewBindings.findChildViewById(soundAnimationContainer, 2131429352);
                if (timeText == null) {
                    innerId = 2131429352;
                    break inner;
                }
                // 2131429353 is also looked up by bindSoundControls under its own group. The two
                // lookups search different subtrees.
                ImageView playImage = (ImageView) ViewBindings.findChildViewById(soundAnimationContainer, 2131429353);
                if (playImage == null) {
                    innerId = 2131429353;
                    break inner;
                }
                // The cast runs only after all four inner views are found. A container that is not
                // a ConstraintLayout throws ClassCastException here.
                ConstraintLayout soundAnimationLayout = (ConstraintLayout) soundAnimationContainer;

                // This lookup is inside the inner block but searches rootView. A miss therefore
                // breaks the outer label and is reported through rootView, not through the
                // container.
                Button actionButton = (Button) ViewBindings.findChildViewById(rootView, 2131427547);
                if (actionButton == null) {
                    id = 2131427547;
                    break missing;
                }
                final ConstraintLayout rootView1 = (ConstraintLayout) rootView;
                // The last required view. Once it is found, the method can only return.
                ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131427549);
                if (bottomLayout == null) {
                    id = 2131427549;
                    break missing;
                }
                // The found views are left in locals; the binding carries only the root and
                // variant 0.
                return new RecordNavigationBinding(rootView1, 0);
            }
            // Reached only by break inner, meaning one of the four container children was missing.
            String missingId = soundAnimationContainer.getResources().getResourceName(innerId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Reached by every break missing, including the two taken from inside the inner block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    /**
     * Variant 1: checks five children of a sound controls group. bindFullLayout and
     * bindProgressLayout call it only to verify their nested group and ignore what it returns.
     * Both ImageButtons are read into the same local, because each one only has to pass its null
     * check.
     */
    public static RecordNavigationBinding bindSoundControls(View rootView) {
        int id;
        missing:
        {
            ImageButton layout = (ImageButton) ViewBindings.findChildViewById(rootView, 2131428784);
            if (layout == null) {
                id = 2131428784;
                break missing;
            }

            SoundVisualizerView layout1 = (SoundVisualizerView) ViewBindings.findChildViewById(rootView, 2131428785);
            if (layout1 == null) {
                id = 2131428785;
                break missing;
            }

            layout = (ImageButton) ViewBindings.findChildViewById(rootView, 2131428788);
            if (layout == null) {
                id = 2131428788;
                break missing;
            }

            TextView layout2 = (TextView) ViewBindings.findChildViewById(rootView, 2131429351);
            if (layout2 == null) {
                id = 2131429351;
                break missing;
            }

            ImageView layout3 = (ImageView) ViewBindings.findChildViewById(rootView, 2131429353);
            if (layout3 == null) {
                id = 2131429353;
                break missing;
            }

            // The cast happens after all five lookups, so a root that is not a ConstraintLayout
            // but has every child throws ClassCastException here.
            return new RecordNavigationBinding((ConstraintLayout) rootView, 1);
        }
        // The id is resolved through the group's own resources, so the message names the inner
        // view, not the group.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Variant 2: requires one AppCompatImageView and one AppCompatTextView. A view of the wrong
     * class under either id throws ClassCastException at its lookup.
     */
    public static RecordNavigationBinding bindStatusBar(View rootView) {
        int id;
        missing:
        {
            AppCompatImageView layout = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131428111);
            if (layout == null) {
                id = 2131428111;
                break missing;
            }

            AppCompatTextView layout2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131429324);
            if (layout2 == null) {
                id = 2131429324;
                break missing;
            }

            return new RecordNavigationBinding((ConstraintLayout) rootView, 2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Variant 3: uses the same image id and second text id as bindStatusBar, and adds a Guideline
     * and another text. A Guideline is an ordinary child view, so findChildViewById finds it like
     * any other.
     */
    public static RecordNavigationBinding bindGuidelineRow(View rootView) {
        int id;
        missing:
        {
            Guideline layout = (Guideline) ViewBindings.findChildViewById(rootView, 2131428014);
            if (layout == null) {
                id = 2131428014;
                break missing;
            }

            AppCompatImageView layout2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131428111);
            if (layout2 == null) {
                id = 2131428111;
                break missing;
            }

            AppCompatTextView layout3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131429323);
            if (layout3 == null) {
                id = 2131429323;
                break missing;
            }

            AppCompatTextView layout4 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131429324);
            if (layout4 == null) {
                id = 2131429324;
                break missing;
            }

            return new RecordNavigationBinding((ConstraintLayout) rootView, 3);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Variant 4: casts the root before any lookup. A root that is not a ConstraintLayout therefore
     * throws ClassCastException even when views are missing, while most other methods here cast
     * later.
     */
    public static RecordNavigationBinding bindActionRow(View rootView) {
        final ConstraintLayout rootView1 = (ConstraintLayout) rootView;
        int id;
        missing:
        {
            Button layout = (Button) ViewBindings.findChildViewById(rootView, 2131429195);
            if (layout == null) {
                id = 2131429195;
                break missing;
            }

            // The icon grid is taken as a plain View and checked by bindIconGrid on the next call.
            View iconGrid = ViewBindings.findChildViewById(rootView, 2131429196);
            if (iconGrid == null) {
                id = 2131429196;
                break missing;
            }

            // The grid must hold sixteen ImageViews and one TextView, or bindIconGrid throws with
            // the grid's own id name. Its returned binding is discarded.
            bindIconGrid(iconGrid);

            ImageView layout3 = (ImageView) ViewBindings.findChildViewById(rootView, 2131429197);
            if (layout3 == null) {
                id = 2131429197;
                break missing;
            }

            Button layout4 = (Button) ViewBindings.findChildViewById(rootView, 2131429198);
            if (layout4 == null) {
                id = 2131429198;
                break missing;
            }

            ImageView layout5 = (ImageView) ViewBindings.findChildViewById(rootView, 2131429199);
            if (layout5 == null) {
                id = 2131429199;
                break missing;
            }

            ImageView layout6 = (ImageView) ViewBindings.findChildViewById(rootView, 2131429200);
            if (layout6 == null) {
                id = 2131429200;
                break missing;
            }

            TextView layout7 = (TextView) ViewBindings.findChildViewById(rootView, 2131429201);
            if (layout7 == null) {
                id = 2131429201;
                break missing;
            }

            return new RecordNavigationBinding(rootView1, 4);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Variant 5: a text, three images, a progress bar and a nested sound controls group, checked
     * in that order.
     */
    public static RecordNavigationBinding bindProgressLayout(View rootView) {
        int id;
        missing:
        {
            TextView layout = (TextView) ViewBindings.findChildViewById(rootView, 2131428356);
            if (layout == null) {
                id = 2131428356;
                break missing;
            }

            ImageView layout1 = (ImageView) ViewBindings.findChildViewById(rootView, 2131428357);
            if (layout1 == null) {
                id = 2131428357;
                break missing;
            }
            // The cast sits mid-way. A root of another type that still has the first two ids
            // throws ClassCastException here, before any later id is checked.
            final ConstraintLayout rootView1 = (ConstraintLayout) rootView;
            ImageView layout3 = (ImageView) ViewBindings.findChildViewById(rootView, 2131428359);
            if (layout3 == null) {
                id = 2131428359;
                break missing;
            }

            ImageView layout4 = (ImageView) ViewBindings.findChildViewById(rootView, 2131428360);
            if (layout4 == null) {
                id = 2131428360;
                break missing;
            }

            ProgressBar layout5 = (ProgressBar) ViewBindings.findChildViewById(rootView, 2131428361);
            if (layout5 == null) {
                id = 2131428361;
                break missing;
            }

            // The same check bindFullLayout makes on its own sound controls group, here under a
            // different id.
            View soundControls = ViewBindings.findChildViewById(rootView, 2131428362);
            if (soundControls == null) {
                id = 2131428362;
                break missing;
            }
            bindSoundControls(soundControls);
            // Returned only after the nested group has passed its own check.
            return new RecordNavigationBinding(rootView1, 5);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Variant 19: three AppCompatImageViews with consecutive ids. The root is cast only after all
     * three are found.
     */
    public static RecordNavigationBinding bindImageRow(View rootView) {
        int id;
        missing:
        {
            AppCompatImageView layout = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131428112);
            if (layout == null) {
                id = 2131428112;
                break missing;
            }

            AppCompatImageView layout2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131428113);
            if (layout2 == null) {
                id = 2131428113;
                break missing;
            }

            AppCompatImageView layout3 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131428114);
            if (layout3 == null) {
                id = 2131428114;
                break missing;
            }

            final ConstraintLayout rootView1 = (ConstraintLayout) rootView;
            return new RecordNavigationBinding(rootView1, 19);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Variant 20: bindActionRow and bindSwitchRow call this on their nested grids. It checks
     * seventeen views in order, and a missing one is named through the grid's resources, not the
     * outer layout's.
     */
    public static RecordNavigationBinding bindIconGrid(View rootView) {
        int id;
        missing:
        {
            ImageView layout = (ImageView) ViewBindings.findChildViewById(rootView, 2131427812);
            if (layout == null) {
                id = 2131427812;
                break missing;
            }

            ImageView layout2 = (ImageView) ViewBindings.findChildViewById(rootView, 2131427813);
            if (layout2 == null) {
                id = 2131427813;
                break missing;
            }

            // The one TextView in the grid. A different view class under this id throws
            // ClassCastException instead of the missing-view exception.
            TextView layout3 = (TextView) ViewBindings.findChildViewById(rootView, 2131427814);
            if (layout3 == null) {
                id = 2131427814;
                break missing;
            }
            ImageView layout4 = (ImageView) ViewBindings.findChildViewById(rootView, 2131427815);
            if (layout4 == null) {
                id = 2131427815;
                break missing;
            }
            ImageView layout5 = (ImageView) ViewBindings.findChildViewById(rootView, 2131427816);
            if (layout5 == null) {
                id = 2131427816;
                break missing;
            }
            ImageView layout6 = (ImageView) ViewBindings.findChildViewById(rootView, 2131428433);
            if (layout6 == null) {
                id = 2131428433;
                break missing;
            }
            ImageView layout7 = (ImageView) ViewBindings.findChildViewById(rootView, 2131428434);
            if (layout7 == null) {
                id = 2131428434;
                break missing;
            }
            ImageView layout8 = (ImageView) ViewBindings.findChildViewById(rootView, 2131429313);
            if (layout8 == null) {
                id = 2131429313;
                break missing;
            }
            ImageView layout9 = (ImageView) ViewBindings.findChildViewById(rootView, 2131429314);
            if (layout9 == null) {
                id = 2131429314;
                break missing;
            }
            ImageView layout10 = (ImageView) ViewBindings.findChildViewById(rootView, 2131429315);
            if (layout10 == null) {
                id = 2131429315;
                break missing;
            }
            ImageView layout11 = (ImageView) ViewBindings.findChildViewById(rootView, 2131429316);
            if (layout11 == null) {
                id = 2131429316;
                break missing;
            }
            ImageView layout12 = (ImageView) ViewBindings.findChildViewById(rootView, 2131429317);
            if (layout12 == null) {
                id = 2131429317;
                break missing;
            }
            ImageView layout13 = (ImageView) ViewBindings.findChildViewById(rootView, 2131429318);
            if (layout13 == null) {
                id = 2131429318;
                break missing;
            }
            ImageView layout14 = (ImageView) ViewBindings.findChildViewById(rootView, 2131429319);
            if (layout14 == null) {
                id = 2131429319;
                break missing;
            }
            ImageView layout15 = (ImageView) ViewBindings.findChildViewById(rootView, 2131429320);
            if (layout15 == null) {
                id = 2131429320;
                break missing;
            }
            ImageView layout16 = (ImageView) ViewBindings.findChildViewById(rootView, 2131429321);
            if (layout16 == null) {
                id = 2131429321;
                break missing;
            }
            ImageView layout17 = (ImageView) ViewBindings.findChildViewById(rootView, 2131429322);
            if (layout17 == null) {
                id = 2131429322;
                break missing;
            }

            return new RecordNavigationBinding((ConstraintLayout) rootView, 20);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Variant 21: a SwitchCompat, a nested icon grid, two buttons, two EditTexts and a text.
     */
    public static RecordNavigationBinding bindSwitchRow(View rootView) {
        int id;
        missing:
        {
            SwitchCompat layout = (SwitchCompat) ViewBindings.findChildViewById(rootView, 2131428414);
            if (layout == null) {
                id = 2131428414;
                break missing;
            }

            View iconGrid = ViewBindings.findChildViewById(rootView, 2131429202);
            if (iconGrid == null) {
                id = 2131429202;
                break missing;
            }

            // A different grid id from bindActionRow's, but it is checked the same way.
            bindIconGrid(iconGrid);

            Button layout3 = (Button) ViewBindings.findChildViewById(rootView, 2131429204);
            if (layout3 == null) {
                id = 2131429204;
                break missing;
            }

            Button layout4 = (Button) ViewBindings.findChildViewById(rootView, 2131429205);
            if (layout4 == null) {
                id = 2131429205;
                break missing;
            }

            EditText layout5 = (EditText) ViewBindings.findChildViewById(rootView, 2131429206);
            if (layout5 == null) {
                id = 2131429206;
                break missing;
            }

            TextView layout6 = (TextView) ViewBindings.findChildViewById(rootView, 2131429207);
            if (layout6 == null) {
                id = 2131429207;
                break missing;
            }

            // The cast comes between the text and the second EditText. A root of the wrong type
            // that has the first six views fails here, before 2131429209 is checked.
            final ConstraintLayout rootView1 = (ConstraintLayout) rootView;
            EditText layout7 = (EditText) ViewBindings.findChildViewById(rootView, 2131429209);
            if (layout7 == null) {
                id = 2131429209;
                break missing;
            }

            return new RecordNavigationBinding(rootView1, 21);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    /**
     * Variant 22: the pop-up modal with a title, a message and primary, optional and cancel
     * buttons, inflated without a parent.
     */
    public static RecordNavigationBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToParent false means the root is never added anywhere, so the
        // addView branch is skipped.
        return inflate(inflater, null, false);
    }

    /**
     * Every branch inflates with attachToRoot false, so the returned view is the layout root
     * rather than the parent. The root is then added by hand when attachToParent is true.
     */
    public static RecordNavigationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.pop_up_modal, parent, false);
        // attachToParent true with a null parent makes parent.addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(rootView);
        }
        int id;
        missing:
        {
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
            if (title == null) {
                id = R.id.title;
                break missing;
            }
            TextView subTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.sub_title);
            if (subTitle == null) {
                id = R.id.sub_title;
                break missing;
            }
            Button btnPrimary = (Button) ViewBindings.findChildViewById(rootView, R.id.btn_primary);
            if (btnPrimary == null) {
                id = R.id.btn_primary;
                break missing;
            }
            Button btnOptional = (Button) ViewBindings.findChildViewById(rootView, R.id.btn_optional);
            if (btnOptional == null) {
                id = R.id.btn_optional;
                break missing;
            }
            Button btnCancel = (Button) ViewBindings.findChildViewById(rootView, R.id.btn_cancel);
            if (btnCancel == null) {
                id = R.id.btn_cancel;
                break missing;
            }
            // The views go into fields after construction, because the constructor takes only the
            // root and the variant.
            RecordNavigationBinding binding = new RecordNavigationBinding((ConstraintLayout) rootView, 22);
            binding.title = title;
            binding.subTitle = subTitle;
            binding.btnPrimary = btnPrimary;
            binding.btnOptional = btnOptional;
            binding.btnCancel = btnCancel;
            return binding;
        }
        // When attachToParent was true, the root is already attached to the parent by the time
        // this throws.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Variant 23: the dialog that offers the annual plan (iap_dialog_upgrade), with its annual and
     * stay-monthly buttons.
     */
    public static RecordNavigationBinding bind(View rootView) {
        int id;
        missing:
        {
            Button btnDialogIapAnnual = (Button) ViewBindings.findChildViewById(rootView, R.id.btn_dialog_iap_annual);
            if (btnDialogIapAnnual == null) {
                id = R.id.btn_dialog_iap_annual;
                break missing;
            }
            Button btnDialogIapSwitchBackToMonthly = (Button) ViewBindings.findChildViewById(rootView,
                    R.id.btn_dialog_iap_switch_back_to_monthly);
            if (btnDialogIapSwitchBackToMonthly == null) {
                id = R.id.btn_dialog_iap_switch_back_to_monthly;
                break missing;
            }
            // Only the two buttons are stored. The root is cast once both are found.
            RecordNavigationBinding binding = new RecordNavigationBinding((ConstraintLayout) rootView, 23);
            binding.btnDialogIapAnnual = btnDialogIapAnnual;
            binding.btnDialogIapSwitchBackToMonthly = btnDialogIapSwitchBackToMonthly;
            return binding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    @Override
    public final View getRoot() {
        // Every case returns rootView, and so does default, so the variant never changes the
        // result.
        switch (variant) {
                case 0: return rootView;
                case 1:return rootView;
            case 2: return rootView;
            case 3: return rootView;
            case 4: return rootView;
            case 5: return rootView;
            case 6: return rootView;
            case 7: return rootView;
            case 8: return rootView;
            case 9: return rootView;
            case 10: return rootView;
            case 11: return rootView;
            case 12: return rootView;
            case 13: return rootView;
            case 14: return rootView;
            case 15: return rootView;
            case 16: return rootView;
            case 17: return rootView;
            case 18: return rootView;
            case 19: return rootView;
            case 20: return rootView;
            case 21: return rootView;
            case 22: return rootView;
            case 23:return rootView;

            default:
                return rootView;
            }
    }
}
