/*
 * Shows the "recent" wallpapers as a two-column grid and loads them page by page from the
 * Firestore "recent" collection. The view model's recent set is the single source for the grid.
 * Each emission is submitted to the adapter and copied into the URL list used for navigation. An
 * empty set triggers the first page request. Dragging to the end of the grid requests the next
 * page, starting after the document snapshot the view model last stored. Each fetched document
 * yields its `u` URLs in reverse order, each added to the view model as a Wall.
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
import com.cynonex.wallpaper.databinding.FragmentRecentBinding
import com.cynonex.wallpaper.domain.model.Wall
import com.cynonex.wallpaper.domain.model.WallList
import com.cynonex.wallpaper.util.displayToast
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class RecentFragment : Hilt_RecentFragment() {

    private var _binding : FragmentRecentBinding ?= null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding : FragmentRecentBinding
        get() = _binding!!

    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: Adapter

    /**
     * Rebuilt on every emission in the same order as the list given to the adapter, so a clicked
     * adapter position indexes the right URL here.
     */
    internal val wallpapers = mutableListOf<String>()

    private val wallViewModel : WallViewModel by viewModels()

    /**
     * Set when the user starts dragging and cleared when a page is requested, so one drag requests
     * at most one page.
     */
    private var isScrolling = false
    /**
     * Once true, no further pages are requested for this fragment instance.
     */
    private var isLastItemReached = false
    /**
     * Page size in documents; one document can still supply several wallpapers through its `u`
     * list.
     */
    private val limit = 1L
    private val db = Firebase.firestore
    private  val dataReference = db.collection("recent")

    /**
     * Drives only the bottom progress bar, through the observer registered in onViewCreated.
     */
    val progressBarVisibility = MutableLiveData<Int>().apply {
        value = View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentRecentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = binding.wallpaperRecyclerview
        recyclerView.addOnScrollListener(onScrollListener)

        val layoutManager = GridLayoutManager(requireContext(), 2)
        recyclerView.layoutManager =layoutManager

        adapter = Adapter()
        recyclerView.adapter = adapter

        viewLifecycleOwner.lifecycleScope.launch {
            wallViewModel.allRecentWallpapers.collectLatest { set ->
                adapter.submitList(set.toList())
                // A non-empty set hides the full-screen progress; an empty set starts the first
                // page load instead.
                if (set.isNotEmpty()){
                    binding.progress.visibility = View.GONE
                }
                else{
                    getWallPaper()
                }
                wallpapers.clear()
                for (i in set){
                    wallpapers.add(i.wallpaperUrl)
                }
            }
        }

        adapter.setOnItemClickListener(object : Adapter.OnClickListener {
            override fun onClick(position: Int) {

                // Hands the detail screen an array copy of every URL plus the clicked index.
                val directions = MainFragmentDirections.actionMainFragmentToDetailFragment(wallpapers.toTypedArray(),position)
                findNavController().navigate(directions)
            }
        })

        progressBarVisibility.observe(viewLifecycleOwner){
            binding.bottomProgress.visibility = it
        }
    }

    private val onScrollListener:RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener(){

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Checks if the user is scrolling and sets a boolean variable
            if(newState == RecyclerView.SCROLL_STATE_DRAGGING)
            {
                isScrolling = true
            }
        }

        // This is the method that will automatically get called
        // as the user scrolls through the RecyclerView
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // The cast holds because onViewCreated installs a GridLayoutManager.
            val layoutManager = recyclerView.layoutManager as GridLayoutManager
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            val visibleItemCount = layoutManager.childCount
            val totalItemCount = layoutManager.itemCount


            // Here we check that whether the user has scrolled or not
            // and then there our total item count is equal to
            // visibleItemCount + firstVisibleItemPosition
            // And also the user has scroll through the RecyclerView
            if(isScrolling && (firstVisibleItemPosition + visibleItemCount == totalItemCount) && !isLastItemReached){
                    // Sets the scrolling variable back to
                    // false and calls the method to get more items

                    progressBarVisibility.value = View.VISIBLE
                    // Example: first visible 4 plus 6 visible equals 10 total items, so the end is
                    // reached. The flag is cleared before fetching so later onScrolled calls
                    // during the load do not request again until the next drag.
                    isScrolling = false
                    fetchNextData()
            }
        }
    }

    private fun fetchNextData() {
        try {
            // Throws if no cursor is stored yet; the catch below then just hides the bottom
            // progress.
            val lastVisible = wallViewModel.lastVisibleRecent.value!!
            val nextBatch = dataReference
                .startAfter(lastVisible)
                .limit(limit)

            nextBatch.get().addOnSuccessListener { documents ->
                val list = documents.toObjects(WallList::class.java)
                for (w in list) {
                    // URLs inside each document are added last-to-first.
                    for (u in w.u.reversed()) {
                        wallViewModel.addRecentWallpaper(
                            Wall(
                                wallpaperUrl = u
                            )
                        )
                    }
                }
                if(list.isNotEmpty()){
                    // The last snapshot of this page becomes the cursor for the next startAfter
                    // query.
                    wallViewModel.updateLastVisibleRecent(documents.documents[documents.size() - 1])
                }
                // With a limit of 1, an empty page gives 0 < 1, which marks the end of the
                // collection.
                if (documents.documents.size < limit){
                    isLastItemReached = true
                }
                progressBarVisibility.value = View.GONE
            }.addOnFailureListener {
                progressBarVisibility.value = View.GONE
            }
        }catch (e: Exception){
            e.printStackTrace()
            progressBarVisibility.value = View.GONE
        }

    }

    private fun getWallPaper(){
        // The first page has no cursor and just takes the first `limit` documents.
        val query = dataReference
            .limit(limit)

        query.get().addOnSuccessListener { documents ->
            val list = documents.toObjects(WallList::class.java)
            for (w in list) {
                for (u in w.u.reversed()) {
                    wallViewModel.addRecentWallpaper(
                        Wall(
                            wallpaperUrl = u
                        )
                    )
                }
            }
            if (list.isNotEmpty()){
                // Stores the cursor that fetchNextData later pages from.
                wallViewModel.updateLastVisibleRecent(documents.documents[documents.size() - 1])
            }

        }.addOnFailureListener {
            // Safe calls are used because this callback may run after onDestroyView has cleared
            // the binding.
            _binding?.progress?.visibility = View.GONE
            context?.displayToast("check your internet connection")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not keep the destroyed view hierarchy.
        _binding = null
    }
}
