/*
 * When called with true, writes the text p2 to the register named by the first tag of the
 * activity's extraGroup. The register's getWriteData converts the text. A null result shows a
 * check-description dialog instead of queuing a request.
 */
package app.setting.callback

import app.coroutine.DialogHelper
import app.modbus.ModbusRequest
import app.modbus.WriteRegistersRequest
import strings.StringDecoder
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.ui.detail.set.BasisSetActivity
import com.zenlelia.powerinsight.R

class WriteSingleParamAction(val activity: BasisSetActivity) : (Boolean,String)->Unit {
    override fun invoke(p1: Boolean, p2: String) {
        if (!p1) return

        fun process(tags:MutableList<String>){
            // tags must hold at least one entry. An unknown tag ends the call without writing.
            val p = MyApp.config?.registers?.get(tags[0])?:return

            val p1=p.getWriteData(p2)
            if (null== p1){//非法
                DialogHelper.show(byteArrayOf(),byteArrayOf(),activity.getString(R.string.deviceparampage_password_check_description),activity.activityHelper,
                    activity.getString(R.string.deviceparampage_password_check_description),null
                )
                return
            }
            activity.service?.appendRequests(mutableListOf<ModbusRequest>(WriteRegistersRequest(
                p.address,
                p1,
                null,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                2000,
                3000
            ).apply {
                address = MyApp.shortFlag
            }))
        }

        activity.run {
            // If extraGroup or its tags list is missing, the call returns from invoke without
            // writing.
            process(extraGroup?.tags?:return)//发送
        }
    }

}
