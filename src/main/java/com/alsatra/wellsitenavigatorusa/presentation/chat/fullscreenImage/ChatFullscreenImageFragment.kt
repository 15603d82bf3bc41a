package com.alsatra.wellsitenavigatorusa.presentation.chat.fullscreenImage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.s_2
import androidx.compose.runtime.v0_2
import androidx.lifecycle.ViewModelProvider
import app.databinding.ConstraintBinding
import com.bumptech.glide.Glide
import com.google.android.material.sidesheet.a_2
import com.alsatra.wellsitenavigatorusa.presentation.common.BaseFragment
import fullscreen.AppComponentHolder
import fullscreen.ImageLoadListener
import navigation.ArgsLazy

class ChatFullscreenImageFragment : BaseFragment() {

    // Screen arguments, resolved lazily on first access
    private val args: AppComponentHolder by ArgsLazy(AppComponentHolder::class, v0_2(this, 1))

    /**
     * Assigned in onCreateView; reading it before then, or from another instance, throws.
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
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = ConstraintBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        a_2.l(binding.toolbar, s_2(3))
        // The first read of args.imageUrl here triggers argument resolution. The listener gets
        // this fragment so it can react to load results.
        Glide.with(requireContext())
            .load(args.imageUrl)
            .B(ImageLoadListener(this))
            .into(binding.list)
    }
}
