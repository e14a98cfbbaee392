/*
 * Stand-in for the permission helper of a library that no registry serves: it asks the system for
 * a set of runtime permissions through the activity result API and reports when all are granted.
 */
package com.zipoapps.permissions

import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

class MultiplePermissionsRequester(private val activity: AppCompatActivity, private val permissions: Array<String>) {
    private var onGranted: () -> Unit = {}
    private val launcher = activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
        if (results.values.all { it }) onGranted()
    }

    fun hasPermissions() = permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }

    fun request(onGranted: () -> Unit) {
        this.onGranted = onGranted
        launcher.launch(permissions)
    }
}
