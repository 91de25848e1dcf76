/*
 * Shows the settings screen, whose toolbar navigates back and whose theme button opens a
 * dark/light picker. The picker reads the is_night_theme flag from the shared_pref preferences to
 * mark the current choice. Picking an option closes the dialog, stores the new flag and hands it
 * to App.toggleTheme. The binding lives only from onCreateView to onDestroyView, and prefs is set
 * in onViewCreated before any click listener that uses it exists.
 */
package com.cynonex.wallpaper.fragments

import android.app.AlertDialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.cynonex.wallpaper.App
import com.cynonex.wallpaper.databinding.DialogViewBinding
import com.cynonex.wallpaper.databinding.FragmentAppSettingBinding

class AppSettingFragment : Fragment() {

    private var _binding: FragmentAppSettingBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, since _binding is null outside
     * that span.
     */
    private val binding get() = _binding!!
    private lateinit var prefs: SharedPreferences

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAppSettingBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same preferences App reads at start.
        prefs = requireContext().getSharedPreferences("shared_pref", Context.MODE_PRIVATE)

        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        binding.toggleTheme.setOnClickListener { showThemeDialog() }
    }

    private fun showThemeDialog() {
        val dialogBinding = DialogViewBinding.inflate(layoutInflater)
        // When the flag was never written, the dark option is marked as the chosen one.
        val isNight = prefs.getBoolean("is_night_theme", true)
        dialogBinding.darkModeCheckIcon.visibility = if (isNight) View.VISIBLE else View.GONE
        dialogBinding.lightModeCheckIcon.visibility = if (isNight) View.GONE else View.VISIBLE

        val dialog = AlertDialog.Builder(requireContext()).setView(dialogBinding.root).show()
        dialogBinding.darkModeTheme.setOnClickListener {
            dialog.dismiss()
            toggleTheme(true)
        }
        dialogBinding.lightModeTheme.setOnClickListener {
            dialog.dismiss()
            toggleTheme(false)
        }
    }

    private fun toggleTheme(isNight: Boolean) {
        // apply updates the in-memory value at once and writes to disk in the background, so the
        // next showThemeDialog already sees the new choice.
        prefs.edit().putBoolean("is_night_theme", isNight).apply()
        (requireActivity().application as App).toggleTheme(isNight)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
