/*
 * Shows a two-column grid of wallpaper URLs read from the Firestore "random" collection and loads
 * more as the user scrolls to the end. The view model holds the wallpaper list and the last
 * document read. The fragment collects that list into the adapter and keeps a matching list of
 * URLs for navigation. An empty list makes getWallPaper load the first page. Later pages come from
 * fetchNextData, which the scroll listener starts and which continues after the stored document. A
 * LiveData shows the bottom progress bar while a page loads.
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
import com.cynonex.wallpaper.databinding.FragmentRandomBinding
import com.cynonex.wallpaper.domain.model.Wall
import com.cynonex.wallpaper.domain.model.WallList
import com.cynonex.wallpaper.util.displayToast
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class RandomFragment : Hilt_RandomFragment() {

    private var _binding: FragmentRandomBinding?=null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    internal val binding get() = _binding!!

    lateinit var adapter: Adapter
    private  lateinit var recyclerView: RecyclerView
    /**
     * Kept in the same order as the adapter's list, so a clicked position selects the same URL in
     * the array sent to the detail screen.
     */
    val wallpapers = mutableListOf<String>()

    private val wallViewModel:WallViewModel by viewModels()

    private var isScrolling = false
    private var isLastItemReached = false
    /**
     * Each query reads one document, and one document can add many walls through its u array.
     */
    private val limit = 1L
    private val db = Firebase.firestore

    private val dataReference=db.collection("random")
    val progressBarVisibility = MutableLiveData<Int>().apply {
        value =View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding= FragmentRandomBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = binding.wallpaperRecyclerview
        recyclerView.addOnScrollListener(onScrollListener)
        val layoutManager = GridLayoutManager(requireContext(),2)
        recyclerView.layoutManager = layoutManager
        adapter = Adapter()
        recyclerView.adapter=adapter

        viewLifecycleOwner.lifecycleScope.launch {
            wallViewModel.allRandomWallpapers.collectLatest {
                adapter.submitList(it.toList())
                if(it.isNotEmpty()){
                    binding.progress.visibility = View.GONE
                }else{
                    // An empty list starts the first load. The walls it adds come back through
                    // this collector as a non-empty list, which then hides the centre spinner.
                    getWallPaper()
                }
                wallpapers.clear()
                for(i in it){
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

        progressBarVisibility.observe(viewLifecycleOwner) { visibility ->
            binding.bottomProgress.visibility = visibility
        }
    }
    private fun fetchNextData() {
        try{
            // Throws before any cursor has been stored. The catch below then hides the bottom
            // progress bar, and nothing is fetched.
            val lastVisible = wallViewModel.lastVisibleRandom.value!!
            val query = dataReference.startAfter(lastVisible).limit(limit)
            val task = query.get()
            task.addOnSuccessListener { querySnapshot ->
                val   newDataList = querySnapshot.toObjects(WallList::class.java)
                for(i in newDataList){
                    // Each document's URLs are added in reverse array order.
                    for(j in i.u.reversed()){
                        wallViewModel.addRandomWallpaper(Wall(j))
                    }
                }

                if (newDataList.isNotEmpty()) {
                    val lastVisibleDocument = querySnapshot.documents[querySnapshot.size() - 1]
                    wallViewModel.updateLastVisibleRandom(lastVisibleDocument)
                }
                // With limit 1, only an empty page has fewer documents than the limit. That marks
                // the end, so the scroll listener stops asking for more.
                if (querySnapshot.documents.size < limit) {
                    isLastItemReached = true
                }
                progressBarVisibility.value = View.GONE
            }.addOnFailureListener {
                progressBarVisibility.value = View.GONE
            }
        }
        catch (e:Exception){
            e.printStackTrace()
            progressBarVisibility.value = View.GONE
        }

    }

    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                isScrolling = true
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // The cast holds because onViewCreated always installs a GridLayoutManager.
            val layoutManager = recyclerView.layoutManager as GridLayoutManager
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            val visibleItemCount = layoutManager.childCount
            val totalItemCount = layoutManager.itemCount

            // Fires when the last item is laid out. For example, first visible 8 plus 4 children
            // gives 12, which equals 12 items, so a fetch starts. Clearing isScrolling means one
            // drag starts at most one fetch; another fetch waits for a new drag.
            if (isScrolling && (firstVisibleItemPosition + visibleItemCount == totalItemCount) && !isLastItemReached) {
                progressBarVisibility.value = View.VISIBLE
                isScrolling = false
                fetchNextData()
            }
        }
    }
    internal fun getWallPaper(){
        val data = dataReference.limit(limit)
        val querySnapshot = data.get()
        querySnapshot.addOnSuccessListener {
            val list = it.toObjects(WallList::class.java)
            for(i in list){
                for(j in i.u.reversed()){
                    wallViewModel.addRandomWallpaper(Wall(j))
                }
            }
            if(list.isNotEmpty()) {
                val lastVisibleDocument = it.documents[it.size() - 1]
                wallViewModel.updateLastVisibleRandom(lastVisibleDocument)
            }
        }.addOnFailureListener {
            // Uses ?. because the view may already be destroyed when the callback runs.
            _binding?.progress?.visibility = View.GONE
            context?.displayToast("check your internet connection")
        }

    }



    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding because the fragment can outlive its view, and binding must not be
        // used after this.
        _binding= null
    }
}
