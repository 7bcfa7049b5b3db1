package com.zenlelia.powerinsight.ui.detail.ips

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.view.View
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.IpsStepAdapter
import app.coroutine.DispatchCallback
import strings.StringDecoder
import app.databinding.ProfileBinding
import app.diagnosis.ShortDecoder
import app.dialog2.NumberInputDialog
import listeners.ItalyClickListener
import app.modbus.ModbusRequest
import app.modbus.WriteRegistersRequest
import app.model.StringListAlt
import app.model.TextListVariant
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.bean.IPSStepBean
import com.zenlelia.powerinsight.service.BaseServiceK
import com.zenlelia.powerinsight.service.BluetoothServiceK
import com.zenlelia.powerinsight.service.WifiCollectorServiceK
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ItalyIpsCheckActivity : BaseWhiteActivity<ProfileBinding>() {

	private var service: BaseServiceK? = null
	private var checkConfig: TextListVariant? = null
	private var testConfig: StringListAlt? = null
	private var currentState = DEFAULT_FLAG
	private val auxList by lazy { ArrayList<Any>() }
	private val dialogDelegate = lazy { NumberInputDialog(this) }
	private val commands by lazy { ArrayList<ModbusRequest>() }
	private val steps by lazy { ArrayList<IPSStepBean>() }
	private val responseList by lazy { ArrayList<ModbusRequest>() }
	private val adapter by lazy { IpsStepAdapter(steps, this) }
	private val statusHolder = MutableLiveData<Int>()
	private val sb by lazy { StringBuilder() }
	private var pendingFlag = DEFAULT_FLAG

	companion object {
		const val DEFAULT_FLAG = 0
	}

	override fun initData(): Boolean {
		return true
	}

	override fun getLayoutId(): Int {
		return R.layout.activity_italy_ips_check
	}

	override fun shouldCheckPermissions(): Boolean {
		binding.firstValue.text = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?:""
		checkConfig?.groups?.forEach { token->
			MyApp.inverterConfig?.let {
				it.items?.firstOrNull{ model->
					model.name == token
				}?.let { oneModel->
					commands.addAll(getSlaveCommands(MyApp.shortFlag, oneModel))
				}
			}
		}
		testConfig?.groups?.forEach { token->
			MyApp.inverterConfig?.let {
				it.items?.firstOrNull{ model->
					model.name == token
				}?.let { aux->
					responseList.addAll(getSlaveCommands(MyApp.shortFlag, aux, StringDecoder.decode(byteArrayOf(), byteArrayOf())))
				}
			}
		}
		service?.let {
            it.sendRequests(commands)
        } ?: MyApp.currentToken.let {
			bindService(when(it) {
					StringDecoder.decode(byteArrayOf(), byteArrayOf()) ->{
						Intent(this@ItalyIpsCheckActivity, WifiCollectorServiceK::class.java)
					}
					StringDecoder.decode(byteArrayOf(), byteArrayOf()) ->{
						Intent(this@ItalyIpsCheckActivity, WifiCollectorServiceK::class.java)
					}
					else -> {
						Intent(this@ItalyIpsCheckActivity, BluetoothServiceK::class.java)
					}
				},
				connection, BIND_AUTO_CREATE)
		}
		return true
	}

	override fun shouldRequestPermissions(): Boolean {
		window.addFlags(FLAG_KEEP_SCREEN_ON)
		binding.backButton.setOnClickListener(ItalyClickListener(this, 0))
		binding.secondTitle.setOnClickListener(ItalyClickListener(this, 1))
		binding.firstTitle.setOnClickListener(ItalyClickListener(this, 2))
		binding.secondValue.setOnClickListener(ItalyClickListener(this, 3))
		checkConfig = MyApp.inverterConfig?.namedItems?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as? TextListVariant
		testConfig = MyApp.inverterConfig?.namedItems?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as? StringListAlt
		resources.getStringArray(R.array.items_ips_step).forEach {
            steps.add(IPSStepBean(it, ""))
		}
		checkConfig?.tags?.let { list->
			binding.item = MyApp.inverterConfig?.registers?.get(list[1])
			for (item: Int in 2 until list.size step 2) {
				steps[item / 2 - 1].setSetParam1(MyApp.inverterConfig?.registers?.get(list[item]))
				steps[item / 2 - 1].setSetParam2(MyApp.inverterConfig?.registers?.get(list[item + 1]))
			}
		}
		testConfig?.tags?.let { list->
			for (item: Int in 1 until list.size step 2) {
				if (item == 5) {
					steps[item / 2].setTestParam1(steps[item / 2].getSetParam1())
				}else {
					steps[item / 2].setTestParam1(MyApp.inverterConfig?.registers?.get(list[item]))
				}
				steps[item / 2].setTestParam2(MyApp.inverterConfig?.registers?.get(list[item + 1]))
			}
		}
		binding.emptyList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
		binding.emptyList.adapter = adapter
		binding.count = statusHolder.value
		statusHolder.observe(this, DispatchCallback(this))
		return true
	}

	override fun onBackPressed() {
		if ((service?.size?: 0) > 0) {
			getActivityHelper().showCancelOk(getString(R.string.ay_dialog_stop)) { flag->
				if (flag) {
					service?.let{
						it.stop()
						it.release()
						it.listener = null
					}
					service = null
					try {
						unbindService(connection)
					}catch (_: Exception) {
					}
					finish()
				}
			}
		} else if (((progressDialog?.isShowing == true) or
						(getActivityHelper()?.isShowing == true))) {
			exitHint.show()
		}else {
			service?.let {
				it.stop()
				it.listener = null
			}
			service = null
			try {
				unbindService(connection)
			}catch (_: Exception) {
			}
			finish()
		}
	}

	override fun onResume() {
		super.onResume()
		service?.callback = sendCallback
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		if (requestCode == 250 && resultCode == RESULT_OK) {
			steps.forEach {
				it.setCheckStatus(null)
			}
            if(commands.size>0){
				service?.setRequests(commands)
			}
		}
        service?.resume()
	}

	fun updateButtonState(number: Int) {
		currentState = number
		when (currentState) {
			0 -> {
				binding.secondValue.text = getString(R.string.ay_ips_check)
				binding.secondValue.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.ay_ic_start), null, null, null)
				binding.secondTitle.visibility = View.VISIBLE
			}
			1 -> {
				binding.secondValue.text = getString(R.string.ay_ips_check_cancel)
				binding.secondValue.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.ay_ic_end), null, null, null)
				binding.secondTitle.visibility = View.GONE
			}
		}
	}

	fun writeStep(step: Int) {
		val array = ArrayList<Short>()
		if (step >= 0 && step <= steps.size) {
			LogUtils.Dec("${steps[step - 1].getStep()}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}")
			steps[step - 1].setCheckStatus(0)
		}
		checkConfig?.tags?.takeIf{ it.isNotEmpty() }?.let { list ->
			MyApp.inverterConfig?.registers?.get(list[1])?.getWriteData(step.toString())?.let { value ->
				MyApp.inverterConfig?.registers?.get(list[0])?.let { register ->
					array.addAll(ShortDecoder.decode(byteArrayOf(), byteArrayOf()).toList())
					array.addAll(value.toList())
					WriteRegistersRequest(register.address, array.toShortArray(), null, StringDecoder.decode(byteArrayOf(), byteArrayOf()), 2000, 3000).apply {
						address = MyApp.shortFlag
						statusHolder.value = step
						service?.appendRequests(arrayListOf<ModbusRequest>(this))
					}
				}
			}
		}
	}

	fun sendText(info: String) {
        checkConfig?.takeIf{ it.tags != null}?.tags?.takeIf{ it.isNotEmpty() }?.let { list ->
			list[0]?.let {
				MyApp.inverterConfig?.registers?.get(it)?.let { register ->
					WriteRegistersRequest(register.address, ShortDecoder.decode(byteArrayOf(), byteArrayOf()), null, info, 2000, 3000).apply {
						address = MyApp.shortFlag
						service?.let { instance ->
							instance.release()
							instance.enqueue(arrayListOf<ModbusRequest>(this@apply))
						}
					}
				}
			}
		}
	}

	private val sendCallback: (ModbusRequest, Int, Int) -> Unit = { command, error, errorCode ->
		LogUtils.Dec(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
		lifecycleScope.launch(Dispatchers.Main, block = ItalyIpsCheckComplete(error, command, this@ItalyIpsCheckActivity, errorCode))
	}
	private val connection = object : ServiceConnection {
		override fun onServiceConnected(className: ComponentName?, binder: IBinder?) {
            service = (binder as BaseServiceK.LocalBinder<*>).service
			service?.let {
				progressDialog.showMessage(getString(R.string.ay_reading_data))
				it.sendRequests(commands)
				it.listener = sendCallback
				it.setNetErrorTask({
					try {
						unbindService(connection)
					}catch (ex: Exception) {

					}
					this@ItalyIpsCheckActivity.setResult(defaultRequestCode)
					finish()
				}, DEFAULT_FLAG)
			}
		}

		override fun onServiceDisconnected(arg0: ComponentName?) {
			LogUtils.Dec(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
		}
	}

	val dialog get() = dialogDelegate.value
}
