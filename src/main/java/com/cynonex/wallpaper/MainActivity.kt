/*
 * Shows the main layout and, each time it is created, asks Google Play for update information,
 * then starts an immediate in-app update when one is available and that type is allowed. The
 * update manager must be assigned in onCreate before checkForAppUpdate runs, since the check reads
 * it. The update flow reports back through a launcher registered when the activity is constructed,
 * and that launcher only shows a toast.
 */
package com.cynonex.wallpaper

import android.os.Bundle
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity() {

    /**
     * Fixed to IMMEDIATE, so the else branch of the when below is never taken.
     */
    private val updateType: Int = AppUpdateType.IMMEDIATE
    private lateinit var appUpdateManager: AppUpdateManager

    /**
     * Kept as a property initializer because result launchers must be registered before the
     * activity reaches the started state.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode == RESULT_OK) Toast.makeText(
                this, "Update successful", Toast.LENGTH_SHORT
            ).show()
            else Toast.makeText(this, "Update Unsuccessful", Toast.LENGTH_SHORT).show()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        appUpdateManager = AppUpdateManagerFactory.create(this)

        checkForAppUpdate()
    }

    private fun checkForAppUpdate() {
        val task = appUpdateManager.appUpdateInfo
        task.addOnSuccessListener {appUpdateInfo ->
            val isUpdateIsAvailable = appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
            val isUpdateTypeIsAllowed = when(updateType) {
                AppUpdateType.IMMEDIATE -> appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
                else -> false
            }
            // Both conditions must hold; otherwise no flow starts and no toast appears.
            if (isUpdateIsAvailable && isUpdateTypeIsAllowed){
                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, activityResultLauncher, AppUpdateOptions.newBuilder(updateType).setAllowAssetPackDeletion(true).build())
            }
        }
    }
}
