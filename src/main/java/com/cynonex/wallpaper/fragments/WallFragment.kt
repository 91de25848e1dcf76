/*
 * Shows wallpapers from a Firestore collection in a two-column grid and pages through that
 * collection one document at a time. The view model's wallpaper flow drives the grid: an empty
 * emission triggers the first fetch, and later pages are fetched when a drag scroll reaches the
 * end of the grid. Both fetches turn each returned document into Wall items added through the view
 * model, and record the last document as the cursor for the next query. A URL list kept in step
 * with the flow is passed, with the tapped position, to the detail screen.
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
import com.cynonex.wallpaper.databinding.FragmentWallpaperBinding
import com.cynonex.wallpaper.domain.model.Wall
import com.cynonex.wallpaper.domain.model.WallList
import com.cynonex.wallpaper.util.displayToast
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class WallFragment:Hilt_WallFragment() {
    /**
     * Holds the binding only between onCreateView and onDestroyView; the binding getter below
     * throws if it is read outside that window.
     */
    private var _binding: FragmentWallpaperBinding? = null
    private val wallViewModel: WallViewModel by viewModels()
    private val binding: FragmentWallpaperBinding get() = _binding!!
    private lateinit var recyclerView: RecyclerView
    lateinit var adapter : Adapter
    /**
     * One document per query, so each page is a single document; it is also the count below which
     * a result marks the end of the collection.
     */
    private val limit = 1L
    private val db =Firebase.firestore
    private val dataReference =  db.collection("krishn_ji")
    /**
     * Set when the user starts dragging and cleared once a page load is triggered, so a single
     * drag starts at most one load.
     */
    private var isScrolling = false
    private var isLastItemReached = false
    /**
     * Drives the bottom progress bar; it is updated from the scroll listener and from the
     * Firestore callbacks.
     */
    val progressBarVisibility = MutableLiveData<Int>().apply { value = View.GONE }

    /**
     * Holds URLs in the same order as the last list submitted to the adapter, so a click position
     * indexes into it directly.
     */
    private var wallpapers = mutableListOf<String>()

    private val onScrollListener = object : RecyclerView.OnScrollListener(){
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState==RecyclerView.SCROLL_STATE_DRAGGING){
                isScrolling = true
            }
        }

        // Loads the next page once the user has scrolled to the end of the list
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val layoutManager = recyclerView.layoutManager as GridLayoutManager
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
            val visibleItemCount = layoutManager.childCount
            val totalItemCount = layoutManager.itemCount
            // Fires only when the last item is exactly in view: for example, first visible 6, 2
            // children and 8 items gives 6 + 2 = 8.
            if (isScrolling && (firstVisibleItem+visibleItemCount ==totalItemCount)) {
                if (!isLastItemReached) {
                    progressBarVisibility.value = View.VISIBLE
                    isScrolling = false
                    fetchNextData()
                }
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWallpaperBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = binding.wallpaperRecyclerview

        recyclerView.addOnScrollListener(onScrollListener)

        val layoutManager = GridLayoutManager(requireContext(), 2)
        recyclerView.layoutManager = layoutManager
         adapter = Adapter()
        recyclerView.adapter = adapter

        // Collected on the view's lifecycle scope, so collection stops with the view and never
        // reads a cleared binding.
        viewLifecycleOwner.lifecycleScope.launch {
        wallViewModel.allWallpapers.collectLatest { data->
            adapter.submitList(data.toList())
            if (data.isNotEmpty()){
                binding.progress.visibility = View.GONE
            }else{
               // An empty emission means nothing has been loaded yet, so the first page is
               // requested; any emission with items hides the initial spinner instead.
               getWallPaper()
            }
            // Rebuilt on every emission so that positions match what the adapter shows.
            wallpapers.clear()
            for (i in data){
                wallpapers.add(i.wallpaperUrl)
            }

        }
        }
        adapter.setOnItemClickListener(object :Adapter.OnClickListener{
            override fun onClick(position: Int) {
                val action = MainFragmentDirections.actionMainFragmentToDetailFragment(wallpapers.toTypedArray(),position)
                findNavController().navigate(action)
            }

        })

        progressBarVisibility.observe(viewLifecycleOwner){
            binding.bottomProgress.visibility=it
        }
    }

    private fun fetchNextData(){
        try {
            // Throws if no cursor has been recorded yet; the catch below then only hides the
            // bottom progress bar.
            val lastVisible = wallViewModel.lastVisible.value!!
                val nextQuery = dataReference.startAfter(lastVisible).limit(limit)
                nextQuery.get().addOnSuccessListener { querySnapshot ->
                    val newData = querySnapshot.toObjects(WallList::class.java)
                    for(i in newData){
                        for(a in i.u.reversed()){
                            wallViewModel.addWallpaper(Wall(a))
                        }
                    }
                    if (newData.isNotEmpty()) {
                        // The last document of this page becomes the startAfter cursor for the
                        // next call.
                        wallViewModel.updateLastVisible(querySnapshot.documents[querySnapshot.size() - 1])
                    }
                    // With a limit of 1, this is true only when the query returns no documents;
                    // after that, scrolling no longer triggers loads.
                    if (querySnapshot.documents.size < limit) {
                        isLastItemReached = true
                    }
                    progressBarVisibility.value = View.GONE
                }.addOnFailureListener {
                    progressBarVisibility.value = View.GONE
                }


        }catch (e:Exception){
            e.printStackTrace()
            progressBarVisibility.value = View.GONE
        }
    }

    /**
     * Loads the first page from the start of the collection and stores its last document as the
     * paging cursor.
     */
    private fun getWallPaper(){
        dataReference.limit(limit).get().addOnSuccessListener { querySnapshot->
            val list = querySnapshot.toObjects(WallList::class.java)
            for(i in list){
                for (a in i.u.reversed()){
                    wallViewModel.addWallpaper(Wall(a))
                }
            }
            if (list.isNotEmpty()){
                wallViewModel.updateLastVisible(querySnapshot.documents[querySnapshot.size()-1])
            }
        }.addOnFailureListener {
            // Safe calls are used because this callback can arrive after onDestroyView has cleared
            // the binding.
            _binding?.progress?.visibility = View.GONE
            context?.displayToast("check your internet connection")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding lets the view hierarchy be collected while the fragment instance
        // lives on.
        _binding = null
    }
}
