/*
 * Reads parameter blocks over Bluetooth and lists them. Request segments built by ParamDataLoader
 * are collected into rodList, and the activity binds BluetoothServiceK. Once connected, it hands
 * the service rodList and dataCallback. The callback gathers returned values across replies and,
 * on a reply with all == 0, maps them to parameter states and shows them in adapter2. Pressing
 * back detaches the callback and unbinds, and onResume reattaches the callback.
 */
package com.zenlelia.powerinsight.ui.welmero

import app.adapter.RodAdapter
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import strings.StringDecoder
import com.google.gson.Gson
import com.zenlelia.baselibrary.utils.LogUtils
import android.widget.Toast
import app.ui.ToastHolder
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.service.BaseServiceK
import com.zenlelia.powerinsight.service.BluetoothServiceK
import app.databinding.ContentRecyclerBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.ParamDataLoader
import app.modbus.ModbusRequest
import app.modbus.ParamReadRequest
import app.listener.ClickDispatcher

class WelmeroActivity : BaseWhiteActivity<ContentRecyclerBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_welmero
    /**
     * Starts empty; each completed read replaces its whole item list.
     */
    val adapter2: RodAdapter by lazy { RodAdapter(arrayListOf(), this) }
    private var bluetoothService: BluetoothServiceK? = null
    /**
     * Segment requests from both initData loads, in load order; this list is passed to the service
     * through setRequests.
     */
    val rodList: ArrayList<ModbusRequest> by lazy {
        arrayListOf()
    }
    /**
     * Collects values from successive ParamReadRequest replies; it is shared across callback calls
     * and is reset only after a reply with all == 0.
     */
    private val receivedShorts: MutableList<Short> = mutableListOf()

    /**
     * Status 0 means success, and the third argument is ignored. Any other status only shows a
     * failure toast and leaves receivedShorts untouched.
     */
    private val dataCallback: (ModbusRequest?, Int, Int) -> Unit = { req, status, _ ->
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        LogUtils.level
        when (status) {
            0 -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                if (req is ParamReadRequest) {
                    receivedShorts.addAll(req.values.toList())
                    // Earlier replies only append their values. For example, replies of 10, 10 and
                    // then 4 values, the last with all == 0, give applyValues one 24-value array
                    // based at params[0].startaddr.
                    if (req.all == 0) {
                        val paramStates = req.applyValues(
                            receivedShorts.toShortArray(),
                            req.params[0].startaddr
                        )
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        Gson().toJson(paramStates)
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        Gson().toJson(paramStates)
                        // 读取完成
                        val actName = req.name
                        // The request name selects the follow-up: both known names refresh the
                        // list and toast completion, and the second also disconnects the service.
                        // UI work is launched on Dispatchers.Main.
                        if (actName == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                            lifecycleScope.launch(Dispatchers.Main) {
                                showLong(R.string.check_completed)
                                adapter2.replaceItems(ArrayList(paramStates))
                                adapter2.notifyDataSetChanged()
                            }
                        } else if (actName == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                            lifecycleScope.launch(Dispatchers.Main) {
                                showLong(R.string.check_completed)
                                adapter2.replaceItems(ArrayList(paramStates))
                                adapter2.notifyDataSetChanged()
                            }


                            bluetoothService?.apply {
                                disconnect()
                            }
                        }
                        // Cleared whether or not the name matched, so the next read starts from an
                        // empty buffer.
                        receivedShorts.clear()

                    }
                }
            }

            else -> {
                lifecycleScope.launch(Dispatchers.Main) {
                    showLong(R.string.data_read_failed)
                }
            }
        }
    }

    /**
     * bindService is asynchronous, so requests and callback can only be handed over here, once the
     * binder arrives. The cast expects a BaseServiceK.LocalBinder wrapping a BluetoothServiceK.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            bluetoothService = (service as BaseServiceK.LocalBinder).service as BluetoothServiceK
            bluetoothService?.apply {
                setRequests(rodList)
                callback = this@WelmeroActivity.dataCallback
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            LogUtils.level
        }
    }
    /**
     * When the screen started with this code returns defaultRequestCode, this activity passes that
     * result on and closes too.
     */
    val requestCode = 250
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode && resultCode == defaultRequestCode) {
            setResult(defaultRequestCode)
            finish()
        }
    }

    override fun onBackPressed() {
        // `or` evaluates both checks; if either dialog is up, back only dismisses both.
        val isDialogShowing = activityHelper.isShowing or progressDialog.isShowing
        if (isDialogShowing) {
            activityHelper.dismiss()
            progressDialog.dismiss()
        } else {
            // Clears the callback and the reference before unbinding; any exception from
            // unbindService is swallowed, so finish() still runs.
            bluetoothService?.disconnect()
            bluetoothService?.callback = null
            bluetoothService = null
            try {
                unbindService(serviceConnection)
            } catch (_: Exception) {

            }
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        MyApp.shortFlag = 0xFE
        // Re-installs dataCallback on an already bound service; before the first connection
        // bluetoothService is null and this does nothing.
        bluetoothService?.apply {
            callback = this@WelmeroActivity.dataCallback
        }
    }

    override fun shouldCheckPermissions(): Boolean {
        // BIND_AUTO_CREATE creates the service if needed, and the binder arrives later in
        // serviceConnection.
        bindService(
            Intent(this, BluetoothServiceK::class.java),
            serviceConnection,
            Context.BIND_AUTO_CREATE
        )
        return true
    }

    override fun shouldRequestPermissions(): Boolean {
        val aimAct = intent.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 4)
        val aimActName = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        binding.leftButton.setOnClickListener(ClickDispatcher(this@WelmeroActivity))
        binding.rightButton.visibility = View.GONE
        binding.listView.layoutManager = LinearLayoutManager(this@WelmeroActivity, LinearLayoutManager.VERTICAL, false)
        binding.listView.adapter = adapter2
        binding.titleText.text = aimActName ?: ""
        return true
    }

    override fun initData(): Boolean {
        // Each segment list is appended only when buildSegments returns non-null.
        ParamDataLoader.buildSegments(
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ), this@WelmeroActivity
        )?.let { paramRods ->
            rodList.addAll(paramRods)
        }
        ParamDataLoader.buildSegments(
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ), this@WelmeroActivity
        )?.let { reamRods ->
            rodList.addAll(reamRods)
        }
        return true
    }

    /**
     * Cancels the toast kept in ToastHolder before showing a new one, so messages replace each
     * other instead of queueing.
     */
    private fun showLong(id: Int) {
        ToastHolder.toast?.cancel()
        val toast = Toast.makeText(MyApp.appContext, id, Toast.LENGTH_LONG)
        ToastHolder.toast = toast
        toast.show()
    }
}
