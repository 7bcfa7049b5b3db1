package com.zenlelia.powerinsight.service

import android.app.Service
import android.widget.Toast
import app.ui.ToastHolder
import com.zenlelia.powerinsight.application.MyApp
import com.xuhao.didi.core.protocol.IReaderProtocol
import java.nio.ByteOrder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import util.ByteUtils

class WifiTcpServiceK : Service() {
    val receivedDataList by lazy { ArrayList<ByteArray>() }
    val sendDataList by lazy { ArrayList<ByteArray>() }

    private fun showToast(msg: String) {
        GlobalScope.launch(Dispatchers.Main) {
            ToastHolder.toast?.cancel()
            ToastHolder.toast = Toast.makeText(MyApp.appContext, msg, Toast.LENGTH_SHORT)
            ToastHolder.toast?.show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        GlobalScope.launch(Dispatchers.IO) {
            connectionManager?.let { manager ->
                manager.disconnect()
                manager.unRegisterReceiver(receiver)
            }
        }
    }

    class WifiFrameProtocol : IReaderProtocol {
        override fun getBodyLength(
            header: ByteArray?,
            byteOrder: ByteOrder?
        ): Int {
            // The two bytes before the last header byte hold the frame length
            return if ((header?.size ?: 0) > 2) {
                val frameNumLenB = byteArrayOf(
                    header!![header.size - 3],
                    header[header.size - 2]
                )
                ByteUtils.bytesToInt(frameNumLenB) - 1
            } else {
                0
            }
        }

        override fun getHeaderLength(): Int {
            return 7
        }
    }

}
