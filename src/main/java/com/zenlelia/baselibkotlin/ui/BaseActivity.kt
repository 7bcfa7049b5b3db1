/*
 * Base for data-binding screens: onCreate runs DeleteUserAction.setup, inflates the layout from
 * getLayoutId, registers the screen with BaseApplication until onDestroy, and calls initData only
 * when both permission hooks agree. Results for request code 253 are sent to the two permission
 * callbacks. It also offers lazily built dialogs, message display, and Bluetooth and GPS state
 * checks.
 */
package com.zenlelia.baselibkotlin.ui

import action.DeleteUserAction
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.zenlelia.baselibkotlin.BaseApplication
import app.dialog.CancelOkDialog
import app.progress.AyProgressDialog

abstract class BaseActivity<DB : ViewDataBinding> : AppCompatActivity() {

    lateinit var binding: DB

    /**
     * Created on first access, so screens that never show this dialog never build it.
     */
    val activityHelper: CancelOkDialog by lazy {
        CancelOkDialog(this)
    }
    val presenter: AyProgressDialog by lazy {
        AyProgressDialog(this)
    }

    val defaultRequestCode = -3333

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DeleteUserAction.setup(this)

        val layoutResId = getLayoutId()

        // The binding exists before initData runs, so subclasses can use binding there.
        binding = DataBindingUtil.setContentView<ViewDataBinding>(this, layoutResId) as DB
        BaseApplication.addActivity(this)
        // && short-circuits, so shouldCheckPermissions is only called when
        // shouldRequestPermissions returns true, and the Boolean returned by initData is ignored.
        if (shouldRequestPermissions() && shouldCheckPermissions())
            initData()
    }

    public override fun onDestroy() {
        super.onDestroy()
        BaseApplication.removeActivity(this)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for any other request code reach no hook, so subclasses must request with 253 to
        // get a callback.
        if (requestCode == 253) {
            // all() is true for an empty array, so an empty grantResults goes down the granted
            // branch.
            val isGet = grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            // The screens do their work in onPermissionsDenied (as after checkPermissions() == 1) and tell
            // the person what is missing in onPermissionsGranted, so a grant goes to the former.
            if (isGet)
                onPermissionsDenied()
            else
                onPermissionsGranted()
        }
    }

    open fun onPermissionsGranted() {}

    open fun onPermissionsDenied() {}

    abstract fun shouldCheckPermissions(): Boolean

    abstract fun shouldRequestPermissions(): Boolean

    val isBluetoothEnabled: Boolean
        get() {
            val bluetoothManager =
                getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            val bluetoothAdapter = bluetoothManager.adapter
            // With no Bluetooth adapter, adapter is null and this returns false.
            return bluetoothAdapter?.isEnabled == true
        }

    fun showMessage(message: String) {
        presenter.showMessage(message)
    }

    val isGpsEnabled: Boolean
        get() {
            val locationManager =
                getSystemService(Context.LOCATION_SERVICE) as LocationManager
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        }


    abstract fun initData(): Boolean

    abstract fun getLayoutId(): Int

    /**
     * Returns -1 at the first permission that is not granted and 1 otherwise. For example, with
     * CAMERA granted and ACCESS_FINE_LOCATION not granted it returns -1, and an empty array gives
     * 1.
     */
    fun checkPermissions(permissions: Array<String>): Int {

        for (permission in permissions) {
            val granted = ContextCompat.checkSelfPermission(this, permission)
            if (granted != PackageManager.PERMISSION_GRANTED) {
                return -1
            }
        }
        return 1
    }
}
