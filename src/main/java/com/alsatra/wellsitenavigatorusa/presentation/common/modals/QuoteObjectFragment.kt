/*
 * Shows a single quote page built from the layout binding. It fills the body, name and role text
 * views from the fragment arguments when the matching keys are present.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.QuoteObjectBinding

class QuoteObjectFragment : Fragment() {
    private lateinit var binding: QuoteObjectBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is stored before root is returned so that onViewCreated can reach the views.
        QuoteObjectBinding.inflate(layoutInflater, container, false).run {
            binding = this
            return root
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Each key is checked on its own, so a missing key leaves that view with the layout's
        // default text.
        arguments?.takeIf { it.containsKey("quote_body") }?.apply {
            binding.quoteBody.text = getString("quote_body").toString()
        }
        arguments?.takeIf { it.containsKey("user_name") }?.apply {
            binding.userName.text = getString("user_name").toString()
        }
        arguments?.takeIf { it.containsKey("user_role") }?.apply {
            binding.userRole.text = getString("user_role").toString()
        }

    }
}
