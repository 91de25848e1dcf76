/*
 * Shows the user's favorite wallpapers in a two-column grid and opens the detail screen for the
 * one tapped. The view model's favorites flow feeds both the adapter and a parallel list of
 * wallpaper URLs kept in the same order. A tap sends that URL list and the tapped position to the
 * detail destination. The binding exists only between onCreateView and onDestroyView, so every
 * view access happens inside that window.
 */
package com.cynonex.wallpaper.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.cynonex.wallpaper.WallViewModel
import com.cynonex.wallpaper.adapter.Adapter
import com.cynonex.wallpaper.databinding.FragmentFavoriteBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class FavoriteFragment : Hilt_FavoriteFragment() {
    private var _binding: FragmentFavoriteBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, since the backing field is null
     * outside that span.
     */
    private val binding get() = _binding!!
    private val wallViewModel: WallViewModel by viewModels()
    /**
     * Mirrors the URLs of the current favorites in adapter order, so a click position indexes the
     * matching URL; it is refilled on each emission.
     */
    private val wallpapers = mutableListOf<String>()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFavoriteBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //  setting adapter and layout manager
        binding.favoriteFragmentPart.favoriteRecyclerView.layoutManager =
            GridLayoutManager(requireContext(), 2)
        val adapter = Adapter(true, wallViewModel)
        binding.favoriteFragmentPart.favoriteRecyclerView.adapter = adapter

        //  collect all favorite wallpapers, show them in the adapter and toggle the empty view
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels an unfinished block when a newer list arrives, and collection
            // stops with the view lifecycle, so the binding is not read after onDestroyView.
            wallViewModel.allFavoriteWallpaper.collectLatest {
                binding.favoriteFragmentPart.noFavorite.visibility =
                    if (it.isEmpty()) View.VISIBLE else View.GONE
                adapter.submitList(it)
                // Clearing before refilling keeps the URLs in step with the list; removing one of
                // three favorites leaves two URLs, not five.
                wallpapers.clear()
                it.forEach {
                    wallpapers.add(it.wallpaperUrl)
                }
            }

        }

        //  set OnNavigationClickListener for fragment toolbar
        binding.favoriteFragmentPart.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        //  set onItemClickListener for adapter click items
        adapter.setOnItemClickListener(object : Adapter.OnClickListener {
            override fun onClick(position: Int) {
                // Passes every favorite's URL plus the tapped index, so position 1 points at the
                // second URL in the array.
                findNavController().navigate(
                    FavoriteFragmentDirections.actionFavoriteFragmentToDetailFragment(
                        wallpapers.toTypedArray(), position
                    )
                )
            }

        })

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the destroyed view hierarchy is not held while the fragment
        // instance lives on.
        _binding = null
    }


}
