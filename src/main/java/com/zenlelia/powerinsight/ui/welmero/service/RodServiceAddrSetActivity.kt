/*
 * Shows a list of service address rows and exchanges parameter requests with a bound Bluetooth
 * service. The set-up hooks bind the service, wire the buttons and RecyclerView, load the list on
 * the IO dispatcher and build the parameter requests into paramList. When the service connects, it
 * receives paramList and onCompleteListener, and the listener hands each result to
 * ParamResultCoroutine on the main thread. bluetoothService is shared with the helper functions,
 * which clear its callback and null it before unbinding when the page is left.
 */
package com.zenlelia.powerinsight.ui.welmero.service

import app.adapter.ServiceAddrAdapter
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.bean.ServiceAddrBean
import com.zenlelia.powerinsight.service.BaseServiceK
import com.zenlelia.powerinsight.service.BluetoothServiceK
import app.databinding.ProfileSettingsBaseBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.modbus.ModbusRequest
import app.welmero.serviceaddr.LoadServiceListJob
import app.welmero.serviceaddr.ServiceAddrClickListener
import strings.StringDecoder
import app.ui.ParamDataLoader

/**
 * Service address settings page for collecting rod
 */
class RodServiceAddrSetActivity : BaseWhiteActivity<ProfileSettingsBaseBinding>() {
    companion object {
        const val DEFAULT_CODE = 0
    }

    // Bound Bluetooth service
    var bluetoothService: BluetoothServiceK? = null

    // Parameter request list assigned to service
    private val paramList by lazy { ArrayList<ModbusRequest>() }

    // RecyclerView data list
    val rowList by lazy { ArrayList<ServiceAddrBean>() }

    // RecyclerView adapter
    val adapter by lazy {
        // Built over the same rowList instance, so rows and adapter share one backing list.
        ServiceAddrAdapter(rowList, this)
    }

    /**
     * Handle back press
     * Unbind service, clear state and finish activity
     */
    override fun onBackPressed() {
        // Clear listener, release service reference
        bluetoothService?.callback = null
        // Clearing the callback first means the service no longer holds this page's listener once
        // the reference is dropped.
        bluetoothService = null

        // Unbind service
        try { unbindService(serviceConnection) } catch (e: Exception) {}

        // Finishes without setting a result and without calling super, unlike
        // DelayedStopCoroutine, which returns RESULT_OK.
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The connection may already be unbound by a back press or the delayed stop, and unbinding
        // again throws IllegalArgumentException, which the empty catch absorbs.
        try { unbindService(serviceConnection) } catch (e: Exception) {}
    }

    override fun shouldCheckPermissions(): Boolean {
        // Pre-bind Bluetooth service (BIND_AUTO_CREATE)
        val intent = Intent(this, BluetoothServiceK::class.java)
        // BIND_AUTO_CREATE starts the service if it is not running; the binder arrives later,
        // asynchronously, in onServiceConnected.
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
        return true
    }

    override fun shouldRequestPermissions(): Boolean {
        // Bind button events
        binding.btnBack.setOnClickListener(ServiceAddrClickListener(this, 0))
        // The second argument tells ServiceAddrClickListener which button it serves: 0 for back, 1
        // for save.
        binding.btnSave.setOnClickListener(ServiceAddrClickListener(this, 1))

        binding.recyclerView.let {
            // 1 is vertical orientation, and false keeps the list unreversed.
            it.layoutManager = LinearLayoutManager(this, 1, false)
            it.adapter = adapter
        }

        return true
    }

    override fun initData(): Boolean {
        // Loading the rows runs off the main thread while the request segments below are built.
        lifecycleScope.launch(Dispatchers.IO) {
            LoadServiceListJob(this@RodServiceAddrSetActivity).load()
        }
        val ritSeg = ParamDataLoader.buildSegments(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            this@RodServiceAddrSetActivity
        )
        // If buildSegments returns null, paramList stays empty.
        ritSeg?.let { paramList.addAll(it) }

        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.profile_settings_base
    }

    /**
     * Callback for query and set operation completion
     */
    val onCompleteListener: (ModbusRequest?, Int, Int) -> Unit = { message, mode, resultCode ->
        lifecycleScope.launch(Dispatchers.Main) {
            // Handle the result on the main thread
            ParamResultCoroutine(mode, message, this@RodServiceAddrSetActivity, resultCode)
        }
    }

    // Bind service connection
    val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
            // The binder cast is unchecked, so a binder of another type throws ClassCastException.
            // The safe cast on its service yields null for anything other than BluetoothServiceK,
            // and then nothing is registered.
            val binder = service as BaseServiceK.LocalBinder
            bluetoothService = binder.service as? BluetoothServiceK

            bluetoothService?.let {
                // Set parameters to send
                it.setRequests(paramList)

                // Callback for query and set results
                it.callback = onCompleteListener

                // Created but never invoked
                val unbindAndFinish = {
                    try {
                        unbindService(this)
                    } catch (e: Exception) {}
                    setResult(defaultRequestCode)
                    finish()
                }
            }
        }

        override fun onServiceDisconnected(arg0: ComponentName?) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }

}
