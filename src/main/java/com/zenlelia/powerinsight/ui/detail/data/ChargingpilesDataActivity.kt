/*
 * Shows a data screen that reads groups of Modbus registers and fills the bound layout with their
 * values. When the base activity calls shouldCheckPermissions, the configured option lists are
 * split into read requests of at most 96 registers each. The activity then binds to either a Wi-Fi
 * collector service or a Bluetooth service, chosen by the current token. Once connected, the
 * service receives the shared tasks list and reports each result through its callback, which
 * copies the read values into the configured register objects. The progress dialog closes when the
 * request marked with zero retries finishes, whether it succeeded or failed.
 */
package com.zenlelia.powerinsight.ui.detail.data

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import app.databinding.StatusBinding
import app.inverter.detail.SegmentListFactory
import app.listener.ClickDispatcher
import app.message.ModbusReadFrame
import app.model.OptionList
import app.model.StringListAlt
import app.modbus.ModbusRequest
import app.modbus.ReadRegistersRequest
import strings.StringDecoder
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.service.BaseServiceK
import com.zenlelia.powerinsight.service.BluetoothServiceK
import com.zenlelia.powerinsight.service.WifiCollectorServiceK

class ChargingpilesDataActivity : BaseWhiteActivity<StatusBinding>() {

    /**
     * Filled by shouldCheckPermissions and handed to the service through setRequests, either on
     * first connection or directly when a service is already held.
     */
    val tasks: ArrayList<ModbusRequest> by lazy { ArrayList() }
    /**
     * Rebuilt on each shouldCheckPermissions call from the option lists named in the configured
     * item list; each entry becomes one or more read requests.
     */
    val selectedItems: ArrayList<OptionList> by lazy { ArrayList() }
    /**
     * Set when the service connects and reset to null on back navigation; shouldCheckPermissions
     * checks it for null to choose between binding and reusing the existing service.
     */
    var service: BaseServiceK? = null


    val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            // The binder is cast to BaseServiceK.LocalBinder, so a binder of any other type throws
            // ClassCastException here.
            service = (binder as BaseServiceK.LocalBinder).service
            service?.let { svc ->
                presenter.showMessage(getString(R.string.querying))

                // The tasks list is already built at this point, because shouldCheckPermissions
                // fills it before it starts the binding.
                svc.setRequests(tasks)
                // A channel of 0 marks a completed exchange, and any other value is handled as a
                // failed request.
                svc.callback = { request, channel, modbusRequest ->
                    LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    if (channel == 0) {
                        LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        // Only register reads carry values to copy into the configuration.
                        if (request is ReadRegistersRequest) {
                            //发送成功后更新状态数值
                            request.session?.options?.let { options ->
                                LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                // Each option name is looked up in the global register map. A
                                // parameter is read at index address minus startAddress; for
                                // example, start 100 and address 105 read from index 5 of the
                                // values. Parameters whose address lies before the start are
                                // skipped.
                                options.forEach { optionName ->
                                    MyApp.config?.registers?.get(optionName)?.let { par ->
                                        if (par.address >= request.startAddress)
                                            par.readFrom(
                                                request.values,
                                                par.address - request.startAddress
                                            )
                                    }
                                }
                            }
                            // Only the last task has retries set to 0, so the dialog closes once
                            // the final request has been answered.
                            if (request.retries == 0) {
                                if (presenter.isShowing)
                                    presenter.dismiss()

                            }
                        }
                    } else if (request is ReadRegistersRequest || request is ModbusReadFrame) {//请求失败
                        // A failing last request also ends the wait, so the dialog does not stay
                        // open.
                        if (request.retries == 0) {
                            if (presenter.isShowing)
                                presenter.dismiss()
                        }
                    }

                }


                val unbindAndFinish = {
                    try {
                        unbindService(this)
                    } catch (e: Exception) {
                    }
                    setResult(RESULT_OK)
                    finish()
                }
            }
        }


        // Only logs; the service field keeps its reference.
        override fun onServiceDisconnected(name: ComponentName?) {
            LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }

    /**
     * The first back press only closes any open dialogs. A later press clears the queued requests
     * and detaches the callback so that no result reaches the finished activity. It then unbinds
     * and closes the screen.
     */
    override fun onBackPressed() {
        if (presenter.isShowing || activityHelper.isShowing) {
            presenter.dismiss()
            activityHelper.dismiss()
        } else {
            service?.let {
                it.clearAll()
                it.callback = null
            }
            service = null
            // unbindService throws IllegalArgumentException when the connection is not currently
            // bound; the exception is swallowed so that finish still runs.
            try {
                unbindService(connection)
            } catch (e: Exception) {

            }
            finish()
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.dashboard
    }

    override fun initData(): Boolean {
        return true
    }

    /**
     * Builds the read requests and starts or reuses the service connection, and always returns
     * true.
     */
    override fun shouldCheckPermissions(): Boolean {
        selectedItems.clear()
        val config = MyApp.config
        if (config != null) {
            val menuKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            (config.namedItems[menuKey] as? StringListAlt)?.let { list ->
                if (list.tags.size >= 4) {//前4个配置数据在各种型号上固定
                    // The first four tags fill the four model slots of the binding. With fewer
                    // than four tags, both the screen and the task list are left unchanged.
                    binding.setModelSecond(config.registers[list.tags[0]])
                    binding.setModelFirst(config.registers[list.tags[1]])
                    binding.setModelThird(config.registers[list.tags[2]])
                    binding.setModelFourth(config.registers[list.tags[3]])

                    list.items?.let { a ->
                        LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        // Names with no matching option list are skipped, and repeated names add
                        // the same option list more than once.
                        a.forEach { b ->
                            config.optionLists.find { op -> op.name == b }?.let {
                                selectedItems.add(it)
                            }

                        }
                    }
                    selectedItems.forEach { o ->
                        // 假设每个选项的请求都是独立的，拆分发送
                        val addition = MyApp.shortFlag
                        // Sub-requests are appended to the list returned by the factory, so any
                        // requests it already holds are queued before them.
                        val segmentList = SegmentListFactory.newSegmentList(byteArrayOf(), byteArrayOf(), o) as ArrayList<ModbusRequest>
                        val easeInterval = 2000
                        val slop = 3000
                        // The register range is inclusive. For example, start 0 and end 199 give a
                        // count of 200, which is split into reads of 96, 96 and 8 registers at
                        // offsets 0, 96 and 192. If end is below start, no sub-request is added.
                        val count = o.end - o.start + 1
                        val SUB_REQUEST_LIMIT = 96
                        var offset = 0
                        while (offset < count) {
                            var subCount = count - offset
                            if (subCount > SUB_REQUEST_LIMIT)
                                subCount = SUB_REQUEST_LIMIT

                            val subRequest =
                                ReadRegistersRequest(o.start + offset, subCount, name = o.name, easeInterval = easeInterval, slop = slop)
                            // The session links each reply back to its option list, so the
                            // callback can find the register names.
                            subRequest.session = o
                            subRequest.address = addition
                            segmentList.add(subRequest)
                            offset += subCount
                        }
                        tasks.addAll(segmentList)
                    }
                        // Every request gets one retry except the last, whose zero value the
                        // callback uses as the finish marker.
                        tasks.forEach {
                        it.retries=1
                    }
                    tasks.lastOrNull()?.retries = 0//最后一个请求失败后直接走结束流程

                }
            }
        }
        // The first call binds, and the connection callback then sends the tasks. Later calls with
        // a live service send the list directly.
        if (service == null) {
            val token = MyApp.currentToken
            // A token equal to either decoded value selects the Wi-Fi collector service, and any
            // other token selects the Bluetooth service. BIND_AUTO_CREATE creates the service if
            // it is not already running.
            bindService(
                if (token == StringDecoder.decode(byteArrayOf(), byteArrayOf()) || token == StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    Intent(
                        this,
                        WifiCollectorServiceK::class.java
                    )
                else
                    Intent(this, BluetoothServiceK::class.java),
                connection,
                Context.BIND_AUTO_CREATE
            )
        } else {
            presenter.showMessage(getString(R.string.querying))
            service?.setRequests(tasks)
        }

        return true
    }


    override fun shouldRequestPermissions(): Boolean {
        // Back-button clicks are routed through ClickDispatcher with this activity as its target.
        binding.backButton.setOnClickListener(ClickDispatcher(this))
        return true
    }

    companion object {
        const val DEFAULT_CODE = 0

    }


}
