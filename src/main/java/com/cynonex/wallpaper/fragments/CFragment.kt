/*
 * Lists categories read once from the Firebase Realtime Database "categories" node. A tap
 * navigates through MainFragmentDirections with the tapped item's collection string, sometimes
 * after an interstitial ad. The tap stores its index in clickedPosition, so navigation can also
 * run later from the ad's close or show-failure callback. Two counters in the "store" preferences
 * gate the ad: one decides loading at view creation, the other showing on a tap. Both reset to
 * zero when an ad is shown.
 */
package com.cynonex.wallpaper.fragments

import android.os.Bundle
import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase
import com.cynonex.wallpaper.R
import com.cynonex.wallpaper.adapter.CategoriesAdapter
import com.cynonex.wallpaper.databinding.FragmentCategoriesBinding
import com.cynonex.wallpaper.domain.model.Categories
import com.cynonex.wallpaper.util.displayToast

class CFragment : Fragment() {
    private var _binding: FragmentCategoriesBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private lateinit var adapter: CategoriesAdapter
    /**
     * Belongs to the fragment rather than the view, so a recreated view reuses it instead of
     * reading the database again.
     */
    private var collectionList: MutableList<Categories> = mutableListOf()
    private var mInterstitialAd: InterstitialAd? = null
    /**
     * Index into collectionList of the last tapped row, read when navigation happens, which may be
     * after an ad closes.
     */
    private var clickedPosition : Int = 0
    private lateinit var prefs: SharedPreferences
    private lateinit var editor: SharedPreferences.Editor

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCategoriesBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()

        // prefs and editor must be set before newAdRequest below and before any tap, since both
        // read the counters.
        prefs = requireContext().getSharedPreferences("store", Context.MODE_PRIVATE)
        editor = prefs.edit()

        // An empty list means nothing has been loaded yet, so the one-shot read runs; otherwise
        // the freshly created adapter gets the kept list.
        if (collectionList.isEmpty()){
            loadCategories()
        }else{
            adapter.submitList(collectionList)
            binding.progressBar.visibility = View.GONE
        }

        if (mInterstitialAd == null) newAdRequest()
    }

    private fun setupViews() {
        binding.categoriesRecycler.layoutManager = LinearLayoutManager(requireContext())
        adapter = CategoriesAdapter()
        binding.categoriesRecycler.adapter = adapter
        adapter.setOnClickListener(object: CategoriesAdapter.OnClickListener {
            override fun onClick(position: Int) {
                clickedPosition = position
                // Needs a stored count of at least 3: a value of 2 navigates at once, while 3
                // tries to show an ad.
                if (getAdSNumber() > 2){
                    showAd()
                }else{
                    navigateToCategoriesDFragment()
                }
            }
        })
    }

    private fun navigateToCategoriesDFragment() {
        // Relies on clickedPosition still indexing collectionList, which only loadCategories
        // refills.
        val direction = MainFragmentDirections.actionMainFragmentToCategoriesDFragment(
            collectionList[clickedPosition].collection
        )
        findNavController().navigate(direction)
    }

    private fun loadCategories() {
        val ref = Firebase.database.reference.child("categories")
        // Reads the node once; later changes in the database do not reach this list.
        ref.addListenerForSingleValueEvent(object : ValueEventListener{

            override fun onDataChange(snapshot: DataSnapshot) {
                try {
                    collectionList.clear()
                    for (snap in snapshot.children){
                        val category = snap.getValue(Categories::class.java)
                        // A null result is skipped rather than added.
                        category?.let { collectionList.add(it) }
                    }
                    adapter.submitList(collectionList)
                    binding.progressBar.visibility = View.GONE

                }catch (e: Exception){
                    e.printStackTrace()
                    // A partly read list is dropped, so the next view loads it again.
                    collectionList.clear()
                    // Uses the nullable binding because this callback can arrive after the view is
                    // destroyed.
                    _binding?.progressBar?.visibility = View.GONE
                    context?.displayToast("Something went wrong")
                }
            }

            override fun onCancelled(error: DatabaseError) {
                _binding?.progressBar?.visibility = View.GONE
                context?.displayToast("check your internet connection")
            }
        })
    }

    private fun newAdRequest(){
        // Loads only when the stored count is at least 3; otherwise mInterstitialAd stays null and
        // taps navigate directly.
        if (getAdRNumber() > 2){
            addRequest()
        }
    }

    private fun addRequest(){
        val adRequest = AdRequest.Builder().build()

        InterstitialAd.load(requireContext(),
            resources.getString(R.string.interstitial_ad_unit), adRequest,
            object : InterstitialAdLoadCallback(){
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    // The click path navigates directly when no ad is loaded
                    mInterstitialAd = null
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    mInterstitialAd = interstitialAd
                    // The callbacks are attached as soon as the ad arrives, so navigation after
                    // the ad is wired before any show.
                    adCallbackSetup()
                }
            }
        )
    }

    private fun adCallbackSetup() {
        mInterstitialAd?.let { ad: InterstitialAd ->
            ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    mInterstitialAd = null
                    // Navigation waits until the ad closes and uses the position stored at tap
                    // time.
                    navigateToCategoriesDFragment()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    mInterstitialAd = null
                    navigateToCategoriesDFragment()

                }

            }
        }
    }

    private fun showAd(){
        if (mInterstitialAd != null){
            mInterstitialAd?.show(requireActivity())
            // Both counters restart at zero, so each gate must pass 2 again before the next load
            // or show.
            putAdSNumber(0)
            putAdRNumber(0)
        }else{
            navigateToCategoriesDFragment()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding; collectionList and any loaded ad stay with the fragment.
        _binding = null
    }

    private fun getAdRNumber(): Int {
        return prefs.getInt("r_ad_two", 0)
    }

    private fun getAdSNumber(): Int {
        return prefs.getInt("s_ad_two", 0)
    }

    private fun putAdRNumber(newSum: Int) {
        editor.putInt("r_ad_two", newSum).apply()
    }

    private fun putAdSNumber(newSum: Int) {
        editor.putInt("s_ad_two", newSum).apply()
    }
}
