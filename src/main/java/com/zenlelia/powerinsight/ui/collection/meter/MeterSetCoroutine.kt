/*
 * Handles replies to parameter requests on the meter settings screen, choosing a branch by
 * comparing the reply's name text. A nonzero flag tracks the progress and failures of a request
 * batch, while flag 0 parses a JSON result from the reply's first parameter through
 * MyApp.jsonConfig and updates the screen. On failure the matching parameter's resolved name goes
 * into the activity's builder and a code is stored before computeTipsShow runs, so those fields
 * carry state from one call to the next. Most branches first dismiss the presenter dialog.
 */
package com.zenlelia.powerinsight.ui.collection.meter

import android.app.Activity.RESULT_OK
import strings.StringDecoder
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.bean.DeviceIdBean
import com.zenlelia.powerinsight.bean.GetDataValueResult
import com.zenlelia.powerinsight.bean.SauResultBaseInfo
import com.google.gson.reflect.TypeToken
import app.message.TcpParamRequest
import app.modbus.ModbusRequest
import app.ui.StringResolver

/**
 * Events that are null or not a TcpParamRequest, and names that match no branch, leave the
 * activity unchanged.
 */
suspend fun MeterSetActivity.meterSetCoroutine(flag: Int, event: ModbusRequest?, mainCount:Int){
    if (flag != 0) {
        if (event is TcpParamRequest) {
             if (event.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                var count = collectorService?.currentIndex() ?: 0
                // The dialog closes only once the collector's index reaches the last request; with
                // 5 requests that is index 4 or above. With no collector service the index counts
                // as 0.
                if (count >= requests.size-1) {
                    if(presenter.isShowing){
                        presenter.dismiss()
                    }
                }
            }else if (event.name.startsWith(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                presenter.dismiss()
                var code = 0
                try {
                    // The address is the integer after the first split point; a missing part or
                    // non-numeric text throws and keeps 0.
                    code = event.name.split(StringDecoder.decode(byteArrayOf(), byteArrayOf()))[1].toInt()
                } catch (e: java.lang.Exception) {
                    // code stays 0 when no address can be read from the text
                }
                // When no item has this address, or it has no name, empty text is appended.
                builder.append( items.find { it.param.startaddr == code }?.param?.name?.let { StringResolver.getResourceString(this, it) } ?: "" )
                // In this mode the failure code is the caller's mainCount, not a value from the
                // reply.
                this.code = mainCount
                computeTipsShow(event)
            }
        }
    } else {
        if (event is TcpParamRequest) {
            if (event.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                presenter.dismiss()
                val sauResultBaseInfo: SauResultBaseInfo<Int?> = MyApp.jsonConfig.fromJson(event.resolveParams()[0].value, object :
                    TypeToken<SauResultBaseInfo<Int?>?>() {}.type
                )
                // A missing result is treated like -1, so it also reports failure.
                if ((sauResultBaseInfo.result ?: -1) == -1) {
                    activityHelper.showOkOnly(getString(R.string.set_param_fail), null)
                }else {
                    // RESULT_OK is set and the screen closes only from the dialog's callback,
                    // after the user confirms.
                    activityHelper.showOkOnly(getString(R.string.set_param_success)){
                        setResult(RESULT_OK)
                        finish()
                    }
                }
            }
            else if (event.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                presenter.dismiss()
                val sauResultBaseInfo: SauResultBaseInfo<GetDataValueResult?> = MyApp.jsonConfig.fromJson(event.resolveParams()[0].value, object :
                    TypeToken<SauResultBaseInfo<GetDataValueResult?>?>() {}.type
                )
                var result: GetDataValueResult? = sauResultBaseInfo.result
                // A missing result and a zero totalResult both count as a failed read.
                if ((result?.totalResult ?: 0) == 0) {
                    activityHelper.showOkOnly(getString(R.string.get_param_fail), null)
                }else {
                    // Each read value is converted by param.getValue and stored on the item with
                    // the same start address; values whose dataId matches no item are dropped.
                    result?.readDatas?.forEach {dataDto->
                        items.find { it.param.startaddr == dataDto.dataId }
                            ?.apply { param.value = param.getValue(dataDto.dataValue) }
                    }
                }

            }
            else if (event.name.startsWith(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                var code = 0
                try {
                    code = event.name.split(StringDecoder.decode(byteArrayOf(), byteArrayOf()))[1].toInt()
                } catch (e: java.lang.Exception) {
                    // code stays 0 when no address can be read from the text
                }
                val sauResultBaseInfo: SauResultBaseInfo<Int?>? = MyApp.jsonConfig.fromJson(event.resolveParams()[0].value, object :
                    TypeToken<SauResultBaseInfo<Int?>?>() {}.type
                )
                // Any result other than 0, including a missing one, counts as failure, stored as
                // -1 when absent.
                if (sauResultBaseInfo?.result != 0) {
                    builder.append( items.find { it.param.startaddr == code }?.param?.name?.let { StringResolver.getResourceString(this, it) } ?: "" )
                    this.code = sauResultBaseInfo?.result ?: -1
                } else {
                    // On success the pending newValue for that address is cleared.
                    items.find { it.param.startaddr == code }?.newValue = null
                }
                computeTipsShow(event)
            }
            else if (event.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                presenter.dismiss()
                val sauResultBaseInfo: SauResultBaseInfo<*> = MyApp.jsonConfig.fromJson(event.resolveParams()[0].value, object : TypeToken<SauResultBaseInfo<DeviceIdBean?>?>() {}.type)
                // A missing result leaves the second text field unchanged.
                val id: DeviceIdBean? = (sauResultBaseInfo.result as DeviceIdBean?)
                id?.apply {
                    binding.secondText.setText(devId.toString())
                }
            }
        }
    }
}
