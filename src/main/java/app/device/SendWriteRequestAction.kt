/*
 * Sends one register write to address 40800, with data taken from getWriteData on a
 * ScaledNumberValue at that same address, and sets the request's address field to MyApp.shortFlag.
 */
package app.device

import app.model.ScaledNumberValue
import app.modbus.WriteRegistersRequest
import strings.StringDecoder
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.ui.detail.drycontact.DryContactActivity

class SendWriteRequestAction(private val activity: DryContactActivity) : Function0<Unit> {

    override fun invoke() {
        val request = WriteRegistersRequest(
            40800,
            ScaledNumberValue(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                40800,
                "",
                true,
                null,
                1.0,
                0,
                null
            ).run {
                this.getWriteData(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            },
            null,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            2000,
            3000
        ).apply { address = MyApp.shortFlag }
        // With a null service the safe call skips sending, so the write is dropped.
        activity.service?.setRequests(listOf(request))

    }
}
