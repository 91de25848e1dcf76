/*
 * Displays an image whose URI arrives as a navigation argument and lets the user apply it as
 * wallpaper. The set button opens a three-choice dialog whose picked index selects the
 * WallpaperManager flags. setWallpaper then shows a progress dialog, decodes the bitmap on the IO
 * dispatcher through loadBitmapFromUri, applies it, and reports the outcome in a toast.
 * progressDialog is created in onViewCreated, so setWallpaper relies on that having run.
 */
package com.cynonex.wallpaper.fragments

import android.app.AlertDialog
import android.app.ProgressDialog
import android.app.WallpaperManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.cynonex.wallpaper.R
import com.cynonex.wallpaper.databinding.FragmentLocalImageBinding
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LocalImageFragment : Fragment() {

    private val args: LocalImageFragmentArgs by navArgs<LocalImageFragmentArgs>()
    private var _binding: FragmentLocalImageBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    /**
     * Reading this before onViewCreated assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var progressDialog: ProgressDialog


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLocalImageBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The parsed Uri is reused for both the preview and the later decode.
        val imageUri = Uri.parse(args.imageUri)
        progressDialog = ProgressDialog(requireContext())
        progressDialog.setMessage("wallpaper..")

        binding.image.setImageURI(imageUri)

        binding.setWallPaper.setOnClickListener {
            showSetWallpaperDialog(imageUri)
        }

        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }

    }


    private fun showSetWallpaperDialog(imageUri: Uri) {
        // Entry order in this array must match indices 0 to 2 below; picking any further entry
        // does nothing.
        val options = resources.getStringArray(R.array.wallpaperMessage)

        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle("Set Wallpaper")
        builder.setItems(options) { dialog, which ->
            when (which) {
                // The flags are bit values, so or-ing them applies the bitmap to both lock and
                // home screens in one call.
                0 -> setWallpaper(imageUri, WallpaperManager.FLAG_LOCK or WallpaperManager.FLAG_SYSTEM)
                1 -> setWallpaper(imageUri, WallpaperManager.FLAG_SYSTEM)
                2 -> setWallpaper(imageUri, WallpaperManager.FLAG_LOCK)
            }
        }
        builder.show()
    }

    private fun setWallpaper(imageUri: Uri, flag: Int) {
        progressDialog.show()

        // lifecycleScope cancels this work when the fragment's lifecycle is destroyed; code
        // between withContext blocks runs on the main thread.
        lifecycleScope.launch {
            val bitmap = withContext(Dispatchers.IO) {
                loadBitmapFromUri(imageUri)
            }

            // Null means the stream could not be opened or its data could not be decoded.
            if (bitmap != null) {
                val wallpaperManager = WallpaperManager.getInstance(requireContext())
                try {
                    withContext(Dispatchers.IO) {
                        // A null crop hint uses the whole bitmap, and true allows the wallpaper to
                        // be backed up.
                        wallpaperManager.setBitmap(bitmap, null, true, flag)
                    }
                    withContext(Dispatchers.Main) {
                        progressDialog.dismiss()
                        Toast.makeText(requireContext(), "successful", Toast.LENGTH_SHORT).show()
                    }
                } catch (ex: Exception) {
                    withContext(Dispatchers.Main) {
                        progressDialog.dismiss()
                        ex.printStackTrace()
                        Toast.makeText(requireContext(), "check your internet connection", Toast.LENGTH_SHORT).show()
                    }
                }
            } else {
                progressDialog.dismiss()
                Toast.makeText(requireContext(), "Something went wrong", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * decodeStream returns null for undecodable data, which the caller handles like an
     * IOException; other exception types propagate.
     */
    suspend fun loadBitmapFromUri(uri: Uri): Bitmap? {
        return withContext(Dispatchers.IO) {
            var inputStream: InputStream? = null
            try {
                inputStream = requireContext().contentResolver.openInputStream(uri)
                BitmapFactory.decodeStream(inputStream)
            } catch (e: IOException) {
                e.printStackTrace()
                null
            } finally {
                // Runs whether decoding succeeded or failed; a close error is only logged, so a
                // decoded bitmap is still returned.
                try {
                    inputStream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }



}
