/*
 * Shows one image full screen. onCreateView inflates the layout and builds the binding by hand,
 * and onViewCreated wires the toolbar and starts the image load. The toolbar's back button pops
 * the navigation back stack, and Glide loads the URL from the navigation arguments into the image
 * view with an ImageLoadListener attached.
 */
package com.alsatra.wellsitenavigatorusa.presentation.chat.fullscreenImage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.databinding.ConstraintBinding
import com.bumptech.glide.Glide
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.widgets.DefaultToolbar
import com.alsatra.wellsitenavigatorusa.presentation.common.BaseFragment
import fullscreen.ImageLoadListener

class ChatFullscreenImageFragment : BaseFragment() {

    // Screen arguments, resolved lazily on first access
    private val args: ChatFullscreenImageFragmentArgs by navArgs()

    /**
     * Assigned in onCreateView, so reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ConstraintBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = ViewModelProvider(this)[ChatFullscreenImageViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.chat_fullscreen_image, container, false) as ConstraintLayout
        // The toolbar and image views are found by id in the inflated layout and passed
        // positionally; the root is given twice.
        binding = ConstraintBinding(root, root.findViewById(R.id.toolbar), root.findViewById(R.id.fullscreen_image), root, 0)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.toolbar as DefaultToolbar).setNavigationOnClickListener { findNavController().popBackStack() }
        // Glide is bound to the fragment's context, and the listener receives this fragment so it
        // can react to the load result.
        Glide.with(requireContext())
            .load(args.imageUrl)
            .listener(ImageLoadListener(this))
            .into(binding.list as ImageView)
    }
}
