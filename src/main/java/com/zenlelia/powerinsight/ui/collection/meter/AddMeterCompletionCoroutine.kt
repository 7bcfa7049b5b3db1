/*
 * Handles the outcome of a finished parameter request for the add-meter screen, choosing what to
 * do from label and the request's name. When label is 0 and the event is a TcpParamRequest, the
 * JSON in its first parameter is parsed into the SauResultBaseInfo shape that the matched name
 * expects. The result then either shows a success or error dialog, fills the activity's devModels,
 * or fills its serialPorts. Any other label dismisses the presenter on the main thread and shows a
 * failure dialog built from errorCode.
 */
package com.zenlelia.powerinsight.ui.collection.meter

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import app.cache.CrcTables
import com.google.gson.reflect.TypeToken
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.bean.DevModelBean
import com.zenlelia.powerinsight.bean.SauResultBaseInfo
import com.zenlelia.powerinsight.bean.SerialPortBean
import strings.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.message.TcpParamRequest
import app.modbus.ModbusRequest
import app.ui.StringResolver

class AddMeterCompletionCoroutine(
    val label: Int,
    val event: ModbusRequest?,
    val activity: AddMeterActivity,
    val errorCode: Int
) {

  /**
   * A label of 0 returns before the failure path, so the failure dialog appears only for other
   * labels; a label of 0 with an event that is not a TcpParamRequest does nothing.
   */
  suspend operator fun invoke() {
    val _event: ModbusRequest?
    val name: String?
    // 0: a request finished and its answer is handled; otherwise the communication failed with errorCode
    if (label == 0) {
      _event = event
      if (_event is TcpParamRequest) {
        name = _event.name
        // Branches are tried in order and only the first whose decoded name equals name runs; an
        // unmatched name falls to the empty else.
        when (name) {
          StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
            activity.presenter.dismiss()
            val dataJson = _event.resolveParams()[0].value
            val result = try {
              MyApp.jsonConfig.fromJson<Any>(
                dataJson,
                object : TypeToken<SauResultBaseInfo<Int>>() {}.type
              ) as SauResultBaseInfo<Int>?
            } catch (e: Exception) {
              null
            }
            // A parse exception, a null object or a null result field all become -1 and lead to
            // the error dialog, while any other value, for example 0, counts as success.
            val communicationStatus = result?.result ?: -1
            if (communicationStatus == -1) {
              activity.activityHelper.showOkOnly(
                  activity.getString(R.string.meter_communication_error),
                  null
              )
            } else {
              activity.activityHelper.showOkOnly(
                  activity.getString(R.string.set_param_success)
              ) {
                // RESULT_OK is set and the screen closed only after the user confirms the success
                // dialog.
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
              }
            }
          }

          StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
            val dataJson1 = _event.resolveParams()[0].value
            var result: SauResultBaseInfo<ArrayList<DevModelBean>>? = null
            try {
              result = MyApp.jsonConfig.fromJson(
                  dataJson1,
                  object : TypeToken<SauResultBaseInfo<ArrayList<DevModelBean>>>() {}.type
              )
            } catch (e: Exception) {
            }
            val dataJson2 = result?.result
            // If parsing fails, devModels keeps its previous value, and this branch never
            // dismisses the presenter.
            if (dataJson2 != null) {
              activity.devModels = dataJson2
            }
          }

          StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
            val dataJson3 = _event.resolveParams()[0].value
            var result: SauResultBaseInfo<ArrayList<SerialPortBean>>? = null
            try {
              result = MyApp.jsonConfig.fromJson(
                  dataJson3,
                  object : TypeToken<SauResultBaseInfo<ArrayList<SerialPortBean>>>() {}.type
              )
            } catch (e: Exception) {

            }
            val dataJson4 = result?.result
            if (dataJson4 != null) {
              activity.serialPorts = dataJson4
              // The presenter is dismissed only when the port list parsed, so it stays shown if
              // parsing fails.
              activity.lifecycleScope.launch(Dispatchers.Main) {
                activity.presenter.dismiss()
              }
            }
          }
          else -> {}
        }
      }
      return
    }
    activity.lifecycleScope.launch(Dispatchers.Main) {
      activity.presenter.dismiss()
      // Falls back to the bare code when no message is mapped or the message is empty, so code 5
      // with no entry shows "5".
      var msg = CrcTables.instance.errorMessages[errorCode]
      if (msg == null || msg.isEmpty()) {
        msg = errorCode.toString()
      } else {
        msg = StringResolver.getResourceString(activity, msg)
      }
      activity.activityHelper.showOkOnly(
          activity.getString(
              R.string.failed_communicate_device,
              msg
          ),
          null
      )
    }
  }

}
