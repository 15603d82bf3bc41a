/*
 * Shows a layer's name and description, taken from navigation arguments, in a dialog layout, and
 * removes itself from its parent fragment manager when the confirm button is tapped. The view
 * model is created in onCreate, the binding is inflated in onCreateView, and the texts and click
 * listener are set in onViewCreated. Because binding is lateinit, it must be inflated before
 * onViewCreated reads it.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.layers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.databinding.DialogBinding
import app.nav.LayerDescriptionFragmentArgs
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.presentation.common.BaseFragment
import androidx.navigation.NavArgsLazy

class LayerDescriptionFragment : BaseFragment() {

    lateinit var viewModel: LayerDescriptionViewModel
    /**
     * Parsed lazily from the fragment's Bundle on first access; requireArguments throws if the
     * fragment was created without arguments.
     */
    val navArgs by NavArgsLazy(LayerDescriptionFragmentArgs::class) { requireArguments() }

    lateinit var binding: DialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to this fragment, so the same instance is kept across configuration changes but
        // is not shared with other screens.
        viewModel = ViewModelProvider(this).get(LayerDescriptionViewModel::class.java)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel.liveValue.observe(viewLifecycleOwner) { }

        binding = DialogBinding.inflate(inflater)


        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.liveValue.removeObservers(viewLifecycleOwner)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyWindowInsetBottom(view)

        binding.apply {

            messageView.text = navArgs.layerName


            titleView.text = navArgs.layerDescription


            confirmButton.setOnClickListener {
                // commit schedules the removal on the fragment manager rather than running it at
                // once.
                parentFragmentManager.beginTransaction().remove(this@LayerDescriptionFragment)
                    .commit()

            }


        }

    }


}
