/*
 * Reads a time zone setting from a device over a bound Bluetooth service, shows it as a hint, and
 * sends the read again after a write. initData loads the time zone list on a background coroutine
 * and fills paramList with the read requests. Binding happens in shouldCheckPermissions, and
 * clicks are wired in shouldRequestPermissions. On connection the service gets listener as its
 * callback and paramList as its requests. Results come back through listener, which updates the
 * view on the main dispatcher or shows an error dialog.
 */
package com.zenlelia.powerinsight.ui.welmero.timezone

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.lifecycleScope
import app.cache.CrcTables
import app.databinding.ItemRightTextBinding
import app.message.ModbusWriteMultipleFrame
import app.modbus.ModbusRequest
import app.modbus.ParamReadRequest
import app.modbus.WriteRegistersRequest
import app.timezone.loadTimeZoneList
import app.timezone.TimeZoneClickListener
import app.ui.ParamDataLoader
import app.ui.StringResolver
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.bean.TimeZoneBean
import com.zenlelia.powerinsight.service.BaseServiceK
import com.zenlelia.powerinsight.service.BluetoothServiceK
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import strings.StringDecoder

class BleTimeZoneSetActivity : BaseWhiteActivity<ItemRightTextBinding>() {
    
    var selectedTimeZone: TimeZoneBean? = null
    /**
     * Every use goes through a safe call, so calls before connection or after onBackPressed clears
     * it do nothing.
     */
    var bluetoothService: BluetoothServiceK? = null
    /**
     * The same list object is given to the service on connection and again after a successful
     * write.
     */
    private val paramList by lazy { arrayListOf<ModbusRequest>() }
    /**
     * Searched by value to turn the device's number into a display name.
     */
    val timeZones by lazy { arrayListOf<TimeZoneBean>() }
    
    override fun getLayoutId(): Int = R.layout.item_right_text
    
    /**
     * BIND_AUTO_CREATE creates the service if it is not running, and the method always returns
     * true.
     */
    override fun shouldCheckPermissions(): Boolean {
        bindService(Intent(this, BluetoothServiceK::class.java), serviceConnection, BIND_AUTO_CREATE)
        return true
    }
    
    override fun shouldRequestPermissions(): Boolean {
        // The index passed to TimeZoneClickListener is what tells the three views apart.
        binding.closeButton.setOnClickListener(TimeZoneClickListener(this, 0))
        binding.actionButton.setOnClickListener(TimeZoneClickListener(this, 1))
        binding.rightText.setOnClickListener(TimeZoneClickListener(this, 2))
        return true
    }
    
    override fun initData(): Boolean {
        // Load timezone list
        lifecycleScope.launch(Dispatchers.IO) {
            // This runs asynchronously, so the list may still be loading when initData returns.
            loadTimeZoneList(this@BleTimeZoneSetActivity)
        }
        
        // Build param segments
        val segments: ArrayList<ModbusRequest>? = ParamDataLoader.buildSegments(StringDecoder.decode(byteArrayOf(), byteArrayOf()), this)
        
        // When buildSegments returns null, paramList stays empty.
        if (segments != null) {
            paramList.addAll(segments)
        }
        
        return true
    }
    
    // Service callback: request, result status (0 = success) and error code
    val listener: (ModbusRequest?, Int, Int) -> Unit = { request, bluetoothErrorCode, errorCode ->
            if (bluetoothErrorCode == 0) {
                // Only read and write requests whose names match are handled, and any other
                // successful result is ignored.
                if (request is ParamReadRequest) {
                    if (request.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                        // The link is closed as soon as the matching read succeeds, before its
                        // value is parsed.
                        bluetoothService?.disconnect()
                        
                        val paramValue = request.params[0].value
                        LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + paramValue)
                        
                        // Only the first model that applyValues builds from the raw values and
                        // start address is used.
                        val paramModels = request.applyValues(request.values, request.startAddress)
                        
                        if (paramModels != null && paramModels.size > 0) {
                            val paramModel = paramModels[0]
                            LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + paramModel.value)
                            
                            // Because the update runs in lifecycleScope, it is cancelled once the
                            // activity is destroyed.
                            lifecycleScope.launch(Dispatchers.Main) {
                                val paramValueStr = paramModel.value
                                // For example, a value of "8" becomes 8 and picks the first zone
                                // whose value is 8. A null value becomes -1, which matches only a
                                // zone whose value is -1.
                                val selectedTz = timeZones.firstOrNull { tz: TimeZoneBean ->
                                    tz.value == (paramValueStr?.toInt() ?: -1)
                                }
                                // The hint uses the first space-separated word of the display name
                                // with two substrings removed. If no zone matched, a fallback
                                // string is used instead.
                                binding.rightText.hint = selectedTz?.displayName
                                    ?.split(" ")
                                    ?.get(0)
                                    ?.replace(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                                    ?.replace(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                                    ?: StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            }
                        }
                    }
                } else if ((request is WriteRegistersRequest || request is ModbusWriteMultipleFrame) &&
                    request.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())
                ) {
                    // After a successful write, the same read requests are queued again so the
                    // stored value is read back.
                    bluetoothService?.setRequests(paramList)
                    lifecycleScope.launch(Dispatchers.Main) {
                        binding.rightText.setText("")
                    }
                }
            } else {
                lifecycleScope.launch(Dispatchers.Main) {
                    progressDialog.dismiss()
                    // Code 2 shows a connection-break message, and tapping OK leaves through
                    // onBackPressed.
                    if (errorCode == 2) {
                        activityHelper.showOkOnly(getString(R.string.connect_error_request_break_off3)) {
                            onBackPressed()
                        }
                    } else {
                        var errorMessage = ""
                        // Any other code is looked up in the error table. A missing or empty entry
                        // shows the bare number, so code 5 with no entry reads "5" inside the
                        // set-failed message.
                        val errors = CrcTables.instance.errorMessages
                        val data = errors[errorCode]
                        if (data.isNullOrEmpty()) {
                            errorMessage = errorCode.toString()
                        } else {
                            errorMessage = data
                            // The table entry is treated as a key and resolved to display text.
                            errorMessage = StringResolver.getResourceString(this@BleTimeZoneSetActivity, errorMessage)
                        }
                        val errorMessage1 = getString(R.string.app_set_failed_info, errorMessage)
                        activityHelper.showOkOnly(errorMessage1, null)
                    }
                }
            }
        }
    
    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
            // The binder must be a BaseServiceK.LocalBinder holding a BluetoothServiceK, otherwise
            // the casts throw.
            bluetoothService = (service as BaseServiceK.LocalBinder).service as BluetoothServiceK
            
            bluetoothService?.let { bs ->
                bs.callback = listener
                // The callback is set before the requests are queued so that their results reach
                // listener.
                bs.setRequests(paramList)
                
                // Unbinds and closes the screen with the current result code
                val finishScreen = {
                    try {
                        unbindService(this)
                    } catch (e: Exception) {
                    }
                    setResult(defaultRequestCode)
                    finish()
                }
            }
        }
        
        override fun onServiceDisconnected(className: ComponentName?) {
            // Only logs, and bluetoothService keeps its reference.
            LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }
    
    override fun onBackPressed() {
        // Clearing the callback first stops late results from touching this activity.
        bluetoothService?.callback = null
        bluetoothService = null
        try {
            unbindService(serviceConnection)
        } catch (e: Exception) {
            // Service already unbound
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // This also runs after onBackPressed has already unbound, and the exception thrown
            // then is swallowed.
            unbindService(serviceConnection)
        } catch (e: Exception) {
            // Service already unbound
        }
    }
}
