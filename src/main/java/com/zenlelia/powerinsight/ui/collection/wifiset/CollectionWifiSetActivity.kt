/*
 * Shows a form with account, password and address fields and binds to WifiCollectorServiceK to
 * carry out the setting. shouldRequestPermissions reads wifiName and mode from the intent, adjusts
 * which layouts are visible and wires the listeners. shouldCheckPermissions then binds the
 * service. Once the service connects, its callback is set to connectHandler, which moves each
 * reply onto the main thread and passes it to a completion helper chosen by flag and response.
 * Leaving through back clears that callback and unbinds before finishing.
 */
package com.zenlelia.powerinsight.ui.collection.wifiset

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.gson.reflect.TypeToken
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.bean.SauResultBaseInfo
import com.zenlelia.powerinsight.bean.TcpParamBean
import com.zenlelia.powerinsight.service.BaseServiceK
import com.zenlelia.powerinsight.service.WifiCollectorServiceK
import app.databinding.InputFormBinding2
import strings.StringDecoder
import app.ui.NotificationHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import wifi.listeners.CollectionWifiSetCheckedListener
import wifi.listeners.CollectionWifiSetClickListener
import app.message.TcpParamRequest
import app.modbus.ModbusRequest

class CollectionWifiSetActivity : BaseWhiteActivity<InputFormBinding2>() {

    /**
     * Null when the intent has no such extra, and in that case the password layout is made
     * visible.
     */
    @JvmField
    var wifiName: String? = null
    @JvmField
    var collectorService: WifiCollectorServiceK? = null
    /**
     * Stays -1 when the extra is absent. A value of 0, equal to defaultMode, hides the account
     * layout.
     */
    @JvmField
    var mode = -1

    override fun getLayoutId(): Int {
        return R.layout.activity_collection_wifi_set
    }

    /**
     * Reads the intent extras, sets layout visibility and wires every view listener, then returns
     * true unconditionally.
     */
    override fun shouldRequestPermissions(): Boolean {

        wifiName = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        mode = intent.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1)

        if (wifiName == null) {
            binding.passwordLayout.visibility = View.VISIBLE
        }

        if (mode == 0) {
            binding.accountLayout.visibility = View.GONE
        }

        // The visibility button gets tag 0 and the submit button tag 1.
        // CollectionWifiSetClickListener receives the activity and that number.
        binding.visibilityButton.setOnClickListener(
            CollectionWifiSetClickListener(this, 0)
        )

        binding.optionGroup.setOnCheckedChangeListener(
            CollectionWifiSetCheckedListener(this)
        )

        binding.accountInput.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?, start: Int, before: Int, count: Int
                ) {
                }

                // Strips characters that are not allowed from the entered text
                override fun afterTextChanged(s: Editable?) {
                    val result = s.toString().replace(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        "",
                    ).replace(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        "",
                    ).replace(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        "",
                    ).replace(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        "",
                    ).replace(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        "",
                    ).replace(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        "",
                    )
                    // Rewrites only when something was removed, because setText fires this watcher
                    // again. Example: one stripped substring makes result shorter, so the text is
                    // replaced and the cursor moves to the end. On the re-entry nothing changes,
                    // so the check ends the loop.
                    if (result != s.toString()) {
                        binding.accountInput.setText(result)
                        binding.accountInput.setSelection(result.length)
                    }
                }
            }
        )

        binding.submitButton.setOnClickListener(
            CollectionWifiSetClickListener(this, 1)
        )

        return true
    }

    /**
     * When b is true, shows the root layout and enables the three address fields with resource
     * hints. When false, hides it, disables them and blanks both text and hints, so no earlier
     * values stay behind.
     */
    fun setInputsEnabled(
        b: Boolean,
    ) {
        with(binding) {
            if (b) {
                rootLayout.visibility = View.VISIBLE
                fieldInput2.isEnabled = true
                fieldInput1.isEnabled = true
                fieldInput3.isEnabled = true
                // By their hints, fieldInput2 holds the IP, fieldInput1 the netmask and
                // fieldInput3 the route.
                fieldInput2.hint = getString(R.string.placeholder_ip)
                fieldInput1.hint = getString(R.string.placeholder_netmask)
                fieldInput3.hint = getString(R.string.placeholder_route)
            } else {
                rootLayout.visibility = View.GONE
                fieldInput2.isEnabled = false
                fieldInput1.isEnabled = false
                fieldInput3.isEnabled = false
                fieldInput2.setText("")
                fieldInput1.setText("")
                fieldInput3.setText("")
                fieldInput2.hint = ""
                fieldInput1.hint = ""
                fieldInput3.hint = ""
            }
        }
    }

    /**
     * BIND_AUTO_CREATE creates the service if needed. The binding result arrives later in
     * WifiServiceConnection.
     */
    override fun shouldCheckPermissions(): Boolean {
        val intent = Intent(this, WifiCollectorServiceK::class.java)
        bindService(intent, serviceConnection, BIND_AUTO_CREATE)
        return true
    }

    /**
     * Detaches connectHandler first, so the service keeps no reference into the closing activity.
     * unbindService throws when the connection is no longer bound, for example on a second call,
     * and the empty catch absorbs that.
     */
    private fun onBack() {
        collectorService?.let {
            it.callback = null
        }
        collectorService = null
        try {
            unbindService(serviceConnection)
        } catch (_: Exception) {
        }

        finish()
    }

    override fun initData(): Boolean {
        return true
    }

    /**
     * Sends the system back action through onBack instead of the default handling.
     */
    override fun onBackPressed() {
        onBack()
    }

    class WifiServiceConnection(private val activity: CollectionWifiSetActivity) : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder?) {
            // The cast succeeds only for the in-process LocalBinder. Any other binder type throws
            // ClassCastException.
            val binder: BaseServiceK.LocalBinder = iBinder as BaseServiceK.LocalBinder
            activity.collectorService = binder.service as WifiCollectorServiceK
            activity.collectorService?.let { service ->
                NotificationHelper.showForegroundNotification(service, activity.getString(R.string.wifi_connect_start))
                // From here on, the service reports each response to connectHandler.
                service.callback = activity.connectHandler

                // Unbinds from the service and closes the screen with the result code
                val callback: () -> Unit = {
                    try {
                        activity.unbindService(this)
                    } catch (_: Exception) {
                    }

                    activity.setResult(activity.defaultRequestCode)

                    activity.finish()
                }
            }
        }

        /**
         * Only logs. collectorService and its callback are left as they were.
         */
        override fun onServiceDisconnected(componentName: ComponentName?) {
            LogUtils.e(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }

    /**
     * The service calls this with a request, a flag and a function code. Flag 0 dismisses the
     * progress UI and may then inspect a TcpParamRequest. Any other flag shows an error keyed by
     * func. Each UI step runs on Dispatchers.Main in lifecycleScope, so it executes on the main
     * thread and is cancelled once the activity is destroyed.
     */
    val connectHandler: (ModbusRequest?, Int, Int) -> Unit = { request: ModbusRequest?, flag: Int, func: Int ->
        if (flag == 0) {
            lifecycleScope.launch(Dispatchers.Main) {
                WifiSetCompleteDismiss(this@CollectionWifiSetActivity)
            }
            if (request is TcpParamRequest) {
                if (request.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                    // Takes the first resolved parameter as a TcpParamBean and parses its JSON
                    // value with the shared Gson config into SauResultBaseInfo<Int?>. An empty
                    // parameter list throws here.
                    val string = (request.resolveParams()[0] as TcpParamBean).value
                    val result = MyApp.jsonConfig.fromJson<SauResultBaseInfo<Int?>>(
                        string,
                        object : TypeToken<SauResultBaseInfo<Int?>>() {}.type
                    ).result
                    // A result of exactly 0 leads to WifiSetCompleteErrorDialog. Any other value,
                    // for example 1 or null, leads to WifiSetCompleteFailureToast.
                    if (result != null && result == 0) {
                        lifecycleScope.launch(Dispatchers.Main) {
                            WifiSetCompleteErrorDialog(this@CollectionWifiSetActivity)
                        }
                    } else {
                        lifecycleScope.launch(Dispatchers.Main) {
                            WifiSetCompleteFailureToast(this@CollectionWifiSetActivity)
                        }
                    }
                }
            }
        } else {
            lifecycleScope.launch(Dispatchers.Main) {
                WifiSetCompleteErrorCode(
                    func,
                    this@CollectionWifiSetActivity,
                )
            }
        }
    }

    /**
     * Created during construction, so it exists before shouldCheckPermissions passes it to
     * bindService and before onBack unbinds it.
     */
    val serviceConnection: ServiceConnection = WifiServiceConnection(this)

    companion object {
        // Equals the mode value that hides the account layout.
        const val defaultMode = 0
    }
}
