/*
 * Runs an inverter update screen over a bound Bluetooth service, with update progress held in one
 * LiveData. Binding starts in shouldCheckPermissions. Once the service connects, it receives the
 * pendingItems list and the resultHandler callback, and it reports each finished request back
 * through that callback. The handler posts UI changes to the main thread, disconnects the service
 * and may store a LogUploadBean row. Progress values drive the action button text through two
 * observers, and a confirmed close or back press ends in disconnectAndFinish.
 */
package com.zenlelia.powerinsight.ui.detail.update

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.view.WindowManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.bean.LogUploadBean
import com.zenlelia.powerinsight.service.BaseServiceK
import com.zenlelia.powerinsight.service.BluetoothServiceK
import com.tencent.mmkv.MMKV
import app.databinding.LoadingStateBinding
import app.inverter2.InverterUpdateClickListener
import app.inverter2.InverterUpdateObserver
import strings.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.modbus.ModbusRequest
import app.modbus.PollingRequest
import java.io.File
import java.util.ArrayList

class InverterUpdateActivityNew : BaseWhiteActivity<LoadingStateBinding>() {
    /**
     * Lazy, so the list is first created when onServiceConnected reads it to hand it to the
     * service.
     */
    private val pendingItems = lazy { ArrayList<ModbusRequest>() }
    var bluetoothService: BluetoothServiceK? = null
    /**
     * Set from the picked path in onActivityResult; its name goes into the log row.
     */
    @JvmField var selectedFile: File? = null
    /**
     * Recorded as is in the log row built by resultHandler.
     */
    var fileSize: Long = 0
    val progressBar get() = binding.progress

    private inner class BluetoothConnection : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, binder: IBinder) {
            // The cast expects a BaseServiceK.LocalBinder whose service is a BluetoothServiceK;
            // any other binder throws ClassCastException here.
            bluetoothService = (binder as BaseServiceK.LocalBinder).service as BluetoothServiceK
            bluetoothService?.apply {
                // As soon as the service is bound, it gets the request list and the result
                // callback.
                setRequests(pendingItems.value)
                callback = resultHandler

                // created but never invoked
                val unbindAndFinish = {
                    try {
                        this@InverterUpdateActivityNew.unbindService(this@BluetoothConnection)
                    } catch (e: Exception) {
                    }
                    setResult(this@InverterUpdateActivityNew.defaultRequestCode)
                    finish()
                }
            }
        }

        /**
         * bluetoothService is not reset here; only disconnectAndFinish clears it.
         */
        override fun onServiceDisconnected(name: ComponentName) {}
    }

    private val serviceConnection = BluetoothConnection()
    /**
     * Starts at DEFAULT_CODE (0). Values above 0 make close and back ask for confirmation, and 5
     * is set when the update completes.
     */
    @JvmField val progress = MutableLiveData(DEFAULT_CODE)
    /**
     * Called by the service with the request, a result code where 0 means success, and an ignored
     * third value; UI work is launched on Dispatchers.Main.
     */
    private val resultHandler: (ModbusRequest?, Int, Int) -> Unit =
        { request, result, _ ->
            if (result == 0) {
                // Only a PollingRequest with this name counts as the finishing step; other
                // successful requests change nothing on screen but still reach the disconnect and
                // log steps below.
                if (request is PollingRequest && request.name == StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    lifecycleScope.launch(Dispatchers.Main) {
                        // setValue notifies the observers synchronously, so the end_update text
                        // they set is replaced by start_update on the next line.
                        progress.value = 5
                        binding.action.text = getString(R.string.start_update)
                        binding.title.isEnabled = true
                        binding.action.isEnabled = true
                        // Only confirming the dialog returns RESULT_OK and closes the screen.
                        activityHelper.showOkOnly(getString(R.string.wait_inverter_restart)) {
                            if (it) {
                                setResult(RESULT_OK, null)
                                finish()
                            }
                        }
                    }
            } else {
                // resetUpdateButton puts progress back to 0, so close and back stop asking for
                // confirmation afterwards.
                lifecycleScope.launch(Dispatchers.Main) {
                    resetUpdateButton()
                    val s = getString(R.string.update_failed)
                    activityHelper.showOkOnly(s, null)
                }
            }

            bluetoothService?.disconnect()

            if (MyApp.state < 2)
                MyApp.database.logUploadDao().insert(
                    LogUploadBean(
                        null,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        fileSize,
                        System.currentTimeMillis(),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        selectedFile?.name.orEmpty(),
                        "",
                        if (result == 0) 1 else 0,
                        MMKV.defaultMMKV().decodeString(StringDecoder.decode(byteArrayOf(), byteArrayOf())).orEmpty()
                    )
                )
        }

    override fun getLayoutId() = R.layout.loading_state

    /**
     * Returns true without loading anything; the screen is set up in the two permission hooks
     * below.
     */
    override fun initData(): Boolean {
        return true
    }

    override fun shouldCheckPermissions(): Boolean {
        // BIND_AUTO_CREATE creates the service if needed; onServiceConnected is called later, not
        // inside this call.
        bindService(
            Intent(this@InverterUpdateActivityNew, BluetoothServiceK::class.java),
            serviceConnection,
            Context.BIND_AUTO_CREATE
        )
        return true
    }

    override fun shouldRequestPermissions(): Boolean {
        // Both extras are read as Serializable and cast to String, so a value of any other type
        // throws here.
        val description = intent.getSerializableExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as String?
        val time = intent.getSerializableExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as String?

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // A null description and an empty one both show an empty label.
        if (description.isNullOrEmpty()) binding.item2.text = ""
        else binding.item2.text = description
        binding.item4.text = time ?: ""
        binding.item7.text = MyApp.shortFlag.toString()

        binding.close.setOnClickListener {
            // Above 0 means an update is running, so closing asks first; at 0 the screen closes at
            // once.
            if (progress.value!! > 0) {
                activityHelper.showCancelOk(getString(R.string.wait_update_end)) {
                    if (it) disconnectAndFinish()
                }
            } else disconnectAndFinish()
        }
        // Each listener gets this activity and a number that selects its role; the behaviour lives
        // in InverterUpdateClickListener.
        binding.title.setOnClickListener(InverterUpdateClickListener(this, 1))
        binding.action.setOnClickListener(InverterUpdateClickListener(this, 2))
        // Both observers run on every progress change, in the order they were registered.
        progress.observe(this, InverterUpdateObserver(this, 0))
        progress.observe(this, Observer<Int> {
            binding.action.apply {
                // Only values 1 to 3 show a percentage. For example, 2 shows the update_progress
                // text then " 2%", 4 falls to start_update, and 5 shows end_update.
                text = if (it > 0 && it < 4) {
                    buildString {
                        append(getString(R.string.update_progress))
                        append(" ")
                        append(it)
                        append("%")
                    }
                } else {
                    if (it == 5) getString(R.string.end_update) else getString(R.string.start_update)
                }
            }
        })
        return true
    }

    /**
     * Returns the screen to idle; it sets the LiveData value directly and touches views, so it
     * must run on the main thread.
     */
    fun resetUpdateButton() {
        binding.action.text = getString(R.string.start_update)
        binding.title.isEnabled = true
        binding.action.isEnabled = true
        progress.value = DEFAULT_CODE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only requestCode 278 with RESULT_OK is handled; any other result is ignored.
            278 -> if (resultCode == Activity.RESULT_OK) {
                // If the extra is missing, the previous selection stays as it was.
                data?.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.let {
                    selectedFile = File(it)
                    selectedFile!!.length()
                    binding.item1.text = selectedFile!!.name
                    // Picking a new file sets progress back to idle.
                    progress.value = DEFAULT_CODE
                    // leftovers of a debug log
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    selectedFile?.path
                    LogUtils.level
                }
            }
        }
    }

    override fun onBackPressed() {
        // Same rule as the close button, with a null progress treated as idle.
        if ((progress.value ?: 0) > 0) activityHelper.showCancelOk(getString(R.string.wait_update_end)) {
            if (it) disconnectAndFinish()
        } else disconnectAndFinish()
    }

    private fun disconnectAndFinish() {
        // The requests and callback are cleared before unbinding so the service no longer calls
        // back into the finishing activity.
        bluetoothService?.setRequests(arrayListOf())
        bluetoothService?.callback = null
        bluetoothService = null
        // unbindService throws if the connection is not bound; the exception is swallowed so
        // finish still runs.
        try {
            unbindService(serviceConnection)
        } catch (e: Exception) {
        }
        finish()
    }

    companion object {
        /**
         * The idle progress value.
         */
        const val DEFAULT_CODE = 0x0000
    }
}
