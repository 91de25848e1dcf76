/*
 * Shows a two-column grid of wallpaper URLs read from the Firestore collection named by the
 * navigation argument, loading one query page at a time. getWallpaper loads the first page and
 * replaces both lists, and fetchNextData appends the page that follows the last document snapshot
 * kept in WallViewModel. The scroll listener calls fetchNextData when the last item is on screen,
 * using progressBarVisibility as the in-flight flag and isLastItemReached as the stop flag. Each
 * time the view is created, two counters in SharedPreferences are increased by one.
 */
package com.cynonex.wallpaper.fragments

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.cynonex.wallpaper.WallViewModel
import com.cynonex.wallpaper.adapter.Adapter
import com.cynonex.wallpaper.databinding.FragmentCategoriesDBinding
import com.cynonex.wallpaper.domain.model.Wall
import com.cynonex.wallpaper.domain.model.WallList
import com.cynonex.wallpaper.util.displayToast
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class CDFragment : Hilt_CDFragment() {

    private var _binding: FragmentCategoriesDBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the non-null assertion.
     */
    private val binding get() = _binding!!

    private val db = Firebase.firestore
    private val args: CDFragmentArgs by navArgs()
    private lateinit var adapter: Adapter
    private lateinit var recyclerView: RecyclerView
    private var isScrolling = false
    private var isLastItemReached = false
    private var collection: String? = null

    private val wallViewModel: WallViewModel by viewModels()

    /**
     * Page size is one document, but each document's u list can hold several URLs, so one page can
     * add many grid items.
     */
    private val limit = 1L
    /**
     * Also serves as the loading flag: VISIBLE while a next-page query runs, and the scroll
     * listener only starts a fetch when it is GONE.
     */
    val progressBarVisibility: MutableLiveData<Int> = MutableLiveData<Int>().apply {
        value = View.GONE
    }
    private lateinit var prefs: SharedPreferences
    private lateinit var editor: SharedPreferences.Editor

    /**
     * Kept in step with wallpapersList, so an adapter position is also an index into these URLs
     * for the detail screen.
     */
    private var wallpapers = mutableListOf<String>()
    private var wallpapersList = mutableListOf<Wall>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCategoriesDBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        prefs = requireContext().getSharedPreferences("store", Context.MODE_PRIVATE)
        editor = prefs.edit()

        collection = args.collection

        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        val gridLayoutManager = GridLayoutManager(requireContext(), 2)
        recyclerView = binding.wallpaperRecyclerview
        recyclerView.layoutManager = gridLayoutManager
        adapter = Adapter()
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener(object : Adapter.OnClickListener {
            override fun onClick(position: Int) {
                // The whole URL array goes with the tapped position, so the detail screen opens at
                // the same item the grid shows there.
                val imgList: Array<String> = wallpapers.toTypedArray()
                val action = CDFragmentDirections
                    .actionCategoriesDFragmentToDetailFragment(
                        imgList,
                        position
                    )
                findNavController().navigate(action)
            }
        })

        // These lists live on the fragment rather than the view, so when the view is rebuilt (for
        // example after returning from the detail screen) the items already loaded are shown again
        // without a new query.
        if (wallpapersList.isEmpty()) getWallpaper()
        else {
            adapter.submitList(wallpapersList.toList())
            binding.progress.visibility = View.GONE
        }

        recyclerView.addOnScrollListener(onScrollListener)

        progressBarVisibility.observe(viewLifecycleOwner) {
            binding.bottomProgress.visibility = it
        }

        // Both counters are read and then written back plus one, so a stored 0, or a missing key,
        // becomes 1 on the first visit.
        putAdRNumber(getAdRNumber() + 1)
        putAdSNumber(getAdSNumber() + 1)

    }

    private fun fetchNextData() {
        val documentReference = db.collection(collection!!)
        try {
            // Needs a snapshot stored by getWallpaper; if none was stored, the !! throws into the
            // catch below, which still hides the bottom spinner.
            val task: Task<QuerySnapshot> = documentReference
                .startAfter(wallViewModel.lastVisibleD.value!!).limit(limit)
                .get()
            task.addOnSuccessListener { queryDocumentSnapshots: QuerySnapshot ->
                val newItems = queryDocumentSnapshots.toObjects(
                    WallList::class.java
                )
                for (model in newItems) {
                    for (wall in model.u) {
                        wallpapersList.add(Wall(wall))
                        wallpapers.add(wall)
                    }
                }
                // toList hands the adapter a copy, so later appends to wallpapersList do not
                // change the list it already holds.
                adapter.submitList(wallpapersList.toList())
                // The cursor only moves when the page had documents, so an empty page leaves it on
                // the last real document.
                if (newItems.isNotEmpty()) {
                    wallViewModel.updateLastVisibleD(
                        queryDocumentSnapshots.documents[queryDocumentSnapshots.size() - 1]
                    )
                }
                // With a limit of 1, only an empty page (0 < 1) ends paging; a page with one
                // document does not, so the end is found by one extra query that returns nothing.
                if (queryDocumentSnapshots.documents.size < limit) {
                    isLastItemReached = true
                }
                // Setting GONE lets the scroll listener fetch again.
                progressBarVisibility.value = View.GONE
            }.addOnFailureListener {
                progressBarVisibility.value = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
            progressBarVisibility.value = View.GONE
        }
    }

    private fun getWallpaper() {
        try {
            val documentReference = db.collection(collection!!)
            // The first page starts at the beginning of the collection's default order and uses
            // the same limit as later pages.
            val task: Task<QuerySnapshot> = documentReference.limit(limit).get()
            task
                .addOnSuccessListener { queryDocumentSnapshots: QuerySnapshot ->
                    // Left before the page came: nothing shows it, and the next view asks again.
                    if (_binding == null) return@addOnSuccessListener
                    val newItems = queryDocumentSnapshots.toObjects(
                        WallList::class.java
                    )
                    // Clearing first means a repeated first-page load replaces items instead of
                    // adding duplicates.
                    wallpapers.clear()
                    wallpapersList.clear()
                    for (model in newItems) {
                        for (wall in model.u) {
                            wallpapersList.add(Wall(wall))
                            wallpapers.add(wall)
                        }
                    }
                    // Hides the full-screen spinner for the first load, which is separate from the
                    // bottom spinner used for later pages.
                    binding.progress.visibility = View.GONE
                    adapter.submitList(wallpapersList.toList())
                    if (newItems.isNotEmpty()) {
                        wallViewModel.updateLastVisibleD(
                            queryDocumentSnapshots.documents[queryDocumentSnapshots.size() - 1]
                        )
                    }
                }.addOnFailureListener {
                    // Uses null-aware access because the view may already be destroyed when the
                    // failure arrives.
                    _binding?.progress?.visibility = View.GONE
                    context?.displayToast("check your internet connection")
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Loads the next page once the user has dragged to the end of the list
    private val onScrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only a user drag arms the trigger, so layout changes after submitList do not
                // start a fetch by themselves.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isScrolling = true
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager =
                    recyclerView.layoutManager as GridLayoutManager
                // Example: first visible 6, 4 children laid out, 10 items in total; 6 + 4 = 10, so
                // the last item is on screen.
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                val visibleItemsCount = layoutManager.childCount
                val totalItemCount = layoutManager.itemCount
                // True when the last adapter item is on screen and no page is still loading (the
                // bottom spinner is gone); resetting `isScrolling` below lets one drag trigger only
                // one fetch.
                if (isScrolling && firstVisibleItemPosition + visibleItemsCount == totalItemCount
                    && !isLastItemReached && progressBarVisibility.value == View.GONE
                ) {
                    // Set before the query starts, so further onScrolled calls fail the GONE check
                    // until the page arrives.
                    progressBarVisibility.value = View.VISIBLE
                    isScrolling = false
                    fetchNextData()
                }
            }
        }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding is what the null check in getWallpaper's success listener tests.
        _binding = null
    }

    /**
     * Returns 0 when the key has never been written.
     */
    private fun getAdRNumber(): Int {
        return prefs.getInt("r_ad_two", 0)
    }

    private fun getAdSNumber(): Int {
        return prefs.getInt("s_ad_two", 0)
    }

    private fun putAdRNumber(number: Int) {
        editor.putInt("r_ad_two", number).apply()
    }

    private fun putAdSNumber(number: Int) {
        editor.putInt("s_ad_two", number).apply()
    }
}
