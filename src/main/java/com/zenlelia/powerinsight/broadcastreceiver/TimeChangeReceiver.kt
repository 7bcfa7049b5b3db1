package com.zenlelia.powerinsight.broadcastreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.network.EventMsg
import org.greenrobot.eventbus.EventBus
import strings.StringDecoder
import java.text.SimpleDateFormat
import java.util.Date

/** Hears the clock's minute tick and posts the time text that the device home shows. */
class TimeChangeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val time = SimpleDateFormat(StringDecoder.decode(byteArrayOf(), byteArrayOf())).format(Date())
        EventBus.getDefault().post(EventMsg<Any>(StringDecoder.decode(byteArrayOf(), byteArrayOf()), time))
    }
}
