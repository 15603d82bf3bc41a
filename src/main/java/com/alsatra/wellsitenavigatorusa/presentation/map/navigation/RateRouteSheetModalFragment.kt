/*
 * Shows a fully expanded bottom sheet that the user can't cancel, where a route is rated with five
 * stars and a comment, then either sent or skipped. Taps and text edits go to
 * RateRouteClickListener and SearchTextWatcher, each given this fragment and a numeric code, and
 * the view model answers through three LiveData streams. ratingState redraws the stars, and
 * isLoading enables or disables the send holder. Any ratingUtils emission dismisses the sheet. The
 * binding is created in onCreateView and used by the observers registered in onViewCreated, so
 * those observers rely on that order.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.navigation

import android.app.Dialog
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.databinding.ToolbarBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.alsatra.wellsitenavigatorusa.R
import androidx.navigation.NavArgsLazy

class RateRouteSheetModalFragment : BottomSheetDialogFragment() {

    lateinit var viewModel: RateRouteSheetModalViewModel

    /**
     * Parsed lazily from the fragment's arguments on first access; requireArguments throws if none
     * were set.
     */
    val navArgs by NavArgsLazy(RateRouteSheetModalFragmentArgs::class) { requireArguments() }

    lateinit var binding: ToolbarBinding

    lateinit var routeWaypointsViewModel: RouteWaypointsViewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to this fragment, so it lives as long as the sheet and holds the rating, loading
        // and result streams observed in onViewCreated.
        viewModel = ViewModelProvider(this).get(RateRouteSheetModalViewModel::class.java)

        // Taken from the activity's ViewModelProvider, so it is the same instance that other
        // fragments of this activity get.
        routeWaypointsViewModel = ViewModelProvider(
            requireActivity()
        ).get(RouteWaypointsViewModel::class.java)

    }



    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds because BottomSheetDialogFragment builds its dialog as a
        // BottomSheetDialog.
        val bottomSheetDialog =  super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // Expand the bottom sheet once the dialog is shown
        bottomSheetDialog.setOnShowListener { dialogInterface ->
            val sheetDialog = dialogInterface as? BottomSheetDialog
            sheetDialog?.let { dialog ->
                val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
                bottomSheet?.let { sheet ->
                    val behavior = BottomSheetBehavior.from(sheet)
                    // Without this the sheet can open at its peek height instead of fully
                    // expanded.
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
        // With both set to false, neither back nor a touch outside closes the sheet, so it closes
        // through dismiss, as the ratingUtils observer does.
        bottomSheetDialog.setCancelable(false)
        bottomSheetDialog.setCanceledOnTouchOutside(false)

        return bottomSheetDialog
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent, so the layout root's own layout parameters are dropped; the
        // parameters set below replace them with MATCH_PARENT in both directions.
        val view = layoutInflater.inflate(R.layout.toolbar, null)

        binding = ToolbarBinding.bind(view)

        binding.root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        return binding.root
    }

    /**
     * Extension on ImageView that sets the full-screen drawable; requireContext throws if the
     * fragment is no longer attached.
     */
    fun ImageView.setExpandIcon(){
        setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_full_screen))
    }

    fun ImageView.setCollapseIcon(){
        setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_collapse))
    }

    /**
     * This member and the extension above both compile to a JVM method taking one ImageView, so
     * JvmName gives this one a different JVM name to avoid a signature clash; Kotlin callers still
     * write setExpandIcon.
     */
    @JvmName("setExpandIconOf")
    fun setExpandIcon(view: ImageView) = view.setExpandIcon()

    /**
     * Same JVM naming reason as setExpandIconOf above, for the collapse icon.
     */
    @JvmName("setCollapseIconOf")
    fun setCollapseIcon(view: ImageView) = view.setCollapseIcon()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {

            // Star views get codes by their place in the star row: firstView 0, secondView 1,
            // thirdView 2, fourthView 3, imageView 4. This is the same order the ratingState
            // observer uses to fill them.
            imageView.setOnClickListener(RateRouteClickListener(this@RateRouteSheetModalFragment, 4))

            thirdView.setOnClickListener(RateRouteClickListener(this@RateRouteSheetModalFragment, 2))

            fourthView.setOnClickListener(RateRouteClickListener(this@RateRouteSheetModalFragment, 3))

            firstView.setOnClickListener(RateRouteClickListener(this@RateRouteSheetModalFragment, 0))

            secondView.setOnClickListener(RateRouteClickListener(this@RateRouteSheetModalFragment, 1))

            // Every keystroke stores the whole text as the comment, so clearing the text sends an
            // empty comment.
            groupView.addEditTextWatcher(SearchTextWatcher(this@RateRouteSheetModalFragment, 1))

            // Sends the stars and the comment.
            rightHolder.setOnClickListener(RateRouteClickListener(this@RateRouteSheetModalFragment, 5))

            // Skips the rating: only the start and the destination are sent.
            leftHolder.setOnClickListener(RateRouteClickListener(this@RateRouteSheetModalFragment, 6))

        }



        viewModel.ratingState.observe(viewLifecycleOwner, object : Observer<Int>{
            override fun onChanged(uiState: Int) {

                binding.apply {

                    // All five stars are first reset to empty, because the branches below only
                    // fill stars. Without the reset, going from rating 5 to rating 2 would leave
                    // thirdView and fourthView still filled.
                    firstView.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.star
                        )
                    )

                    secondView.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.star
                        )
                    )

                    thirdView.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.star
                        )
                    )

                    fourthView.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.star
                        )
                    )

                    imageView.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.star
                        )
                    )


                        // Rating n fills the first n stars, from firstView through imageView,
                        // and leaves the rest empty. Any value outside 1 to 5 shows the
                        // collapse icon instead.
                        when(uiState){
                            5->{
                                imageView.setExpandIcon()


                                imageView.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        requireContext(),
                                        R.drawable.filled_star
                                    )
                                )
                                firstView.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.filled_star))
                                secondView.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.filled_star))
                                thirdView.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.filled_star))
                                fourthView.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.filled_star))

                            }
                            4 -> {
                                imageView.setExpandIcon()


                                imageView.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        requireContext(),
                                        R.drawable.star
                                    )
                                )
                                firstView.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.filled_star))
                                secondView.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.filled_star))
                                fourthView.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.filled_star))

                                thirdView.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        requireContext(),
                                        R.drawable.filled_star
                                    )
                                )


                            }

                            3-> {
                                imageView.setExpandIcon()


                                imageView.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        requireContext(),
                                        R.drawable.star
                                    )
                                )
                                firstView.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.filled_star))

                                secondView.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        requireContext(),
                                        R.drawable.filled_star
                                    )
                                )

                                thirdView.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        requireContext(),
                                        R.drawable.filled_star
                                    )
                                )

                            }

                             2-> {
                                imageView.setExpandIcon()


                                imageView.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        requireContext(),
                                        R.drawable.star
                                    )
                                )
                                firstView.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.filled_star))

                                secondView.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        requireContext(),
                                        R.drawable.filled_star
                                    )
                                )

                            }

                           1->{

                                imageView.setExpandIcon()


                               imageView.setImageDrawable(
                                   ContextCompat.getDrawable(
                                       requireContext(),
                                       R.drawable.star
                                   )
                               )
                               firstView.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.filled_star))


                            }

                            else->{

                                    // For example, 0 leaves the four other stars empty from the
                                    // reset above and changes only imageView.
                                    imageView.setCollapseIcon()

                            }

                        }

                }

            }
        })


        // A sent rating shows a message; sent or not, the sheet then closes.
        viewModel.ratingUtils.observe(viewLifecycleOwner, ObserverAdapter(RateRouteObserver(this, 0), 0))
        // Registered after the message observer, and runs for every emission whatever its value,
        // so both sending and skipping end with the sheet closed.
        viewModel.ratingUtils.observe(viewLifecycleOwner) { dismiss() }

        viewModel.isLoading.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(uiState: Boolean) {
                binding.apply {
                    // rightHolder stays disabled while isLoading is true, so it can't be tapped
                    // again until loading ends.
                    if(uiState){
                        rightHolder.isEnabled = false

                    }else{
                        rightHolder.isEnabled = true
                    }

                }
            }
        })


        super.onViewCreated(view, savedInstanceState)

    }

}
