/*
 * Shows a swipeable pager of wallpaper image URLs passed in by navigation, starting at the chosen
 * position. From its toolbar the user can toggle a favorite, download the current image to the
 * gallery, or share it, and a button sets it as home and/or lock screen wallpaper. Favorites come
 * from a view-model flow, and the heart icon is refreshed whenever that flow emits or the page
 * changes. Two pairs of counters in the private "store" preferences decide when an interstitial ad
 * stands before a download and when one stands before leaving the screen on system back. Each
 * network image is decoded to a bitmap off the main thread.
 */
package com.cynonex.wallpaper.fragments

import android.Manifest
import android.app.AlertDialog
import android.app.ProgressDialog
import android.app.WallpaperManager
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.cynonex.wallpaper.R
import com.cynonex.wallpaper.WallViewModel
import com.cynonex.wallpaper.adapter.AdapterViewPager
import com.cynonex.wallpaper.databinding.FragmentDetailBinding
import com.cynonex.wallpaper.domain.model.Wall
import com.cynonex.wallpaper.util.ZoomOutPageTransformer
import com.cynonex.wallpaper.util.displayToast

import dagger.hilt.android.AndroidEntryPoint

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint(Fragment::class)
class DetailFragment : Hilt_DetailFragment() {

    /**
     * Supplies the start position and the array of image URLs; both are read once in
     * onViewCreated.
     */
    private val args by navArgs<DetailFragmentArgs>()
    private var _binding: FragmentDetailBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding: FragmentDetailBinding get() = _binding!!
    private val wallViewModel: WallViewModel by viewModels()
    /**
     * Replaced whole on every emission of the favorites flow; isFavorite compares against it with
     * Wall equality.
     */
    internal var favoriteWallpapers = setOf<Wall>()
    /**
     * Holds the image URLs indexed by pager position, so the pager's current item is the index
     * into this array.
     */
    private var wallpapers = arrayOf<String>()

    internal lateinit var progressDialog: ProgressDialog
    /**
     * Interstitial that gates downloads; it is cleared after it is dismissed or fails to show, so
     * a fresh load is needed for each showing.
     */
    private var mInterstitialAd: InterstitialAd? = null
    /**
     * Interstitial that gates leaving the screen with system back; it is cleared the same way as
     * the download ad.
     */
    private var mInterstitialAdOne: InterstitialAd? = null

    /**
     * Assigned in onViewCreated, so every counter getter and setter below must run after that
     * point.
     */
    private lateinit var prefs: SharedPreferences
    private lateinit var editor: SharedPreferences.Editor

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prefs = requireContext().getSharedPreferences("store", Context.MODE_PRIVATE)
        editor = prefs.edit()

        // Both exit-ad counters go up once per view creation. On a fresh install they read 0 at
        // first, so the first visit stores 1 and the back press navigates straight up; the second
        // visit stores 2, which is above the threshold of 1.
        putAdOneRNumber(getAdOneRNumber() + 1)
        putAdOneSNumber(getAdOneSNumber() + 1)

        // Only the system back press can lead to the exit ad; the toolbar's navigation icon
        // navigates up directly.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (getAdOneSNumber() > 1) {
                showAdOne()
            } else {
                findNavController().navigateUp()
            }
        }

        // The loads run only after the counters above were bumped, so the exit ad is requested on
        // the same visit that first lets it be shown.
        if (mInterstitialAd == null) newAdRequest()
        if (mInterstitialAdOne == null) newAdRequestOne()

        val position = args.position
        wallpapers = args.wallpapers

        progressDialog = ProgressDialog(requireContext())
        progressDialog.setMessage("wallpaper..")

        // Collection runs in the view's lifecycle scope and stops when the view is destroyed; each
        // emission re-evaluates the icon for the page on screen.
        viewLifecycleOwner.lifecycleScope.launch {
            wallViewModel.allFavoriteWallpaper.collectLatest {
                favoriteWallpapers = it.toSet()
                updateFavoriteIcon(getCurrentWall())
            }
        }

        //Toolbar ui setup
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        // Toggles membership by wrapping the current URL in Wall. The collector above refreshes
        // the icon again each time the favorites flow emits.
        binding.toolbar.menu.findItem(R.id.heart_toggle)
            .setOnMenuItemClickListener {
                val uri = getCurrentWall()
                if (isFavorite(uri))
                    wallViewModel.removeFavoriteWall(Wall(uri))
                else
                    wallViewModel.addWallAsFavorite(Wall(uri))
                updateFavoriteIcon(uri)
                true
            }

        // With the default of 2 for the shown counter, the first download offers the ad dialog.
        // After the ad, the counter is 0, so the next two successful saves go straight through,
        // raising it to 2, and the dialog returns.
        binding.toolbar.menu.findItem(R.id.download)
            .setOnMenuItemClickListener {
                if (getAdSNumber() > 1) {
                    val downloadMessage = resources.getStringArray(R.array.download)
                    showDialog(downloadMessage)
                } else {
                    downLoadImage()
                }
                true
            }

        binding.toolbar.menu.findItem(R.id.share)
            .setOnMenuItemClickListener {
                shareImage()
                true
            }

        //Pager setup
        binding.pager.setPageTransformer(ZoomOutPageTransformer())
        // The position is applied without animation once the adapter is set, so the pager opens on
        // the tapped wallpaper.
        binding.pager.adapter = AdapterViewPager(this, wallpapers)
        binding.pager.setCurrentItem(position, false)
        binding.pager.registerOnPageChangeCallback(onPageChangeCallback)


        binding.setWallPaper.setOnClickListener {
            showSetWallpaperDialog()
        }


        binding.left.setOnClickListener {
            if (binding.pager.currentItem > 0)
                binding.pager.currentItem -= 1
        }
        binding.right.setOnClickListener {
            if (binding.pager.currentItem < wallpapers.size) binding.pager.currentItem += 1
        }
    }

    private fun showSetWallpaperDialog() {
        val options = arrayOf("Home Screen and Lock Screen", "Home Screen Only", "Lock Screen Only")
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle("Set Wallpaper")
        // The dialog index maps to WallpaperManager flags: 0 sets both home and lock screen, 1
        // home only, 2 lock only.
        builder.setItems(options) { _: DialogInterface, i: Int ->
            when(i){
                0 -> setWallpaper(WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK)
                1 -> setWallpaper(WallpaperManager.FLAG_SYSTEM)
                2 -> setWallpaper(WallpaperManager.FLAG_LOCK)
            }
        }
        builder.show()
    }

    /**
     * Expects at least two entries: index 0 becomes the title and index 1 the body. Only "Watch"
     * leads on, through showAd, to a download.
     */
    private fun showDialog(message: Array<String>) {
        val dialogBuilder = AlertDialog.Builder(requireContext())
        dialogBuilder.setTitle(message[0])
        dialogBuilder.setMessage(message[1])
        dialogBuilder.setPositiveButton("Watch") { _: DialogInterface, _: Int ->
            showAd()
        }.setNegativeButton("Close") { _, _ -> }
        dialogBuilder.create().show()
    }

    /**
     * Loads the download ad only once the requested counter exceeds 1, which the default of 2
     * already satisfies before any download.
     */
    private fun newAdRequest() {
        if (getAdRNumber() > 1) {
            addRequest()
        }
    }

    /**
     * Uses the shown counter, not the requested one, as the gate for loading the exit ad.
     */
    private fun newAdRequestOne() {
        if (getAdOneSNumber() > 1) {
            addRequestOne()
        }
    }

    /**
     * Fired for each page selection, including the initial setCurrentItem; it reads binding, so it
     * must be unregistered before the binding is cleared.
     */
    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            binding.left.visibility = if(position == 0) View.GONE else View.VISIBLE

            // The right arrow is hidden on the last index, size - 1, and the left arrow on index
            // 0.
            binding.right.visibility = if(position == wallpapers.size - 1) View.GONE else View.VISIBLE

            if (mInterstitialAd == null) newAdRequest()

            val uri = getCurrentWall()
            updateFavoriteIcon(uri)
        }
    }

    /**
     * Registered as a field initializer, so it exists before the fragment is started. Because the
     * callback ignores the result, the user must tap download again after granting the permission.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { _ ->
            // The permission result is not used
        }

    private fun downLoadImage() {

        // Write permission is needed only below Android Q; from Q on, the MediaStore insert needs
        // no storage permission, so the else branch runs regardless.
        if (!checkWritePermission() && !sdkCheck()) {
            launcher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        } else {
            val currentWall = getCurrentWall()
            val url = URL(currentWall)

            // Network decoding moves to the IO dispatcher, while the dialog, the save and the
            // toasts run back on the main thread.
            lifecycleScope.launch {
                var bitmap: Bitmap? = null
                progressDialog.show()
                try {
                    withContext(Dispatchers.IO) {
                        // Any exception while opening or decoding leaves bitmap null, which leads
                        // to the connection toast below.
                        bitmap = url.openStream().use { BitmapFactory.decodeStream(it) }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                bitmap?.let {
                    // A random UUID gives each saved file a distinct display name, so repeated
                    // downloads of the same image do not collide.
                    val slug = UUID.randomUUID().toString()
                    if (saveImageToExternalStorage(slug, it)) {
                        showSuccessfulDialog()
                        putAdSNumber(getAdSNumber() + 1)
                        putAdRNumber(getAdRNumber() + 1)
                    } else {
                        requireContext().displayToast("Something went wrong")
                    }
                } ?: requireContext().displayToast("Check you internet")
                // Dismissed on every path, whether the save succeeded, failed or the fetch
                // returned nothing.
                progressDialog.dismiss()
            }
        }
    }

    /**
     * Runs entirely on the IO dispatcher. The image is re-encoded as PNG to one fixed cache file,
     * which is overwritten on each share, then exposed through FileProvider.
     */
    private fun shareImage() {
        progressDialog.show()
        val currentWall = getCurrentWall()
        CoroutineScope(Dispatchers.IO).launch {
            var bitmap: Bitmap? = null
            try {
                bitmap = URL(currentWall).openStream().use { BitmapFactory.decodeStream(it) }
                val cacheDir = File(requireContext().cacheDir, "images")
                cacheDir.mkdir()
                val file = FileOutputStream("$cacheDir/sharable_image.png")
                file.use { bitmap.compress(Bitmap.CompressFormat.PNG, 95, it) }
                val newFile = File(cacheDir, "sharable_image.png")
                // The authority is the package name plus ".fileprovider", and it must match the
                // provider declared for this app.
                val contentURI = FileProvider.getUriForFile(
                    requireContext(),
                    requireContext().packageName + ".fileprovider",
                    newFile
                )
              shareImageIntent(contentURI)
            } catch (e: Exception) {
                e.printStackTrace()
                // Only the failure path dismisses here; on success shareImageIntent dismisses the
                // dialog.
                progressDialog.dismiss()
            } finally {
                // Recycling is safe at this point because the bitmap has already been written to
                // the file, and the chooser reads the file through the URI.
                bitmap?.recycle()
            }
         }
    }

    /**
     * Both ad counters rise once the chooser starts, so sharing counts toward the next download ad
     * the same way a saved download does.
     */
    internal fun shareImageIntent(contentURI: Uri) {
        val appUrl = "https://play.google.com/store/apps/details?id=${requireActivity().packageName}"
        val intent = Intent(Intent.ACTION_SEND).apply {
            // Grants the receiving app read access to the FileProvider URI; without it the target
            // app could not open the stream.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            type = "image/*"
            putExtra(Intent.EXTRA_STREAM, contentURI)
            putExtra(
                Intent.EXTRA_TEXT,
                "I would like to share this image with you. Here you can also download this application from playStore $appUrl"
            )
        }
        progressDialog.dismiss()
        startActivity(Intent.createChooser(intent, "Share Image"))
        putAdSNumber(getAdSNumber() + 1)
        putAdRNumber(getAdRNumber() + 1)
    }

    private fun showSuccessfulDialog() {
        val dialogBuilder = AlertDialog.Builder(requireContext())
        dialogBuilder.setMessage("Successfully save to gallery")
            .setPositiveButton("ok") { _, _ -> }
        val alert = dialogBuilder.create()
        alert.show()
    }

    /**
     * Fetches the bitmap on IO, then switches to Main to call WallpaperManager and show the
     * result. The flag decides which screens change.
     */
    private fun setWallpaper(flag: Int){
        progressDialog.show()
        val url = URL(getCurrentWall())
        var bitmap: Bitmap? = null
        CoroutineScope(Dispatchers.IO).launch {
            try {
                bitmap = url.openStream().use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            withContext(Dispatchers.Main) {
                val wallPaperManager = WallpaperManager.getInstance(requireContext())
                try {
                    // A null crop hint uses the whole bitmap, and true allows the wallpaper to be
                    // backed up. Any exception is reported with the connection toast.
                    wallPaperManager.setBitmap(bitmap, null, true, flag)
                    progressDialog.dismiss()
                    Toast.makeText(requireContext(), "successful", Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                    progressDialog.dismiss()
                    e.printStackTrace()
                    Toast.makeText(
                        requireContext(),
                        "check you internet connection",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
        }
    }

    private fun sdkCheck(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }

    /**
     * Returns true only when a MediaStore row was created and the JPEG was fully written to it.
     * Every exception, including a null bitmap, yields false.
     */
    private fun saveImageToExternalStorage(name: String, bmp: Bitmap?): Boolean {

        // From Q on, the collection is addressed by volume name; older versions use the fixed
        // external content URI.
        val folder = if (sdkCheck()) {
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        } else MediaStore.Images.Media.EXTERNAL_CONTENT_URI

        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "$name.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        }
        // Height and width are recorded only when a bitmap is present.
        bmp?.let {
            values.apply {
                put(MediaStore.Images.Media.HEIGHT, it.height)
                put(MediaStore.Images.Media.WIDTH, it.width)
            }
        }

        return try {
            // A null insert result becomes an IOException, so it is reported as false rather than
            // crashing.
            val uri = requireContext().contentResolver.insert(folder, values)
                ?: throw IOException("Failed to create media store entry")
            requireContext().contentResolver.openOutputStream(uri).use { outputStream ->
                bmp?.apply {
                    if (!compress(Bitmap.CompressFormat.JPEG, 95, outputStream!!)) {
                        throw IOException("Failed to save image")
                    }
                } ?: throw Exception("Bitmap is null")
            }
            true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Returns an empty string when there are no URLs; otherwise it indexes by the pager's current
     * item.
     */
    internal fun getCurrentWall(): String {
        val index = binding.pager.currentItem
        return if (wallpapers.isNotEmpty()) wallpapers[index] else ""
    }

    private fun checkWritePermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * The filled icon is shown when the URL is in the current favorite set, the outlined one
     * otherwise.
     */
    internal fun updateFavoriteIcon(uri: String) {
        val icon = if (isFavorite(uri))
            R.drawable.favorite_
        else
            R.drawable.un_favorite_

        binding.toolbar.menu.findItem(R.id.heart_toggle)
            .setIcon(icon)
    }

    private fun isFavorite(uri: String): Boolean {
        return favoriteWallpapers.contains(Wall(uri))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistered before the binding is cleared, because the callback dereferences binding.
        binding.pager.unregisterOnPageChangeCallback(onPageChangeCallback)
        _binding = null
    }

    //Advertisement Setup
    private fun addRequest() {
        // Both loaders request the same ad unit resource but store the result in different fields
        // and attach different callbacks.
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            requireContext(),
            resources.getString(R.string.interstitial_ad_unit),
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    mInterstitialAd = null
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    mInterstitialAd = interstitialAd
                    adCallbackSetup()
                }
            })
    }

    private fun addRequestOne() {
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            requireContext(),
            resources.getString(R.string.interstitial_ad_unit),
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    mInterstitialAdOne = null
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    mInterstitialAdOne = interstitialAd
                    adOneCallbackSetup()
                }
            })
    }

    /**
     * Dismissing the download ad starts downLoadImage. Because showAd has already reset the shown
     * counter to 0, that call passes the gate and downloads at once.
     */
    private fun adCallbackSetup() {
        mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                mInterstitialAd = null
                downLoadImage()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                mInterstitialAd = null
            }
        }
    }

    /**
     * The user leaves the screen whether the exit ad is dismissed or fails to show.
     */
    private fun adOneCallbackSetup() {
        mInterstitialAdOne?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                mInterstitialAdOne = null
                findNavController().navigateUp()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                mInterstitialAdOne = null
                findNavController().navigateUp()
            }
        }
    }

    /**
     * Both counters are reset as soon as show is called, not when the ad closes. When no ad is
     * loaded, only a toast appears and nothing is downloaded.
     */
    private fun showAd() {
        if (mInterstitialAd != null) {
            mInterstitialAd?.show(requireActivity())
            putAdSNumber(0)
            putAdRNumber(0)
        } else {
            requireContext().displayToast("Something Went wrong, Try another")
        }
    }

    /**
     * When no exit ad is loaded, back navigation proceeds at once; the counters are left as they
     * are, so the next visit tries again.
     */
    private fun showAdOne() {
        if (mInterstitialAdOne != null) {
            mInterstitialAdOne?.show(requireActivity())
            putAdOneSNumber(0)
            putAdOneRNumber(0)
        } else {
            findNavController().navigateUp()
        }
    }

    /**
     * Defaults to 2 when unset, so the first download gate and the first ad load both pass.
     */
    private fun getAdRNumber(): Int {
        return prefs.getInt("ad_requested_number", 2)
    }

    /**
     * The stored key is spelled "add_showed_number", and it must stay exactly so or the count
     * resets.
     */
    private fun getAdSNumber(): Int {
        return prefs.getInt("add_showed_number", 2)
    }

    private fun putAdRNumber(number: Int) {
        editor.putInt("ad_requested_number", number).apply()
    }

    private fun putAdSNumber(number: Int) {
        editor.putInt("add_showed_number", number).apply()
    }

    /**
     * Both exit-ad counters default to 0, which delays the exit ad until the second visit.
     */
    private fun getAdOneRNumber(): Int {
        return prefs.getInt("r_ad_one", 0)
    }

    private fun getAdOneSNumber(): Int {
        return prefs.getInt("s_ad_one", 0)
    }

    private fun putAdOneRNumber(number: Int) {
        editor.putInt("r_ad_one", number).apply()
    }

    private fun putAdOneSNumber(number: Int) {
        editor.putInt("s_ad_one", number).apply()
    }
}
