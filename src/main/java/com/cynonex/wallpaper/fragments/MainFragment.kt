/*
 * Hosts the main screen: a drawer whose entries open other destinations or outside links, a
 * toolbar item that picks an image, and a tabbed pager. Picking an image stores its Uri and then
 * shows a rewarded ad if one has loaded. When that ad is dismissed or fails to show, the fragment
 * clears the ad and navigates to the local-image screen with the Uri as a string. With no ad
 * loaded it navigates at once. An ad load is requested on view creation only when none is held,
 * and the ad's full-screen callback is attached only once the load has succeeded.
 */
package com.cynonex.wallpaper.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.cynonex.wallpaper.R
import com.cynonex.wallpaper.adapter.MainViewPagerAdapter
import com.cynonex.wallpaper.databinding.FragmentMainBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class MainFragment : Hilt_MainFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; binding throws NullPointerException if it
     * is read outside that window.
     */
    private var _binding: FragmentMainBinding? = null
    private val binding get() = _binding!!
    private lateinit var viewPager: ViewPager2
    /**
     * Lives on the fragment rather than the view, so a loaded ad survives view recreation; it is
     * reset to null once it is dismissed or fails to show.
     */
    private var rewardedAd: RewardedAd? = null
    /**
     * Set by the picker result before showRewardedAd runs, so the navigation after the ad can read
     * it.
     */
    private var uri : Uri? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMainBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to the view lifecycle, so the callback goes away with the view and is not left on
        // the activity.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner){
            closeDrawerAtBackPressed()
        }

        val toggle = ActionBarDrawerToggle(
            requireActivity(),
            binding.drawerLayout,
            binding.s.toolbar,
            R.string.OpenDrawer,
            R.string.CloseDrawer
        )
        // The toggle follows drawer slides, and syncState matches the toolbar icon to the drawer's
        // current open or closed state.
        binding.drawerLayout.addDrawerListener(toggle)
        toggle.syncState()

        binding.drawerSide.shareIcon.setOnClickListener {
            shareApp()
            closeDrawerAtNavigate()
        }
        binding.drawerSide.favoriteIcon.setOnClickListener {
            findNavController().navigate(R.id.action_mainFragment_to_favoriteFragment)
            closeDrawerAtNavigate()
        }
        binding.drawerSide.rateUsIcon.setOnClickListener {
            rateTheApp()
            closeDrawerAtNavigate()
        }
        binding.drawerSide.privacyPolicyIcon.setOnClickListener {
            privacyPolicy()
            closeDrawerAtNavigate()
        }
        binding.drawerSide.disclaimerIcon.setOnClickListener {
            disclaimer()
            closeDrawerAtNavigate()
        }
        binding.navDrawer.setOnClickListener {

        }
        binding.drawerSide.moreAppIcon.setOnClickListener {
            openAppMarket()
            closeDrawerAtNavigate()
        }

        binding.s.toolbar.menu.findItem(R.id.photo_pick).setOnMenuItemClickListener {
            // Restricts the picker to images; the chosen Uri arrives in launcher.
            launcher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            return@setOnMenuItemClickListener true
        }
        binding.drawerSide.settingIcon.setOnClickListener {
            findNavController().navigate(R.id.action_mainFragment_to_appSettingFragment)
            closeDrawerAtNavigate()
        }
        binding.s.ringtone.setOnClickListener {
            findNavController().navigate(R.id.action_mainFragment_to_ringtoneFragment)
        }

        viewPager = binding.s.viewPager
        val tabLayout = binding.s.tabLayout
        val tabText = resources.getStringArray(R.array.tab_text)

        viewPager.adapter = MainViewPagerAdapter(this)
        // Opens on tab 1 without animation, so the first back press moves to tab 0 before the
        // activity finishes.
        viewPager.setCurrentItem(1,false)
        // Titles are indexed by pager position, so tab_text needs at least as many entries as the
        // adapter has pages or the lookup throws.
        TabLayoutMediator(tabLayout, viewPager) { tabs: TabLayout.Tab, position: Int ->
            tabs.text = tabText[position]
        }.attach()


        // Skips the request when an ad from an earlier view of this fragment is still held.
        if (rewardedAd == null) {
            rewardedAdRequest()
        }
    }

    private fun addRewardedCallback() {
        // Both handlers clear the ad first, so a shown ad is never reused, and then navigate, so
        // the user reaches the image screen whether or not the ad played; no new ad is requested
        // here.
        rewardedAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                rewardedAd = null
                navigateToLocalImageFragment()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                rewardedAd = null
                navigateToLocalImageFragment()
            }

            override fun onAdShowedFullScreenContent() {

            }

            override fun onAdImpression() {

            }

            override fun onAdClicked() {

            }
        }

    }

    private fun rewardedAdRequest() {
        val adRequest = AdRequest.Builder().build()
        // The load is asynchronous; until onAdLoaded runs, a pick finds rewardedAd null and
        // navigates with no ad.
        RewardedAd.load(
            requireContext(),
            resources.getString(R.string.rewarded_ad_unit),
            adRequest,
            object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    rewardedAd = null
                }
                override fun onAdLoaded(ad: RewardedAd) {
                    rewardedAd = ad
                    addRewardedCallback()
                }
            }
        )
    }

    private fun showRewardedAd() {
        if (rewardedAd != null) {
            // The reward lambda is empty; navigation after the ad comes from the full-screen
            // callback set in addRewardedCallback.
            rewardedAd?.show(requireActivity()) {}
        } else {
            navigateToLocalImageFragment()
        }
    }

    private fun navigateToLocalImageFragment(){
        // Does nothing without a picked Uri; otherwise passes its toString form as the imageUri
        // argument.
        if (uri != null) {
            val imgUri = uri.toString()
            val navController = findNavController()
            val directions = MainFragmentDirections.actionMainFragmentToLocalImageFragment(imgUri)
            navController.navigate(directions)
        }
    }

    private fun closeDrawerAtBackPressed(){
        // Back press closes an open drawer first, then returns the pager to tab 0, and finishes
        // the activity only from tab 0.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            if (viewPager.currentItem != 0) {
                viewPager.setCurrentItem(0, true)
            } else {
                requireActivity().finish()
            }
        }
    }
    private fun closeDrawerAtNavigate(){
        // Closes only an open drawer, so calling it after an action with the drawer shut has no
        // effect.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }
    }
    private fun openAppMarket() {
        // The catch keeps the screen alive when no app can open the link, such as an
        // ActivityNotFoundException; the error is only printed.
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID")
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun rateTheApp() {
        // Built from the running package name, so the link matches the installed app's id.
        val marketUri =
            "https://play.google.com/store/apps/details?id=" + requireActivity().packageName
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(marketUri)
                )
            )
        } catch (e: Exception) {
         e.printStackTrace() }
    }
    private fun privacyPolicy() {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://sites.example/privacy-policy")
                )
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }


    }

    private fun disclaimer() {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://sites.example/disclaimer")
                )
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun shareApp() {
        val marketUri =
            "https://play.google.com/store/apps/details?id=" + requireActivity().packageName
        // Sends the store link as plain text through a chooser, so the user picks the target app.
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.putExtra(Intent.EXTRA_TEXT, marketUri)
        shareIntent.type = "text/plain"
        startActivity(Intent.createChooser(shareIntent, "Share Via"))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references while the fragment itself may outlive its view, for example on
        // the back stack.
        _binding = null
    }

    /**
     * Registered as a property initializer so it exists before the fragment is created, as the
     * result API needs; a null result means the picker was cancelled and is ignored.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.PickVisualMedia()){
        if (it != null) {
            uri = it
            showRewardedAd()
        }

    }

}
