/*
 * Runs a step-by-step IPS self-test over Modbus through a bound data service, which is Wi-Fi or
 * Bluetooth depending on the current token. Setup reads two configuration entries, builds the step
 * list from a string array and attaches each step's set and test registers. Setup also queues the
 * read requests named by those entries, then hands them to the service or binds one. Service
 * results reach `sendCallback`, which passes them to `ItalyIpsCheckCompleteLambda` on the main
 * thread. `ItalyClickListener` starts the test with `writeStep(1)` or stops it with `sendText` and
 * then queues the reads again.
 */
package com.zenlelia.powerinsight.ui.detail.ips

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.view.View
import android.widget.Toast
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
import app.modbus.ReadRegistersRequest
import app.model.OptionList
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

import app.ips.italy.saveCheckImg
import com.zenlelia.powerinsight.ui.detail.ips.ItalyIpsSetValueActivity
import kotlin.jvm.internal.Ref

class ItalyIpsCheckActivity : BaseWhiteActivity<ProfileBinding>() {

	/**
	 * Set in onServiceConnected and cleared when the screen closes; the click listener and result
	 * handling reach it through this public field.
	 */
	var service: BaseServiceK? = null
	/**
	 * Its tags name registers: index 0 is the write target, index 1 encodes the step number, and
	 * the pairs from index 2 on are each step's set parameters; its items name option lists to
	 * read.
	 */
	private var checkConfig: TextListVariant? = null
	private var testConfig: StringListAlt? = null
	/**
	 * 0 means idle and 1 means running; the click listener reads it to choose between starting and
	 * stopping.
	 */
	var currentState = DEFAULT_FLAG
	private val auxList by lazy { ArrayList<Any>() }
	private val dialogDelegate = lazy { NumberInputDialog(this) }
	/**
	 * Reads built from checkConfig's option lists; they are resubmitted after the limits screen
	 * returns and appended again after a stop.
	 */
	val commands by lazy { ArrayList<ModbusRequest>() }
	val steps by lazy { ArrayList<IPSStepBean>() }
	/**
	 * Built like commands but from testConfig, with a fixed request name instead of each list's
	 * own name.
	 */
	val responseList by lazy { ArrayList<ModbusRequest>() }
	private val adapter by lazy { IpsStepAdapter(steps, this) }
	/**
	 * Holds the step most recently written; DispatchCallback observes it.
	 */
	val processLiveData = MutableLiveData<Int>()
	val logBuffer = lazy { StringBuilder() }
	var pendingFlag = DEFAULT_FLAG
	private val exitHint by lazy { Toast.makeText(this, getString(R.string.msg_communication_ing), Toast.LENGTH_SHORT) }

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
		// An absent extra leaves the title empty.
		binding.firstValue.text = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?:""
		// Each item name takes the first option list with that name; unmatched names, or a missing
		// config, add no requests, as does a checkConfig not loaded yet.
		checkConfig?.items?.forEach { token->
			MyApp.config?.let {
				it.optionLists.firstOrNull{ model->
					model.name == token
				}?.let { oneModel->
					commands.addAll(getSlaveCommands(MyApp.shortFlag, oneModel))
				}
			}
		}
		testConfig?.items?.forEach { token->
			MyApp.config?.let {
				it.optionLists.firstOrNull{ model->
					model.name == token
				}?.let { aux->
					responseList.addAll(getSlaveCommands(MyApp.shortFlag, aux, StringDecoder.decode(byteArrayOf(), byteArrayOf())))
				}
			}
		}
		// With a bound service the queue is replaced directly; otherwise two specific tokens bind
		// the Wi-Fi collector and any other token binds Bluetooth, and the requests go out in
		// onServiceConnected.
		service?.let {
            it.setRequests(commands)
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
		// The integers match the kinds handled in ItalyClickListener.
		binding.backButton.setOnClickListener(ItalyClickListener(this, 0))
		binding.secondTitle.setOnClickListener(ItalyClickListener(this, 1))
		binding.firstTitle.setOnClickListener(ItalyClickListener(this, 2))
		binding.secondValue.setOnClickListener(ItalyClickListener(this, 3))
		checkConfig = MyApp.config?.namedItems?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as? TextListVariant
		testConfig = MyApp.config?.namedItems?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as? StringListAlt
		resources.getStringArray(R.array.items_ips_step).forEach {
            steps.add(IPSStepBean(it, ""))
		}
		// Pairs map to steps by item / 2 - 1, e.g. item 4 gives steps[1] the registers at list[4]
		// and list[5].
		checkConfig?.tags?.let { list->
			binding.setItem(MyApp.config?.registers?.get(list[1]))
			for (item: Int in 2 until list.size step 2) {
				steps[item / 2 - 1].setParam1 = (MyApp.config?.registers?.get(list[item]))
				steps[item / 2 - 1].setParam2 = (MyApp.config?.registers?.get(list[item + 1]))
			}
		}
		// Pairs start at index 1: item 1 fills steps[0], item 3 fills steps[1], and item 5 fills
		// steps[2], whose first test parameter copies its set parameter, which is why the set loop
		// must run first.
		testConfig?.tags?.let { list->
			for (item: Int in 1 until list.size step 2) {
				if (item == 5) {
					steps[item / 2].testParam1 = steps[item / 2].setParam1
				}else {
					steps[item / 2].testParam1 = (MyApp.config?.registers?.get(list[item]))
				}
				steps[item / 2].testParam2 = (MyApp.config?.registers?.get(list[item + 1]))
			}
		}
		binding.emptyList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
		binding.emptyList.adapter = adapter
		// Null until the first step is written.
		binding.count = processLiveData.value
		processLiveData.observe(this, DispatchCallback(this))
		return true
	}

	override fun onBackPressed() {
		// A non-empty service queue means communication is running, so leaving needs confirmation
		// and also drops pending requests; unbindService throws when nothing is bound, hence the
		// empty catch.
		if ((service?.size?: 0) > 0) {
			activityHelper.showCancelOk(getString(R.string.ay_dialog_stop)) { flag->
				if (flag) {
					service?.let{
						it.clearAll()
						it.clearPending()
						it.callback = null
					}
					service = null
					try {
						unbindService(connection)
					}catch (_: Exception) {
					}
					finish()
				}
			}
		} else if (((presenter.isShowing) or
						(activityHelper.isShowing))) {
			// While a progress or helper dialog is up, back only shows the hint.
			exitHint.show()
		}else {
			service?.let {
				it.clearAll()
				it.callback = null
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
		// Reattaches result handling on each resume; before binding the service is null, and
		// onServiceConnected sets the callback instead.
		service?.callback = sendCallback
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// 250 is the code the listener uses for the limits screen; on success every step's status
		// is cleared and the reads restart when any exist, while resetIndex runs on every result.
		if (requestCode == 250 && resultCode == RESULT_OK) {
			steps.forEach {
				it.checkStatus = null
			}
            if(commands.size>0){
				service?.setRequests(commands)
			}
		}
        service?.resetIndex()
	}

	fun updateButtonState(number: Int) {
		currentState = number
		// Values other than 0 and 1 are stored without changing the views.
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
		// Status 0 marks the step as in progress in the list.
		if (step >= 0 && step <= steps.size) {
			LogUtils.d("${steps[step - 1].step}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}")
			steps[step - 1].checkStatus = 0
		}
		// Payload is a fixed short prefix followed by the step number encoded by the register at
		// list[1], written to the address of list[0]; nothing is queued when tags are empty, a
		// register is missing or encoding yields null.
		checkConfig?.tags?.takeIf{ it.isNotEmpty() }?.let { list ->
			MyApp.config?.registers?.get(list[1])?.getWriteData(step.toString())?.let { value ->
				MyApp.config?.registers?.get(list[0])?.let { register ->
					array.addAll(ShortDecoder.toShortArray(byteArrayOf(), byteArrayOf()).toList())
					array.addAll(value.toList())
					WriteRegistersRequest(register.address, array.toShortArray(), null, StringDecoder.decode(byteArrayOf(), byteArrayOf()), 2000, 3000).apply {
						address = MyApp.shortFlag
						// The step is published before the write is queued, and appendRequests
						// leaves any queued reads in place.
						processLiveData.value = step
						service?.appendRequests(arrayListOf<ModbusRequest>(this))
					}
				}
			}
		}
	}

	fun sendText(info: String) {
        // Writes a fixed payload to the register at list[0], using info as the request name;
        // pending requests are cleared first so only the queue that follows remains.
        checkConfig?.takeIf{ it.tags != null}?.tags?.takeIf{ it.isNotEmpty() }?.let { list ->
			list[0]?.let {
				MyApp.config?.registers?.get(it)?.let { register ->
					WriteRegistersRequest(register.address, ShortDecoder.toShortArray(byteArrayOf(), byteArrayOf()), null, info, 2000, 3000).apply {
						address = MyApp.shortFlag
						service?.let { instance ->
							instance.clearPending()
							instance.appendRequests(arrayListOf<ModbusRequest>(this@apply))
						}
					}
				}
			}
		}
	}

	/**
	 * The service reports each finished request with its error flag and code; null requests are
	 * ignored, and lifecycleScope drops the work once the activity is destroyed.
	 */
	private val sendCallback: (ModbusRequest?, Int, Int) -> Unit = { command, error, errorCode ->
		LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
		if (command != null) {
			lifecycleScope.launch(Dispatchers.Main) {
				ItalyIpsCheckCompleteLambda(error, command, this@ItalyIpsCheckActivity, errorCode).run()
			}
		}
	}
	private val connection = object : ServiceConnection {
		override fun onServiceConnected(className: ComponentName?, binder: IBinder?) {
            // Both services are expected to return BaseServiceK.LocalBinder; any other binder
            // makes this cast throw.
            service = (binder as BaseServiceK.LocalBinder).service
			service?.let {
				presenter.showMessage(getString(R.string.ay_reading_data))
				it.setRequests(commands)
				it.callback = sendCallback
				// unbinds and closes the screen; the service has no hook for it (a lost link reaches onConnectionLost)
				val onExit = {
					try {
						unbindService(this)
					}catch (ex: Exception) {

					}
					this@ItalyIpsCheckActivity.setResult(defaultRequestCode)
					finish()
				}
			}
		}

		override fun onServiceDisconnected(arg0: ComponentName?) {
			LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
		}
	}

	val dialog get() = dialogDelegate.value

	/** Reads of the register range [range] from slave [slave], at most 96 registers each, named [name]. */
	private fun getSlaveCommands(slave: Short, range: OptionList, name: String = range.name): List<ModbusRequest> {
		val requests = ArrayList<ModbusRequest>()
		// The range is inclusive: start 10 and end 205 give 196 registers, read as 96 at 10, 96 at
		// 106 and 4 at 202; end below start yields an empty list.
		val total = range.end - range.start + 1
		var offset = 0
		while (offset < total) {
			val count = minOf(total - offset, 96)
			requests.add(ReadRegistersRequest(range.start + offset, count, null, name, 2000, 3000).apply {
				// Each read carries its option list as session and the slave as address.
				session = range
				address = slave
			})
			offset += count
		}
		return requests
	}
}

/**
 * The IPS self-test screen's clicks: 0 back, 1 save the result as an image, 2 open the limit settings
 * (their screen answers with RESULT_OK on request code 250), 3 start or stop the test.
 */
class ItalyClickListener(private val activity: ItalyIpsCheckActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> activity.onBackPressed()
            1 -> {
                val binding = activity.binding
                val headerHeight = binding.contentLayout.height
                val listHeight = binding.emptyList.height
                val totalHeight = Ref.IntRef()
                // Header height plus the list's full scroll range sizes the image to every row,
                // not just the visible ones.
                totalHeight.element = headerHeight + binding.emptyList.computeVerticalScrollRange()
                // Scrolled to the top before capture, which then runs on the IO dispatcher behind
                // a wait message.
                binding.emptyList.scrollToPosition(0)
                activity.presenter.showMessage(activity.getString(R.string.please_wait))
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    saveCheckImg(binding.root.width, totalHeight, activity, headerHeight, listHeight)
                }
            }
            2 -> activity.startActivityForResult(Intent(activity, ItalyIpsSetValueActivity::class.java), 250)
            3 -> {
                // Starting clears every step's status, switches the button to cancel and writes
                // step 1; stopping asks first, then resets the button, sends the stop text and
                // queues the reads again.
                if (activity.currentState == 0) {
                    activity.steps.forEach { it.checkStatus = null }
                    activity.updateButtonState(1)
                    activity.writeStep(1)
                } else {
                    activity.activityHelper.showCancelOk(activity.getString(R.string.ay_dialog_stop)) { confirmed ->
                        if (confirmed) {
                            activity.updateButtonState(0)
                            activity.sendText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            activity.service?.appendRequests(activity.commands)
                        }
                    }
                }
            }
        }
    }
}
