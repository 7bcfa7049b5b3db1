/*
 * Turns the reply to one ModbusRequest into updates on a SAUAntiReverseActivity, choosing a branch
 * from rw and from the TcpParamRequest name. When rw is 0, a name equal to one decoded string
 * carries JSON values that are copied into the activity's paramItems by start address, or it
 * raises a no-data dialog. A name starting with a decoded prefix carries an integer code for one
 * address. Code 0 clears that item's pending value. Any other code appends the item's name to
 * textBuilder and stores the code in selectedCode. With any other rw, the first name only
 * dismisses the presenter. The prefixed name records the item name and the constructor's value.
 * Each prefixed branch ends in computeTipsShow, which reads the shared textBuilder and
 * selectedCode.
 */
package com.zenlelia.powerinsight.ui.collection.talnonix

import strings.StringDecoder
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.bean.GetDataValueResult
import com.zenlelia.powerinsight.bean.SauResultBaseInfo
import com.zenlelia.powerinsight.bean.TcpParamBean
import app.coroutine.DialogHelper
import app.message.TcpParamRequest
import app.modbus.ModbusRequest
import app.ui.StringResolver

/**
 * value is read only in the last branch (rw not 0, prefixed name), where it becomes selectedCode
 * instead of a code parsed from the reply.
 */
class SAUAntiReverseResultContinuation(
    private val rw: Int,
    private val event: ModbusRequest,
    private val activity: SAUAntiReverseActivity,
    private val value: Int
) {

    /**
     * Each branch first checks that event is a TcpParamRequest, so any other ModbusRequest passes
     * through with no effect.
     */
    suspend fun handleResult() {
        if (this.rw == 0) {
            if ((this.event is TcpParamRequest) && ((this.event as TcpParamRequest).name == StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ))
            ) {
                activity.presenter.dismiss()
                // Only the first resolved parameter is used; it is cast to TcpParamBean, whose
                // value is the JSON text parsed below.
                val value1 = event.resolveParams()[0]
                val jsonValue = (value1 as TcpParamBean).value

                val baseResult: SauResultBaseInfo<GetDataValueResult> =
                    MyApp.jsonConfig.fromJson<SauResultBaseInfo<GetDataValueResult>>(
                        jsonValue,
                        GetDataValueResultTypeToken().type
                    )

                // A null result or a null totalResult counts as 0, so a reply with no usable data
                // shows the dialog and leaves every item untouched.
                if ((baseResult.result?.totalResult ?: 0) == 0) {
                    val tipsDialog = activity.activityHelper
                    val message = activity.getString(R.string.allItemHaveNoData)
                    DialogHelper.show(
                        byteArrayOf(),
                        byteArrayOf(),
                        message,
                        tipsDialog,
                        message,
                        null
                    )
                } else {
                    // Each entry goes to the first item whose startaddr equals its dataId, through
                    // getValue. For example, dataId 40 updates only the item at startaddr 40, and
                    // entries with no matching item are skipped.
                    baseResult.result?.readDatas?.forEach {
                        activity.paramItems.firstOrNull { item ->
                            item.param.startaddr == it.dataId
                        }?.let { item ->
                            item.param.value = item.param.getValue(it.dataValue)
                        }
                    }
                }
            } else {
                if (this.event is TcpParamRequest && (this.event as TcpParamRequest).name.startsWith(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                ) {
                    // address after the delimiter; stays 0 when missing or malformed
                    val i =
                        try {
                            // Only the piece right after the first delimiter is parsed; text after
                            // a second delimiter is ignored.
                            Integer.parseInt(
                                (this.event as TcpParamRequest).name.split(
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                )[1]
                            )
                        } catch (_: Exception) {
                            0
                        }
                    // SauResultIntegerTypeToken makes result a nullable Int, so a missing result
                    // stays null.
                    var bean =
                        MyApp.jsonConfig.fromJson<SauResultBaseInfo<Int>>(
                            ((this@SAUAntiReverseResultContinuation.event as TcpParamRequest).resolveParams()[0] as TcpParamBean).value,
                            SauResultIntegerTypeToken().type
                        )
                    val resultResultValue = bean?.result
                    // Only an exact 0 counts as done. A null result falls to the else branch,
                    // where selectedCode becomes -1; a result of 3 gives selectedCode 3.
                    if (resultResultValue != null && resultResultValue == 0) {
                        activity.paramItems.firstOrNull {
                            it.param.startaddr == i
                        }?.let {
                            it.newValue = null
                        }
                    } else {
                        // If no item has this address, or its name is null, an empty string is
                        // appended and textBuilder keeps its content.
                        activity.textBuilder.append(
                            activity.paramItems.firstOrNull {
                                it.param.startaddr == i
                            }?.param?.name?.let {
                                StringResolver.getResourceString(activity, it)
                            } ?: "")
                        activity.selectedCode = bean?.result ?: -1
                    }
                    // Runs after both outcomes, so it sees the textBuilder and selectedCode just
                    // set.
                    activity.computeTipsShow(this.event)
                }
            }
        } else if ((this.event is TcpParamRequest) && ((this.event as TcpParamRequest).name == StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ))) {
            // The dismiss call is guarded by isShowing only here; the other branches call it
            // directly.
            if (activity.presenter.isShowing) {
                activity.presenter.dismiss()
            }
        } else {
            if (this.event is TcpParamRequest && (this.event as TcpParamRequest).name.startsWith(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            ) {

                activity.presenter.dismiss()
                // address after the delimiter; stays 0 when missing or malformed
                val i =
                    try {
                        Integer.parseInt(
                            (this.event as TcpParamRequest).name.split(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            )[1]
                        )
                    } catch (_: Exception) {
                        0
                    }
                activity.textBuilder.append(
                    activity.paramItems.firstOrNull {
                        it.param.startaddr == i
                    }?.param?.name?.let {
                        StringResolver.getResourceString(activity, it)
                    } ?: "")
                activity.selectedCode = this.value
                activity.computeTipsShow(this.event)
            }
        }
    }

}
