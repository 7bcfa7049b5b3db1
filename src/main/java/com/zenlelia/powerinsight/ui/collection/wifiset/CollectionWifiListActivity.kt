/*
 * Lists the Wi-Fi access points reported by a bound WifiCollectorServiceK and lets the user pick
 * one to configure. Binding the service leads to WifiServiceConnection.onServiceConnected, which
 * clears the service, posts a scan request over EventBus and installs scanHandler as the service
 * callback. scanHandler branches on the request name and its int argument: it shows the returned
 * list, retries the scan or sendFc16 once a second, or finishes. retryCount is shared by both
 * retry loops and reset only when the first result branch reads 0. An OK result from
 * CollectionWifiSetActivity is handed back to the caller and this screen closes.
 */
package com.zenlelia.powerinsight.ui.collection.wifiset

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.header.ClassicsHeader
import app.message.TcpParamRequest
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.bean.SauResultBaseInfo
import com.zenlelia.powerinsight.bean.SendFc16JsonBean
import com.zenlelia.powerinsight.bean.TcpParamBean
import com.zenlelia.powerinsight.bean.WifiScanReport
import com.zenlelia.powerinsight.service.BaseServiceK
import com.zenlelia.powerinsight.service.WifiCollectorServiceK
import app.network.EventMsg
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.collection.list.FunctionParamsBuilder.createFunctionParams
import app.collection.list.ParamsPoster.postParams
import app.adapter.WifiScanAdapter
import org.greenrobot.eventbus.EventBus
import strings.StringDecoder
import app.databinding.RefreshListBinding3
import app.modbus.ModbusRequest

class CollectionWifiListActivity :
    BaseWhiteActivity<RefreshListBinding3>() {

    companion object {
        const val defaultCode = 0

        /**
         * Creates a fresh SendFc16JsonBean, fills its parameter map with four fixed entries (the
         * last being 1), and posts an EventMsg carrying the bean's JSON through the object
         * postParams returns; scanHandler calls it after a 0 result and on each retry.
         */
        fun sendFc16(activity: CollectionWifiListActivity) {
            val params = SendFc16JsonBean()
            val data = createFunctionParams(byteArrayOf(), byteArrayOf(), params)
            data[StringDecoder.decode(byteArrayOf(), byteArrayOf())] =
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            data[StringDecoder.decode(byteArrayOf(), byteArrayOf())] =
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            data[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = Any()
            data[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = 1
            val request = postParams(MyApp.jsonConfig, data, params)
                request.post(EventMsg(StringDecoder.decode(byteArrayOf(), byteArrayOf()), MyApp.jsonConfig.toJson(params)))
        }
    }

    private var collectorService: WifiCollectorServiceK? = null
    /**
     * Raised before every startWifiScan, so each scan request carries a new value.
     */
    private var sequence = 0
    /**
     * Counts consecutive failed attempts across both the scan retry and the sendFc16 retry paths.
     */
    private var retryCount = 0

    /**
     * The adapter holds this same list instance, so it must be edited in place, never reassigned.
     */
    private val apInfoList: ArrayList<WifiScanReport.ApInfo> by lazy { ArrayList<WifiScanReport.ApInfo>() }
    val adapter: WifiScanAdapter by lazy { WifiScanAdapter(apInfoList, this) }

    /**
     * Installed as the service callback once the service connects; each UI step is launched on
     * Dispatchers.Main, so it runs on the main thread whatever thread invokes the callback.
     */
    private val scanHandler: (ModbusRequest?, Int, Int) -> Unit = { request, intValue, _ ->
        if (intValue == 0) {
            if (request is TcpParamRequest) {
                val s = request.name
                if (s == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    // Takes the first resolved parameter and casts it to TcpParamBean; an empty
                    // list or another type throws.
                    val param = request.resolveParams().get(0)
                    val string = (param as TcpParamBean).value
                    val settings = MyApp.jsonConfig.fromJson<SauResultBaseInfo<*>>(
                        string, IntegerResultTypeToken().type
                    )
                    // A null result makes isAp false, so it takes the dismiss-and-finish path.
                    val a4 = settings.result as Int?
                    val isAp = a4 == 0
                    // Only a result of exactly 0 resets retryCount and sends sendFc16; any other
                    // value closes the screen.
                    if (isAp) {
                        retryCount = 0
                        sendFc16(this)
                    } else {
                        lifecycleScope.launch(Dispatchers.Main) {
                            this@CollectionWifiListActivity.presenter.dismiss()
                            this@CollectionWifiListActivity.finish()
                        }
                    }
                } else if (s == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val settings = request.resolveParams().get(0)
                    val message = (settings as TcpParamBean).value
                    val data = MyApp.jsonConfig.fromJson<SauResultBaseInfo<*>>(
                            message, WifiScanReportResultTypeToken().type
                        )
                    // A null result or null apInfos counts as empty through orEmpty and falls into
                    // the retry branch.
                    val apInfos = (data.result as WifiScanReport?)?.apInfos
                    if (apInfos.orEmpty().isNotEmpty()) {
                        lifecycleScope.launch(Dispatchers.Main) {
                            presenter.dismiss()
                            // Cleared and refilled rather than replaced, because the adapter was
                            // built around apInfoList itself.
                            apInfoList.clear()
                            apInfoList.addAll(apInfos!!)
                            adapter.notifyDataSetChanged()
                            presenter.dismiss()
                        }
                    } else {
                        // Incremented before the check: starting from 0, empty answers 1 to 11
                        // each schedule another scan, and the 12th finishes the activity.
                        retryCount++
                        if (retryCount < 12) {
                            // The one-second delay runs in lifecycleScope, so a pending retry is
                            // cancelled if the activity is destroyed first.
                            lifecycleScope.launch {
                                delay(1000)
                                withContext(Dispatchers.Main) {
                                    startWifiScan()
                                }
                            }
                        } else {
                            lifecycleScope.launch(Dispatchers.Main) {
                                presenter.dismiss()
                                finish()
                            }
                        }
                    }
                }
            }
        } else if (request is TcpParamRequest) {

            // A non-zero int argument for this request name is treated as completion: the screen
            // returns RESULT_OK and closes.
            if (request.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                lifecycleScope.launch(Dispatchers.Main) {
                    presenter.dismiss()
                    setResult(RESULT_OK)
                    finish()
                }
            } else if (request.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                // Shares retryCount with the scan branch, so empty scans earlier in the session
                // leave fewer sendFc16 retries before the screen gives up.
                retryCount++
                if (retryCount < 12) {
                    lifecycleScope.launch {
                        delay(1000)
                        withContext(Dispatchers.Main) {
                            sendFc16(this@CollectionWifiListActivity)
                        }
                    }
                } else {
                    lifecycleScope.launch(Dispatchers.Main) {
                        presenter.dismiss()
                        finish()
                    }
                }
            }
        }
    }

    override fun initData(): Boolean {
        return true
    }

    /**
     * Binds WifiCollectorServiceK with BIND_AUTO_CREATE; the first scan starts only when the
     * connection callback arrives.
     */
    override fun shouldCheckPermissions(): Boolean {
        val service = Intent(this, WifiCollectorServiceK::class.java)
        bindService(service, serviceConnection, Context.BIND_AUTO_CREATE)
        return true
    }

    override fun shouldRequestPermissions(): Boolean {
        // Routed through onBackPressed so the callback is detached and the service unbound before
        // finishing.
        binding.backButton.setOnClickListener {
            onBackPressed()
        }
        binding.refreshLayout?.run {
            val headerView = ClassicsHeader(this@CollectionWifiListActivity)
            headerView.setEnableLastTime(false)
            setRefreshHeader(headerView)
            // The refresh header is told to close after 2000 ms, independently of when the scan
            // answer arrives.
            setOnRefreshListener { layout ->
                layout.finishRefresh(2000, true, true)
                startWifiScan()
            }
        }
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(
                this@CollectionWifiListActivity, LinearLayoutManager.VERTICAL,
                false
            )
            adapter = this@CollectionWifiListActivity.adapter
            // While the list is empty the subtitle text is shown instead, and tapping it starts a
            // new scan.
            setEmptyView(binding.subtitleText)
        }
        // Passes the chosen network's ssid and encryptMode to the setup screen; its result comes
        // back through onActivityResult.
        adapter.onItemClick = {
            val data = Intent(this@CollectionWifiListActivity, CollectionWifiSetActivity::class.java)
            data.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), it.ssid)
            //加密类型
            data.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), it.encryptMode)
            startActivityForResult(data, 250)
        }
        binding.subtitleText.setOnClickListener {
            startWifiScan()
        }
        binding.titleText.setOnClickListener {
            startWifiScan()
        }
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.refresh_list_3
    }

    /**
     * Any RESULT_OK is forwarded with its data and closes this screen; the request code is not
     * checked.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            setResult(resultCode, data)
            finish()
        }
    }

    override fun onBackPressed() {
        // Detaching the callback first means the service no longer holds scanHandler after this
        // screen leaves.
        collectorService?.callback = null
        collectorService = null
        try {
            // unbindService throws if the connection is not currently bound; that exception is
            // ignored.
            unbindService(serviceConnection)
        } catch (e: Exception) {
        }
        this@CollectionWifiListActivity.finish()
    }

    /**
     * Stops the refresh animation only if one is running; a null refreshLayout throws here.
     */
    override fun onConnectionLost() {
        if (binding.refreshLayout!!.isRefreshing) binding.refreshLayout?.finishRefresh(
            200,
            true,
            false
        )
    }

    /**
     * Builds the parameter map, stores its JSON in fc16Bean.params, then posts the serialized bean
     * as an EventMsg on the default EventBus; the progress message shown here stays up until
     * scanHandler dismisses it.
     */
    fun startWifiScan() {
        val fc16Bean = SendFc16JsonBean()
        val data = createFunctionParams(byteArrayOf(), byteArrayOf(), fc16Bean)
        data[StringDecoder.decode(byteArrayOf(), byteArrayOf())] =
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        data[StringDecoder.decode(byteArrayOf(), byteArrayOf())] =
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Pre-increment: with sequence at 0 the first request carries 1, the next 2.
        data[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = ++sequence
        data[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = 1
        fc16Bean.params = MyApp.jsonConfig.toJson(data)
        presenter.showMessage(getString(R.string.wifi_modechk))
        val message = EventMsg(StringDecoder.decode(byteArrayOf(), byteArrayOf()), MyApp.jsonConfig.toJson(fc16Bean))
        EventBus.getDefault().post(message)
    }

    /**
     * Created with the activity, so it exists before shouldCheckPermissions binds with it and
     * onBackPressed unbinds with it.
     */
    private val serviceConnection = WifiServiceConnection(this)

    /**
     * Nested in the activity, so it can set the private collectorService and read the private
     * scanHandler.
     */
    private class WifiServiceConnection(
        private val activity: CollectionWifiListActivity
    ) : ServiceConnection {

        override fun onServiceDisconnected(name: ComponentName) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }

        override fun onServiceConnected(name: ComponentName, binder: IBinder?) {
            // Throws if the binder is null or is not a BaseServiceK.LocalBinder holding a
            // WifiCollectorServiceK.
            activity.collectorService = (binder as BaseServiceK.LocalBinder).service as WifiCollectorServiceK
            activity.collectorService?.let {
                // Service state is cleared before the first scan of this session, and the callback
                // is attached just after the request is posted.
                it.clearAll()
                activity.startWifiScan()
                it.callback = activity.scanHandler
                val unbindAndFinish: () -> Unit = {
                    try {
                        activity.unbindService(this)
                    } catch (e: Exception) {
                    }
                    activity.setResult(activity.defaultRequestCode)
                    activity.finish()
                }
            }
        }
    }


}
