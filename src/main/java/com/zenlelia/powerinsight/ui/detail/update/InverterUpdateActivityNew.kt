package com.zenlelia.powerinsight.ui.detail.update

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.view.WindowManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.bean.LogUploadBean
import com.zenlelia.powerinsight.service.BaseServiceK
import com.zenlelia.powerinsight.service.BluetoothServiceK
import com.tencent.mmkv.MMKV
import app.databinding.LoadingStateBinding
import strings.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.modbus.ModbusRequest
import app.modbus.PollingRequest
import java.io.File
import java.util.ArrayList

class InverterUpdateActivityNew : BaseWhiteActivity<LoadingStateBinding>() {
    private val pendingItems = lazy { ArrayList<Any>() }
    private var bluetoothService: BluetoothServiceK? = null
    private var selectedFile: File? = null
    private var fileSize: Long = 0

    private inner class BluetoothConnection : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, binder: IBinder) {
            bluetoothService = (binder as BaseServiceK.LocalBinder).service as BluetoothServiceK
            bluetoothService?.apply {
                updateItems(pendingItems.value)
                callback = resultHandler

                // created but never invoked
                val unbindAndFinish = {
                    try {
                        this@InverterUpdateActivityNew.unbindService(this@BluetoothConnection)
                    } catch (e: Exception) {
                    }
                    setResult(this@InverterUpdateActivityNew.resultCode)
                    finish()
                }
            }
        }

        override fun onServiceDisconnected(name: ComponentName) {}
    }

    private val serviceConnection = BluetoothConnection()
    private val progress = MutableLiveData(DEFAULT_CODE)
    private val resultHandler: (ModbusRequest, Int, Int) -> Unit =
        { request, result, _ ->
            if (result == 0) {
                if (request is PollingRequest && request.name == StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    lifecycleScope.launch(Dispatchers.Main) {
                        progress.value = 5
                        binding.actionButton.text = getString(R.string.start_update)
                        binding.titleText.isEnabled = true
                        binding.actionButton.isEnabled = true
                        cancelOkDialog().showOkOnly(getString(R.string.wait_inverter_restart)) {
                            if (it) {
                                setResult(RESULT_OK, null)
                                finish()
                            }
                        }
                    }
            } else {
                lifecycleScope.launch(Dispatchers.Main) {
                    resetUpdateButton()
                    val s = getString(R.string.update_failed)
                    cancelOkDialog().showOkOnly(s, null)
                }
            }

            bluetoothService?.disconnect()

            if (MyApp.state < 2)
                MyApp.database.logUploadDao().insert(
                    LogUploadBean(
                        null,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        fileSize,
                        System.currentTimeMillis(),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        selectedFile?.name.orEmpty(),
                        "",
                        if (result == 0) 1 else 0,
                        MMKV.defaultMMKV().decodeString(StringDecoder.decode(byteArrayOf(), byteArrayOf())).orEmpty()
                    )
                )
        }

    override fun getLayoutId() = R.layout.loading_state

    override fun initData(): Boolean {
        return true
    }

    override fun shouldCheckPermissions(): Boolean {
        bindService(
            Intent(this@InverterUpdateActivityNew, BluetoothServiceK::class.java),
            serviceConnection,
            Context.BIND_AUTO_CREATE
        )
        return true
    }

    override fun shouldRequestPermissions(): Boolean {
        val description = intent.getSerializableExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as String?
        val time = intent.getSerializableExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as String?

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (description.isNullOrEmpty()) binding.detailText.text = ""
        else binding.detailText.text = description
        binding.timeText.text = time ?: ""
        binding.messageText.text = MyApp.shortFlag.toString()

        binding.closeButton.setOnClickListener {
            if (progress.value!! > 0) {
                cancelOkDialog().showCancelOk(getString(R.string.wait_update_end)) {
                    if (it) disconnectAndFinish()
                }
            } else disconnectAndFinish()
        }
        binding.titleText.setOnClickListener {
            startActivityForResult(Intent(this, DoubleOptionActivity::class.java).apply {
                putExtra("StartPath", StringDecoder.decode(byteArrayOf(112, 68), byteArrayOf(21, -42, 65, -93, -2, -59, 18, -105, -35, 0, -87, -124, 86, 50, -83, 1)))
            }, 278)
        }
        binding.actionButton.setOnClickListener {
            if (selectedFile == null) {
                toast(getString(R.string.please_select_firmware_file))
                return@setOnClickListener
            }

            binding.actionButton.setText(R.string.stop_updating)
            binding.titleText.isEnabled = false
            binding.actionButton.isEnabled = false
            pendingItems.value.apply {
                clear()
                add("等待升级")
                add(
                    InverterUpdClearRequest(
                        "连接升级服务",
                        "0003",
                        byteArrayOf((0x02.toByte())),
                        byteArrayOf(0x00),
                        "0cdd"
                    )
                )
                add(
                    InverterUpdReqRequest(
                        "索要文件信息",
                        "0003",
                        byteArrayOf(0x03),
                        byteArrayOf(0x00),
                        "0d50"
                    )
                )
                add("等待函数索要")
                add(
                    InverterUpdDataPackageRequest(
                        selectedFile,
                        name = "校验文件",
                        modelId = "",
                        sequence = "6651"
                    ) {
                        lifecycleScope.launch(Dispatchers.Main) {
                            progress.value = it
                        }
                    })
                add(
                    InverterUpdReqRequest(
                        "重启并连接",
                        "0003",
                        byteArrayOf(0x04),
                        byteArrayOf(0x00),
                        "0e23"
                    )
                )
                add("重启等待")
                add(
                    InverterUpdClearRequest(
                        "结束升级",
                        "0003",
                        byteArrayOf(0x05.toByte()),
                        byteArrayOf((0x00.toByte())),
                        "0df7"
                    )
                )
                add(
                    PollingRequest(
                        name = "升级结束",
                        device = "0003",
                        command = byteArrayOf(0x30.toByte()),
                        parameter = byteArrayOf(0x01),
                        sequence = "0e03",
                        delay = -1
                    )
                )
            }
        }
        progress.observe(this, Observer<Int> {
            binding.actionButton.apply {
                text = if (it > 0 && it < 4) {
                    buildString {
                        append(getString(R.string.update_progress))
                        append(" ")
                        append(it)
                        append("%")
                    }
                } else {
                    if (it == 5) getString(R.string.end_update) else getString(R.string.start_update)
                }
            }
        })
        return true
    }

    private fun resetUpdateButton() {
        binding.actionButton.text = getString(R.string.start_update)
        binding.titleText.isEnabled = true
        binding.actionButton.isEnabled = true
        progress.value = DEFAULT_CODE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            278 -> if (resultCode == Activity.RESULT_OK) {
                data?.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.let {
                    selectedFile = File(it)
                    selectedFile!!.length()
                    binding.hintText.text = selectedFile!!.name
                    progress.value = DEFAULT_CODE
                    // leftovers of a debug log
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    selectedFile?.path
                    LogUtils.level
                }
            }
        }
    }

    override fun onBackPressed() {
        if ((progress.value ?: 0) > 0) cancelOkDialog().showCancelOk(getString(R.string.wait_update_end)) {
            if (it) disconnectAndFinish()
        } else disconnectAndFinish()
    }

    private fun disconnectAndFinish() {
        bluetoothService?.updateItems(arrayListOf())
        bluetoothService?.callback = null
        bluetoothService = null
        try {
            unbindService(serviceConnection)
        } catch (e: Exception) {
        }
        finish()
    }

    companion object {
        private const val DEFAULT_CODE = 0x0000
    }
}
