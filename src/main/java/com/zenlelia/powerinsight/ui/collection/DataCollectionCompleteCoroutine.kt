/*
 * Handles the outcome of one finished Modbus exchange for the data collection list screen. When
 * messageType is 0, the request is routed by its runtime type to a success handler; any other
 * value goes to the error handler. Each success handler compares the request name against decoded
 * strings to pick a branch, then updates the shared deviceList and adapter, the header labels, the
 * refresh layout and the progress presenter, or opens another activity. Several branches chain
 * further work: they queue new requests on collectorService, re-post the function tag after a
 * delay, or disconnect and show a toast once collectorService reports the last request. The
 * function suspends because the registration poll waits with delay on the caller's coroutine.
 */
package com.zenlelia.powerinsight.ui.collection

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.cache.CrcTables
import com.google.gson.reflect.TypeToken
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.bean.BasicInformation
import com.zenlelia.powerinsight.bean.DeviceInformation
import com.zenlelia.powerinsight.bean.ParamBean
import com.zenlelia.powerinsight.bean.SauResultBaseInfo
import com.zenlelia.powerinsight.bean.TcpParamBean
import com.zenlelia.powerinsight.ui.collection.timezone.TimeZoneSetActivity
import com.zenlelia.powerinsight.ui.detail.InverterDetailActivity
import com.zenlelia.powerinsight.ui.detail.InverterDetailActivityNew
import strings.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.message.ModbusFrame
import app.modbus.ModbusRequest
import app.modbus.ParamReadRequest
import app.modbus.ReadRegistersRequest
import app.ui.ParamDataLoader
import app.ui.ToastHolder
import app.ui.StringResolver

/** 单次读取操作完成*/
suspend fun DataCollectionListActivity.dataCollectionCompleteCoroutine(
    messageType: Int, request: ModbusRequest?, errorCode: Int
) {
    // Closes out a request that did not succeed. For some request names it disconnects the
    // collector; in one case it waits until collectorService.isLast() is true and then also shows
    // a completion toast. After that it ends the progress and refresh state and may show a failure
    // dialog.
    fun handleErrorCompletion() {
        if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == request?.name) {
            presenter.dismiss()
            collectorService?.disconnect()
        } else if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == request?.name) {
            if (collectorService?.isLast() == true) {
                collectorService?.disconnect()

                // The shared toast in ToastHolder is cancelled before a new one is assigned, so
                // repeated completions replace the message instead of queueing behind it.
                ToastHolder.toast?.cancel()
                ToastHolder.toast = Toast.makeText(
                    MyApp.appContext,
                    R.string.read_sn_complete,
                    Toast.LENGTH_SHORT
                )
                ToastHolder.toast?.show()
            }
        }
        // Dismissal runs whatever the name is, so the spinner is cleared even when neither name
        // above matched.
        presenter.dismiss()
        if (binding.refreshLayout.isRefreshing) {
            // The refresh layout is finished, with a 200 delay argument, only while it is still in
            // its refreshing state.
            binding.refreshLayout.finishRefresh(200, true, false)
        }
        // Requests with this name end quietly here, with no failure dialog.
        if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == request?.name) return
        val errorCodeMessages = CrcTables.instance.errorMessages
        // errorCode is looked up in the CrcTables error message map. A missing or empty entry
        // falls back to the raw number: code 7 with no entry shows "7". A found entry is treated
        // as a resource name and resolved to localized text.
        val errorName = errorCodeMessages[errorCode]
        val finalMsg =
            if (errorName.isNullOrEmpty()) {
                errorCode.toString()
            } else {
                StringResolver.getResourceString(this@dataCollectionCompleteCoroutine, errorName)
            }
        // The message is wrapped in the common failed-to-do-something format string and shown in a
        // dialog with a single OK button and no callback.
        activityHelper.showOkOnly(
            getString(
                R.string.string_common_failed_to_do_sth,
                finalMsg
            ), null
        )
        return
    }

    // Handles a ParamReadRequest; the cast relies on the type routing at the bottom of the
    // function. Both branches turn the raw register values into ParamBean entries with applyValues
    // from the request's start address, and do nothing when that returns null.
    fun handleParamUpdate() {
        val readRequest = request as ParamReadRequest
        if (readRequest.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
            val newParams =
                readRequest.applyValues(readRequest.values, readRequest.startAddress)
            if (newParams != null) {
                // Parameters are taken in groups of four per device, rounded up and capped at
                // deviceList.size. With 10 params, (10+3)/4 = 3 devices, but if only 2 devices are
                // listed the loop stops at 2, which keeps the deviceList index in range.
                val updateDeviceCount =
                    if ((newParams.size + 3) / 4 > deviceList.size) {
                        deviceList.size
                    } else {
                        (newParams.size + 3) / 4
                    }
                for (i in 0 until updateDeviceCount) {
                    val information =
                        deviceList[i]
                    // Only the first entry of each group of four is used, as that device's comms
                    // success rate; for i = 2 that is newParams[8]. Rounding up keeps i*4 below
                    // newParams.size.
                    information.commsSucessRate = newParams[i * 4].value
                }
                // A full data set change is signalled because any number of rows may have been
                // updated.
                adapter?.notifyDataSetChanged()
            }
        } else if (readRequest.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
            val newParams =
                readRequest.applyValues(readRequest.values, readRequest.startAddress)
            if (newParams != null) {
                if (newParams.isNotEmpty()) {
                    val paramBean = newParams[0]
                    // The prompt is raised on the main dispatcher in lifecycleScope, so it is tied
                    // to the activity's lifecycle.
                    lifecycleScope.launch(Dispatchers.Main) {
                        // A null value maps to the sentinel -2000, so a missing value and a read
                        // value of -2000 both lead to the prompt; any other value shows nothing.
                        val value = if (paramBean.value == null) -2000 else paramBean.value!!.toInt()
                        if (value == -2000) {
                            activityHelper.showWithButtons(
                                getString(R.string.time_zone_settings),
                                null,
                                getString(R.string.no_settings_time_zone)
                            ) { isOk ->
                                if (isOk) {
                                    // 跳转到时区设置界面
                                    val intent = Intent(
                                        this@dataCollectionCompleteCoroutine,
                                        TimeZoneSetActivity::class.java
                                    )
                                    // The time zone screen is started with requestCodeSafety, the
                                    // same request code the inverter detail screens below use, so
                                    // its result comes back under that code.
                                    startActivityForResult(
                                        intent,
                                        requestCodeSafety
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // Handles a ReadRegistersRequest, relying on the same type routing for the cast; only the
    // first branch whose decoded name matches runs.
    fun handleRegisterReadResult() {
        val readRequest = request as ReadRegistersRequest
        when (readRequest.name) {
            //读取通讯成功率
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                deviceList.forEachIndexed { index, information ->
                    val startAddress = (information.devNum.toInt() - 1) * 2 + 401
                    // endAddress is the last register covered by this read; a start of 401 with
                    // quantity 6 ends at 406.
                    val endAddress =
                        readRequest.startAddress + (readRequest.quantity - 1)
                    //如果对应的设备在对应的地址范围内，则更新对应通讯成功率
                    if (startAddress >= readRequest.startAddress && startAddress <= endAddress) {
                        val paramBean =
                            ParamBean()
                        paramBean.addrlen = 1
                        paramBean.type =
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        // offset indexes readRequest.values relative to the read's start. Device
                        // register 405 in a read starting at 401 uses values[4] and values[5] as
                        // the two shorts decoded by the one-off ParamBean.
                        val offset = startAddress - readRequest.startAddress
                        val commsSucessRate = paramBean.getValue(
                            readRequest.values.slice(offset until offset + 2).toShortArray()
                        )
                        information.commsSucessRate = commsSucessRate
                        // Only that one row is refreshed, leaving the other rows untouched.
                        adapter?.notifyItemRangeChanged(index, 1)
                    }
                }
            }

            // The register values are decoded into scaledValue from index 0. The device is then
            // matched by comparing its devNum, as a Short, with the request's slave address.
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                readRequest.apply {
                    scaledValue.readFrom(readRequest.values, 0)

                    // find returns the first match or null. With null, the safety flag update is
                    // skipped, but the last-request check below still runs.
                    val currentBean = deviceList.find {
                        it.devNum.toShort() == readRequest.address
                    }
                    currentBean?.let {
                        // A parameter template is loaded from a decoded asset name, and the entry
                        // whose name equals the device's protocol identifier, ignoring case, is
                        // chosen.
                        val syncParamTemplate =
                            ParamDataLoader.loadParams(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                this@dataCollectionCompleteCoroutine
                            )
                        val firstOrNull =
                            syncParamTemplate.firstOrNull { item ->
                                it.devInfo.protocolIdentifier?.equals(item.name, true) == true
                            }
                        // isHasSafetyPara is 1 when the read text differs from the template value
                        // and 0 when they are equal. A missing template entry compares as null, so
                        // it gives 1 unless the read text is null too.
                        currentBean.isHasSafetyPara =
                            if (firstOrNull?.value != scaledValue.valueText) 1 else 0
                    }
                    // When collectorService reports the last queued request, progress is
                    // dismissed, the connection dropped and the completion toast shown, as in the
                    // error path.
                    if (collectorService?.isLast() == true) {
                        presenter.dismiss()
                        collectorService?.disconnect()
                        ToastHolder.toast?.cancel()
                        ToastHolder.toast = Toast.makeText(
                            MyApp.appContext,
                            R.string.read_sn_complete,
                            Toast.LENGTH_SHORT
                        )
                        ToastHolder.toast?.show()
                    }
                }
            }

            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                // Progress is dismissed and the connection closed before parsing, so the collector
                // is released even when the model cannot be read.
                presenter.dismiss()
                //读取完成，断开连接
                collectorService?.disconnect()
                // A false result from readFrom means the values could not be parsed, and the
                // handler returns without opening a detail screen.
                if (!stringRecord.readFrom(readRequest.values, 0)) return
                collectorService?.disconnect()
                val model = stringRecord.valueText
                // The slave address is passed twice, once as a one-byte array and once as its
                // original value.
                val address = byteArrayOf(readRequest.address.toByte())
                val intent =
                    Intent(
                        this@dataCollectionCompleteCoroutine,
                        InverterDetailActivity::class.java
                    )
                //是否加载新的详情页面
                val models = CrcTables.instance.newModelList
                // The newer detail activity is chosen when the model text contains any entry of
                // the CrcTables newModelList; an empty list keeps InverterDetailActivity.
                var isNew =
                    models.any { item ->
                        model.contains(item)
                    }
                if (isNew) {
                    intent.setClass(
                        this@dataCollectionCompleteCoroutine,
                        InverterDetailActivityNew::class.java
                    )
                }
                intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), model)
                intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), address)
                intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), readRequest.address)
                // An int extra from this activity's own launching intent is forwarded, defaulting
                // to 4 when it was not supplied.
                intent.putExtra(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    this@dataCollectionCompleteCoroutine.intent.getIntExtra(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        4
                    )
                )

                this@dataCollectionCompleteCoroutine.startActivityForResult(
                    intent,
                    requestCodeSafety
                )
            }
        }
    }

    // Handles ModbusFrame responses, whose payload resolveParams turns into TcpParamBean name and
    // value pairs. It suspends because the registration poll branch waits with delay.
    suspend fun handleModbusSuccess() {
        val readRequest = request as ModbusFrame
        when (readRequest.name) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                val newParams: List<TcpParamBean> = readRequest.resolveParams()
                // Basic information is expected as JSON at index 5, so at least six params are
                // needed. A parse failure is swallowed, and basicInformation keeps its previous
                // value.
                if (newParams.size > 5) {
                    try {
                        basicInformation = MyApp.jsonConfig.fromJson(
                            newParams[5].value,
                            BasicInformation::class.java
                        )
                    } catch (e: Exception) {
                    }
                    basicInformation?.sauInfo?.model?.let { model ->
                        try {
                            // The model string, with a decoded substring removed, is used as a
                            // resource name for the first label. If resolving it throws, a decoded
                            // fallback text is shown instead.
                            binding.firstLabel.text =
                                StringResolver.getResourceString(
                                    this@dataCollectionCompleteCoroutine,
                                    model.replace(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                                )
                        } catch (e: Exception) {
                            binding.firstLabel.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        }
                    }
                    binding.spanTitle.text = basicInformation?.sauInfo?.model ?: ""
                    binding.spanSecond.text = basicInformation?.sauInfo?.sn ?: ""
                    // The fourth label shows the version of the first software entry, or empty
                    // text when the information is null.
                    binding.spanFourth.text =
                        basicInformation?.softwareInfos?.get(0)?.version ?: ""
                    // A device count of 0 means no device rows will follow, so progress and
                    // refresh end here. Otherwise the device list branch ends them when its last
                    // index arrives.
                    val count = basicInformation?.sauInfo?.devCount
                    if (count != null) {
                        if (count.toInt() == 0) {
                            presenter.dismiss()
                            val refreshLayout = binding.refreshLayout
                            if (refreshLayout.isRefreshing) {
                                refreshLayout.finishRefresh(200, true, false)
                            }
                        }
                        binding.spanThird.text = count
                    } else {
                        binding.spanThird.text = ""
                    }
                }
            }

            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                val newParams: List<TcpParamBean> = readRequest.resolveParams()
                // Only a response with exactly five params is handled. Index 2 holds the
                // registration state, and a value of 3 counts as registered.
                if (newParams != null && newParams.size == 5) {
                    val value = newParams[2].value
                    val registerState = value?.toInt()
                    if (registerState == null || registerState != 3) {
                        // selectedIndex counts the polls. Each state other than 3 adds one. Once
                        // the count exceeds 30 the user is told registration failed; before that,
                        // the coroutine waits 3 seconds and re-posts the function tag. Starting
                        // from 0, that means about 30 retries, or roughly 90 seconds of waiting.
                        selectedIndex++
                        if (selectedIndex > 30) {
                            presenter.dismiss()
                            activityHelper.showOkOnly(getString(R.string.register_failed), null)
                            return
                        }
                        //等待3秒再次发送查询
                        delay(3000)
                        DataCollectionListActivity.postFunctionTag(this@dataCollectionCompleteCoroutine)
                        return
                    }
                    presenter.dismiss()
                    collectorService?.disconnect()
                    // If the current token equals a decoded value, confirming the dialog restarts
                    // collection with itemList and clears the device rows. Otherwise the dialog
                    // adds a note about not being logged in and closes the activity.
                    if (MyApp.currentToken == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                        activityHelper.showOkOnly(
                            getString(
                                R.string.register_correctly
                            )
                        ) {
                            presenter.showMessage(getString(R.string.data_loading))
                            collectorService?.setRequests(itemList)
                            deviceList.clear()
                            adapter?.notifyDataSetChanged()
                        }
                    } else {
                        activityHelper.showOkOnly(
                            getString(
                                R.string.register_correctly
                            ) + getString(
                                R.string.no_login_register_correctly
                            )
                        ) {
                            finish()
                        }
                    }
                }
            }

            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                // This name carries no payload to parse and simply triggers the next step.
                DataCollectionListActivity.postFunctionTag(this@dataCollectionCompleteCoroutine)
            }

            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                // The first param holds JSON for SauResultBaseInfo<Int>, and the TypeToken keeps
                // the generic type for Gson. A result of 0 means success; null or any other value
                // does nothing here.
                val resultInfo: SauResultBaseInfo<Int> = MyApp.jsonConfig.fromJson(
                    readRequest.resolveParams()[0].value,
                    object : TypeToken<SauResultBaseInfo<Int>>() {}.type
                )
                val result = resultInfo.result
                if (result != null && result == 0) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        activityHelper.showOkOnly(getString(R.string.complete_collection)) {
                            // The callback is cleared and the service reference dropped before
                            // unbinding, so no later completions reach this activity. An unbind
                            // failure, such as when the service is not bound, is ignored.
                            collectorService?.callback = null
                            collectorService = null
                            try {
                                unbindService(serviceConnection)
                            } catch (e: Exception) {
                            }
                            // RESULT_OK tells the calling screen that collection finished.
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                    }
                }
            }

            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                var devNum = ""
                var deviceCount = 0
                // The params are processed in order as named entries. One name sets devNum for the
                // device entries that follow, one sets deviceCount, and one carries an index that
                // triggers the completion checks.
                readRequest.resolveParams().forEach {
                    if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == it.name) {
                        devNum = it.value
                    } else if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == it.name) {
                        val information = MyApp.jsonConfig.fromJson(
                            it.value,
                            DeviceInformation::class.java
                        )
                        // Devices are de-duplicated by serial number. A repeat is skipped with
                        // return@forEach, which moves on to the next param without leaving the
                        // handler.
                        val isExists =
                            deviceList.any { item ->
                                item.devInfo.sn == information.devInfo.sn
                            }
                        if (isExists) return@forEach
                        // New rows start with a decoded placeholder rate and the devNum most
                        // recently seen before them.
                        information.commsSucessRate = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        information.devNum = devNum
                        deviceList.add(information)
                        adapter?.notifyDataSetChanged()

                    } else if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == it.name) {
                        // An index value of 0 clears the existing rows and refreshes the adapter.
                        if (it.value.toInt() == 0) {
                            deviceList.clear()
                            adapter?.notifyDataSetChanged()
                        }
                        // Reaching index deviceCount - 1, such as 4 of 5 devices, ends progress
                        // and refresh and schedules the rate polling. If the count entry has not
                        // yet appeared, deviceCount is still 0, so any non-negative index passes
                        // this check.
                        if (it.value.toInt() >= deviceCount - 1) {
                            presenter.dismiss()
                            val refreshLayout = binding.refreshLayout
                            if (refreshLayout.isRefreshing) {
                                refreshLayout.finishRefresh(200, true, false)
                            }

                            // The rate requests are built on the IO dispatcher after a 1 second
                            // delay, separately from this handler's own flow.
                            lifecycleScope.launch(Dispatchers.IO) {
                                //延迟1秒
                                delay(1000)
                                //发送读取通讯成功率请求，连续的地址合并为一个请求
                                var startAddress = 0
                                //记录地址的长度
                                var addrLen = 0
                                //保存发送的请求队列
                                val requestList: ArrayList<ModbusRequest> =
                                    ArrayList<ModbusRequest>()
                                // Consecutive devNums are merged into one read. Devices 1, 2 and 3
                                // give addresses 401, 403 and 405, which become one request of
                                // length 6. A gap, such as 401 followed by 407, flushes a read of
                                // 401 with length 2 and starts a new run at 407. The first run's
                                // start is taken while startAddress is still 0.
                                deviceList.forEach { item ->
                                    val address = (item.devNum.toInt() - 1) * 2 + 401
                                    if (startAddress == 0) {
                                        startAddress = address
                                    }
                                    if (address == startAddress + addrLen) {
                                        addrLen += 2
                                    } else {
                                        val request = ReadRegistersRequest(
                                            startAddress, addrLen,
                                            null,
                                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                            2000, 2000
                                        )
                                        request.address = 0
                                        requestList.add(request)
                                        startAddress = address
                                        addrLen = 2
                                    }
                                }
                                // The last open run is flushed after the loop; startAddress is
                                // still 0 here only when deviceList is empty.
                                if (startAddress != 0) {
                                    val request = ReadRegistersRequest(
                                        startAddress,
                                        addrLen,
                                        null,
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                        2000, 2000
                                    )
                                    request.address = 0
                                    requestList.add(request)
                                }
                                // 列表为空时不发送
                                if (requestList.size > 0) collectorService?.setRequests(
                                    requestList
                                )

                            }

                        }
                    } else if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == it.name) {
                        deviceCount = it.value.toInt()
                    }
                }
            }

        }
        return
    }

    // 0 表示成功，其它值按失败处理
    when (messageType) {
        // Each request type has its own handler; a null request or any other type matches no
        // branch, and nothing happens.
        0 -> {
            when (request) {
                is ModbusFrame -> handleModbusSuccess()
                is ParamReadRequest -> handleParamUpdate()
                is ReadRegistersRequest -> handleRegisterReadResult()
            }
        }

        else -> {
            handleErrorCompletion()
        }
    }
}
