/*
 * Shows wallpaper URLs from the Firestore "bird" collection in a two-column grid and loads more of
 * them as the user scrolls. Each query fetches one document, whose list of URLs is turned into
 * Wall items, last URL first, and handed to WallViewModel. The fragment collects the view model's
 * popular list, submits it to the adapter and keeps a parallel URL list for opening the detail
 * screen. An empty list triggers the first fetch, and a drag that reaches the bottom triggers the
 * next page. Each page starts after the snapshot the view model stored from the previous page.
 */
package com.cynonex.wallpaper.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.cynonex.wallpaper.WallViewModel
import com.cynonex.wallpaper.adapter.Adapter
import com.cynonex.wallpaper.databinding.FragmentPopularBinding
import com.cynonex.wallpaper.domain.model.Wall
import com.cynonex.wallpaper.domain.model.WallList
import com.cynonex.wallpaper.util.displayToast
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class PopularFragment : Hilt_PopularFragment() {

    private var _binding: FragmentPopularBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so the async Firestore failure
     * callback uses _binding instead.
     */
    internal val binding get() = _binding!!
    lateinit var adapter: Adapter
    /**
     * Holds URLs in the same order as the adapter's list, so a clicked position indexes straight
     * into it.
     */
    val wallpapers: MutableList<String> = mutableListOf()
    private val wallViewModel: WallViewModel by viewModels()
    private lateinit var recyclerView: RecyclerView
    /**
     * One document per query, but one document can hold many URLs, so a single page may add
     * several grid items.
     */
    private val limit = 1L
    private val db = Firebase.firestore
    private val dataRef = db.collection("bird")
    /**
     * Drives the bottom progress bar: VISIBLE when a next page is requested, GONE on every outcome
     * of fetchNextData.
     */
    val progressBarVisibility = MutableLiveData<Int>().apply {
        value = View.GONE
    }
    /**
     * Set once a page returns fewer documents than limit and never reset here, so it stops all
     * further paging.
     */
    private var isLastItemReached = false

    // for load next batch
    private var isScrolling = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPopularBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = binding.wallpaperRecyclerview
        // to fetch next batch
        recyclerView.addOnScrollListener(onScrollListener)

        recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)

        // initializing and assigning adapter
        adapter = Adapter()
        recyclerView.adapter = adapter

        // getting and setting data in adapter
        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission replaces the adapter's content with a copy of the list. An empty
            // emission starts the first Firestore load.
            wallViewModel.allPopularWallpapers.collectLatest {
                adapter.submitList(it.toList())
                if (it.isNotEmpty()) {
                    binding.progress.visibility = View.GONE
                } else {
                    getWallPaper()
                }
                // Rebuilt from scratch on each emission so it matches the list just submitted.
                wallpapers.clear()
                for (wall: Wall in it) {
                    wallpapers.add(wall.wallpaperUrl)
                }
            }
        }

        adapter.setOnItemClickListener(object : Adapter.OnClickListener {
            override fun onClick(position: Int) {
                val action =
                    MainFragmentDirections.actionMainFragmentToDetailFragment(wallpapers.toTypedArray(),position)
                findNavController().navigate(action)
            }
        })

        progressBarVisibility.observe(viewLifecycleOwner) {
            binding.bottomProgress.visibility = it
        }


    }

    private fun fetchNextData() {
        try {
            // The !! throws if no page has been stored yet; the catch below then hides the bottom
            // bar.
            val query =
                dataRef.startAfter(wallViewModel.lastVisiblePopular.value!!)
                    .limit(limit)
            query.get()
                .addOnSuccessListener { documentSnapshots ->
                    val newDataList = documentSnapshots.toObjects(WallList::class.java)
                    for (l in newDataList) {
                        for (url in l.u.reversed()) {
                            val wall = Wall(url)
                            wallViewModel.addPopularWallpaper(wall)
                        }
                    }
                    if (newDataList.isNotEmpty()) {
                        // The last snapshot of this page becomes the startAfter cursor for the
                        // next call.
                        wallViewModel.updateLastVisiblePopular(documentSnapshots.documents[documentSnapshots.size() - 1])
                    }
                    // With limit 1, an empty result gives 0 < 1 and marks the end.
                    if (documentSnapshots.documents.size < limit) {
                        // fewer documents than requested: no further batches
                        isLastItemReached = true
                    }
                    progressBarVisibility.value = View.GONE
                }
                .addOnFailureListener {
                    progressBarVisibility.value = View.GONE
                }
        } catch (e: Exception) {
            e.printStackTrace()
            progressBarVisibility.value = View.GONE
        }
    }


    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Only a user drag arms loading, so layout passes and programmatic scrolls do not
            // fetch.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                isScrolling = true
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val layoutManager = recyclerView.layoutManager as GridLayoutManager
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
            val visibleItemCount = layoutManager.childCount
            val totalItemCount = layoutManager.itemCount
            // For example, first visible 10 plus 4 visible children equals 14 total items, so the
            // last item is on screen. Clearing isScrolling limits each drag to one fetch.
            if (isScrolling && (firstVisibleItem + visibleItemCount == totalItemCount) && !isLastItemReached) {
                progressBarVisibility.value = View.VISIBLE
                isScrolling = false
                fetchNextData()
            }
        }

    }

    /**
     * Loads the first page with no cursor and stores its last snapshot for fetchNextData. It
     * leaves the bottom bar alone. On failure it uses safe calls because the view or context may
     * be gone by then.
     */
    internal fun getWallPaper() {
        dataRef
            .limit(limit)
            .get()
            .addOnSuccessListener {
                val listOfDataList = it.toObjects(WallList::class.java)
                for (l in listOfDataList) {
                    for (url in l.u.reversed()) {
                        val wall = Wall(url)
                        wallViewModel.addPopularWallpaper(wall)

                    }
                }
                if (listOfDataList.isNotEmpty()){
                    wallViewModel.updateLastVisiblePopular(it.documents[it.size() - 1])
                }
            }
            .addOnFailureListener {
                _binding?.progress?.visibility = View.GONE
                context?.displayToast("check your internet connection")
            }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be released while the fragment
        // lives on.
        _binding = null
    }
}
