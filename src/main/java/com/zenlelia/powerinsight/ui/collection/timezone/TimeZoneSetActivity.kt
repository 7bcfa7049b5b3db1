/*
 * Shows and changes a device time zone through a bound WifiCollectorServiceK. initData queues one
 * read request in paramList, and shouldCheckPermissions binds the service. When the service
 * connects, it gets completeListener as its callback and is handed paramList. A successful read
 * turns the stored value into a time zone name shown as the hint. A successful write sends
 * paramList again so the value is read back, and any failure dismisses the presenter and opens an
 * error dialog.
 */
package com.zenlelia.powerinsight.ui.collection.timezone

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.lifecycleScope
import app.cache.CrcTables
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.bean.ParamBean
import com.zenlelia.powerinsight.bean.SendFc16JsonBean
import com.zenlelia.powerinsight.bean.TimeZoneBean
import com.zenlelia.powerinsight.service.BaseServiceK
import com.zenlelia.powerinsight.service.WifiCollectorServiceK
import app.databinding.ItemRightTextBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.message.ModbusWriteMultipleFrame
import app.modbus.ModbusRequest
import app.modbus.ParamReadRequest
import app.modbus.WriteRegistersRequest
import strings.StringDecoder
import app.dialog2.IndexedListDialog
import app.timezone2.LoadTimeZoneListCoroutine
import app.timezone2.SendTimeZoneAction
import app.timezone2.TimeZoneSelectAction
import app.ui.ModbusRequestFactory
import app.ui.StringResolver

/**
 * 时区设置
 */
class TimeZoneSetActivity : BaseWhiteActivity<ItemRightTextBinding>() {
    /**
     * The action button does nothing while this is null; once set, it goes to SendTimeZoneAction
     * after the user confirms.
     */
    var selectedTimeZone: TimeZoneBean? = null
    var collectorService: WifiCollectorServiceK? = null // 服务

    /**
     * Holds the read request built in initData; it is resubmitted unchanged after each successful
     * write.
     */
    private val paramList: ArrayList<ModbusRequest> by lazy { ArrayList() }
    /**
     * Its displayName entries fill the selection dialog in list order, and its value fields are
     * matched against the value read from the device.
     */
    val timeZoneList: ArrayList<TimeZoneBean> by lazy { ArrayList() }


    /**
     * A code of 0 means success; any other code takes the error branch, which uses result to pick
     * the message.
     */
    private val completeListener: (request: ModbusRequest?, code: Int, result: Int) -> Unit = task@{ request, code, result ->
        if (code == 0) {
            if (request is ParamReadRequest) {
                // The name check picks out the time zone read among any other read requests that
                // complete.
                if (request.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                    collectorService?.clearAll()

                    // A null or empty list from applyValues leaves the hint unchanged.
                    request.applyValues(request.values, request.startAddress)?.let {
                        if (it.isNotEmpty()) {
                            // 当前时区Id
                            LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it[0].value)

                            // View changes go to the main dispatcher because the service invokes
                            // this listener.
                            lifecycleScope.launch(Dispatchers.Main) {
                                // 将value 转换成message
                                binding.rightText.hint = timeZoneList
                                    .firstOrNull { timeZoneBean -> timeZoneBean.value == (it[0].value?.toInt() ?: -1) }
                                    ?.run {
                                        // Takes the first space-separated token of the matched
                                        // displayName and removes two substrings. A null register
                                        // value becomes -1, and when no bean matches, a fixed
                                        // fallback string is shown.
                                        displayName.split(" ")[0]
                                            .replace(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                                            .replace(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                                    }
                                    ?: StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            }
                        }
                    }
                }
            } else if (request is WriteRegistersRequest || request is ModbusWriteMultipleFrame) {
                // Only the time zone write triggers the read-back below.
                if (request?.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                    lifecycleScope.launch {
                        // Reading the register again refreshes the hint with the value just
                        // written.
                        collectorService?.setRequests(paramList)
                    }

                    lifecycleScope.launch(Dispatchers.Main) {
                        // Clearing the text lets the refreshed hint show through.
                        binding.rightText.text = ""
                    }
                }
            }
        } else {
            lifecycleScope.launch(Dispatchers.Main) {
                presenter.dismiss()
                // Result 2 gets its own dialog, and pressing OK leaves the screen through
                // onBackPressed.
                if (result == 2) {
                    activityHelper.showOkOnly(getString(R.string.crc_error)) {
                        onBackPressed()
                    }
                } else {
                    // For other results, a null or empty message entry falls back to the number.
                    // For example, result 5 with no entry puts "5" into the failure text.
                    val e = CrcTables.instance.errorMessages[result]
                    val error = if (e.isNullOrEmpty()) {
                        result.toString()
                    } else {
                        StringResolver.getResourceString(this@TimeZoneSetActivity, e)
                    }

                    val msg = getString(R.string.string_common_failed_to_do_sth, error)
                    activityHelper.showOkOnly(msg, null)
                }
            }
        }
    }


    inner class WifiServiceConnection : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, iBinder: IBinder) {
            // 绑定成功
            // 从onBind返回中获取service
            collectorService = (iBinder as BaseServiceK.LocalBinder).service as WifiCollectorServiceK?

            val unbindAndFinish: () -> Unit = {
                try {
                    this@TimeZoneSetActivity.unbindService(this)
                } catch (e: Exception) {
                }

                setResult(defaultRequestCode)
                finish()
            }

            // 设置监听
            if (collectorService != null) {
                // The callback is assigned before the requests are submitted, so completions of
                // this read reach completeListener.
                collectorService?.apply {
                    callback = completeListener
                    setRequests(paramList)
                }
            }
        }

        // 断开连接
        override fun onServiceDisconnected(name: ComponentName) {
            // Only logs; collectorService keeps its reference until onBackPressed clears it.
            LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }

    private val serviceConnection: ServiceConnection = WifiServiceConnection()

    override fun onBackPressed() {
        // Detaching the callback first stops later completions from updating this finishing
        // activity.
        collectorService?.apply {
            callback = null
        }
        collectorService = null
        // Exceptions from unbinding are ignored, so the screen still finishes.
        try {
            this@TimeZoneSetActivity.unbindService(serviceConnection)
        } catch (e: Exception) {
        }

        finish()
    }

    override fun shouldCheckPermissions(): Boolean {
        // 连接服务
        val startIntent = Intent(this, WifiCollectorServiceK::class.java)
        // BIND_AUTO_CREATE creates the service if it is not running; the rest of the setup
        // continues in onServiceConnected.
        bindService(startIntent, serviceConnection, BIND_AUTO_CREATE) // 绑定服务

        return true
    }

    override fun shouldRequestPermissions(): Boolean {
        binding.closeButton.setOnClickListener { onBackPressed() }
        // The confirmation dialog opens only after a time zone has been selected.
        binding.actionButton.setOnClickListener {
            selectedTimeZone?.let { activityHelper.showCancelOk(getString(R.string.sync_tips) + "?", SendTimeZoneAction(this, it)) }
        }

        binding.rightText.setOnClickListener {
            // The dialog's title comes from the screen's title view.
            IndexedListDialog(this).showIndexedList(
                binding.titleView.text.toString(), ArrayList(timeZoneList.map { it.displayName }), TimeZoneSelectAction(this)
            )
        }
        return true
    }

    // 初始化参数类
    override fun initData(): Boolean {
        // The list is loaded on the IO dispatcher, off the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            LoadTimeZoneListCoroutine(this@TimeZoneSetActivity).load()
        }

        run {
            // The request is built from the JSON of a bean that has only functionTag set.
            val bean = SendFc16JsonBean()
            bean.functionTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            paramList.add(ModbusRequestFactory.buildReadRequest(
                    MyApp.jsonConfig.toJson(bean), this@TimeZoneSetActivity
            ))
        }

        return true
    }

    companion object {
        private const val INITIAL_VALUE = 0
    }

    override fun getLayoutId(): Int = R.layout.item_right_text
}
