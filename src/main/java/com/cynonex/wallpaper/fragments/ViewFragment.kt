/*
 * Shows one full-size wallpaper as a pager page. The image URL comes from the fragment's arguments
 * and loads with a spinner shown until it finishes. The binding exists only between onCreateView
 * and onDestroyView.
 */
package com.cynonex.wallpaper.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cynonex.wallpaper.databinding.FragmentViewBinding
import com.cynonex.wallpaper.util.loadWithProgress

/**
 * One page of the detail pager; AdapterViewPager puts its image URL under "object".
 */
class ViewFragment : Fragment() {

    private var _binding: FragmentViewBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments bundle or no "object" entry, null is passed on as the URL.
        binding.fullWallpaper.loadWithProgress(arguments?.getString("object"), binding.progressBar)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
