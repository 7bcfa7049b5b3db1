/*
 * Shows which alarm registers of a battery are currently set. It binds to a Wi-Fi or Bluetooth
 * collector service and first sends one read for the alarm register passed in the intent. When
 * that reply arrives, its value text selects a named string list from MyApp.config, and the list's
 * entries pick option groups whose registers are read in chunks. Later replies update those
 * registers, and each tagged register whose numeric value is 1.0 is shown in the list. alarmItem
 * must be read from the intent in shouldRequestPermissions before the service connects, because
 * onServiceConnected builds its first request from it.
 */
package com.zenlelia.powerinsight.ui.detail.monitoring

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.service.BaseServiceK
import com.zenlelia.powerinsight.service.BluetoothServiceK
import com.zenlelia.powerinsight.service.WifiCollectorServiceK
import app.adapter.BatteryAlarmAdapter
import app.message.ModbusReadFrame
import app.inverter.detail.SegmentListFactory
import strings.StringDecoder
import app.databinding.ContentListBinding
import app.model.StringListValue
import app.model.RegisterItem
import app.modbus.ModbusRequest
import app.modbus.ReadRegistersRequest
import app.beans.Catalog
import java.util.ArrayList

class BatteryAlarmActivity :
    BaseWhiteActivity<ContentListBinding>() {
    /**
     * Set only in shouldRequestPermissions from an intent extra; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var alarmItem: RegisterItem

    /** 服务引用  */
    var service: BaseServiceK? = null

    /**
     * Chosen from config after the first alarm reply; its tags decide which group options can
     * become list entries, and while it is null no group reply adds anything.
     */
    private var device: StringListValue? = null

    /**
     * Chunked group requests handed to the service. Its size also tells the callback when the last
     * request has been answered; shouldCheckPermissions clears it.
     */
    val alarmItems: ArrayList<ModbusRequest> by lazy { ArrayList<ModbusRequest>() }

    /**
     * The adapter is built on this same list, so changing it and calling notifyDataSetChanged
     * refreshes the screen.
     */
    private val selectedItems: ArrayList<RegisterItem> by lazy { ArrayList<RegisterItem>() }
    private val adapter: BatteryAlarmAdapter by lazy { BatteryAlarmAdapter(selectedItems, this) }
    private val serviceConnection: BoundServiceConnection = BoundServiceConnection(this)

    private class BoundServiceConnection(private val activity: BatteryAlarmActivity) :
        ServiceConnection {
        override fun onServiceConnected(
            name: ComponentName?,
            binder: IBinder?
        ) {
            // The binder must be a BaseServiceK.LocalBinder; a null or different binder throws
            // here.
            activity.service = (binder as BaseServiceK.LocalBinder).service
            activity.service?.let { service ->

                // 初始化告警请求
                activity.presenter.showMessage(activity.getString(R.string.resolving_alarm_item_text))
                val requests: ArrayList<ModbusRequest> = ArrayList()
                // Reads getRegisterCount() registers from the alarm item's address, tagged with
                // the item's name, which the callback matches to recognise this reply.
                val request: ModbusRequest = ReadRegistersRequest(
                    activity.alarmItem.address,
                    activity.alarmItem.getRegisterCount(),
                    null,
                    activity.alarmItem.name,
                    2000,
                    3000
                )
                // The address property is overwritten after construction with MyApp.shortFlag, the
                // same value every group request gets below.
                request.address = MyApp.shortFlag
                requests.add(request)
                // The service starts with only this one request, so the first reply handled is the
                // alarm register.
                service.setRequests(requests)

                // 设置数据监听
                service.callback = { item, offset, _ ->
                    LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    if (offset == 0) {
                        if (item is ReadRegistersRequest) {
                            // A name match marks the reply to the first alarm request; any other
                            // ReadRegistersRequest is treated as a group chunk in the else branch.
                            if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == item.name) {
                                // Clearing the queue first keeps the single alarm request from
                                // running again before the group requests replace it.
                                activity.service?.clearAll()
                                activity.alarmItem.readFrom(item.values, 0)
                                val value = activity.alarmItem.getValueText()
                                // The decoded value text picks which named config entry becomes
                                // the device; the final else covers every other value.
                                if (value == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                                    activity.device =
                                        MyApp.config?.namedItems?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as? StringListValue
                                } else if (value == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                                    activity.device =
                                        MyApp.config?.namedItems?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as? StringListValue
                                } else {
                                    activity.device =
                                        MyApp.config?.namedItems?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as? StringListValue
                                }
                                activity.device?.let { device ->
                                    val tags = ArrayList<String>()
                                    device.items?.let { items -> tags.addAll(items) }
                                    // The LinkedHashSet keeps the device's order and lets each tag
                                    // build requests only once, even if it appears twice.
                                    val writeTags: HashSet<String> = LinkedHashSet()
                                    for (tag in tags) {
                                        // Throws if MyApp.config is null at this point.
                                        for (group in MyApp.config!!.optionLists) {
                                            if (tag == group.name) {
                                                if (writeTags.add(tag)) {
                                                    LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                                    val address = MyApp.shortFlag
                                                    val groupRequests = SegmentListFactory.newSegmentList(byteArrayOf(), byteArrayOf(), group) as ArrayList<ModbusRequest>
                                                    // The range is inclusive. For example, start 100 and
                                                    // end 299 give 200 registers, split into reads of 96
                                                    // at 100, 96 at 196 and 8 at 292. If end is below
                                                    // start, no chunk is made.
                                                    val total = group.end - group.start + 1
                                                    var start = 0
                                                    // 每个请求最多 96 个寄存器
                                                    while (start < total) {
                                                        var count = total - start
                                                        if (count > 96) {
                                                            count = 96
                                                        }
                                                        val groupRequest = ReadRegistersRequest(
                                                            group.start + start,
                                                            count,
                                                            null,
                                                            group.name,
                                                            2000,
                                                            3000
                                                        )
                                                        // The group is stored on the request so its reply
                                                        // can find the group's options through session.
                                                        groupRequest.session = group
                                                        groupRequest.address = address
                                                        groupRequests.add(groupRequest)
                                                        start += count
                                                    }
                                                    activity.alarmItems.addAll(groupRequests)
                                                }
                                                // Only the first group with a matching name is used
                                                // for each tag.
                                                break
                                            }
                                        }
                                    }
                                    // Replaces the service queue with all chunks of all matched
                                    // groups.
                                    activity.service?.setRequests(activity.alarmItems)
                                    // The list is set up only after a device is found, so it stays
                                    // unconfigured when no config entry matches.
                                    activity.binding.list.apply {
                                        setBackgroundColor(
                                            activity.getColor(R.color.white)
                                        )
                                        layoutManager =
                                            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                                        adapter = activity.adapter
                                        setEmptyView(activity.binding.emptyText)
                                    }
                                }
                            } else {
                                // Group replies carry their group as session; replies without one
                                // only run the progress check below.
                                item.session?.let { session ->
                                    session.options?.let { options ->
                                        for (option in options) {
                                            if (activity.device?.tags?.contains(option) == true) {
                                                val config = MyApp.config
                                                val itemO = config?.registers?.get(option)
                                                if (itemO != null) {
                                                    // The register is read at its offset inside this
                                                    // chunk, for example address 205 in a chunk starting
                                                    // at 196 reads from offset 9; registers below the
                                                    // chunk start are skipped.
                                                    if (itemO.address >= item.startAddress) {
                                                        itemO.readFrom(item.values, itemO.address - item.startAddress)
                                                    }
                                                    // A value of exactly 1.0 adds the register once, and
                                                    // any other value removes it, so the list tracks the
                                                    // latest reading.
                                                    if (itemO.getNumericValue() == 1.0) {
                                                        if (!activity.selectedItems.contains(itemO)) {
                                                            activity.selectedItems.add(itemO)
                                                        }
                                                    } else {
                                                        activity.selectedItems.remove(itemO)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    activity.adapter.notifyDataSetChanged()
                                }
                                // The progress dialog closes once the service index reaches the
                                // last request. With 3 requests that is index 2. With an empty
                                // list, any index of 0 or more closes it.
                                if (
                                    (activity.service?.currentIndex() ?: 0)
                                    >= activity.alarmItems.size - 1
                                ) {
                                    if (activity.presenter.isShowing) {
                                        activity.presenter.dismiss()
                                    }
                                }
                            }
                        }
                    } else if (item is ReadRegistersRequest || item is ModbusReadFrame) {
                        if (
                            (activity.service?.currentIndex() ?: 0)
                            >= activity.alarmItems.size - 1
                        ) {
                            if (activity.presenter.isShowing) {
                                activity.presenter.dismiss()
                            }
                        }
                    }
                }

                // 解绑并结束页面（未注册到服务）
                val onServiceError = {
                    try {
                        this.activity.unbindService(this)
                    } catch (ignored: Exception) {
                    }
                    activity.setResult(activity.defaultRequestCode)
                    activity.finish()
                }
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            LogUtils.d(
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }

    }

    /**
     * While a dialog is showing, back is left to the base class. Otherwise the callback is
     * removed, the queue is cleared and the service is unbound before finishing; unbind errors,
     * such as not being bound, are swallowed.
     */
    override fun onBackPressed() {
        if (presenter.isShowing || activityHelper.isShowing) {
            super.onBackPressed()
        } else {
            if (service != null) {
                service?.clearAll()
                service?.callback = null
            }
            service = null
            try {
                unbindService(serviceConnection)
            } catch (ignored: Exception) {
            }
            finish()
        }
    }

    /**
     * Reads the new intent's extras again, then rebinds or restarts the requests through
     * shouldCheckPermissions.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        shouldRequestPermissions()
        shouldCheckPermissions()
    }

    /**
     * Clears the group requests. With no service it binds one, and onServiceConnected rebuilds
     * everything. With a bound service it hands over the cleared list. Always returns true.
     */
    override fun shouldCheckPermissions(): Boolean {
        alarmItems.clear()
        if(service == null) {
            // The service type follows MyApp.currentToken: either of two decoded names selects the
            // Wi-Fi collector, and anything else selects Bluetooth.
            val isWifi: Boolean = MyApp.currentToken == StringDecoder.decode(byteArrayOf(), byteArrayOf()) || MyApp.currentToken == StringDecoder.decode(byteArrayOf(), byteArrayOf())
            if(isWifi) {
                bindService(
                    Intent(this, WifiCollectorServiceK::class.java),
                    serviceConnection,
                    BIND_AUTO_CREATE
                )
            } else {
                bindService(
                    Intent(this, BluetoothServiceK::class.java),
                    serviceConnection,
                    BIND_AUTO_CREATE
                )
            }
        } else {
            service?.setRequests(alarmItems)
        }
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.content_list
    }

    override fun initData(): Boolean {
        return true
    }

    /**
     * Wires the on-screen back button to the same steps as onBackPressed, then reads the intent
     * extras. The casts throw if the Catalog or RegisterItem extra is missing.
     */
    override fun shouldRequestPermissions(): Boolean {
        binding.backButton.setOnClickListener { view: View? ->
            if (presenter.isShowing || activityHelper.isShowing) {
                super.onBackPressed()
            } else {
                if (service != null) {
                    service?.clearAll()
                    service?.callback = null
                }
                service = null
                try {
                    unbindService(serviceConnection)
                } catch (ignored: Exception) {
                }
                finish()
            }
        }
        binding.titleText.visibility = View.GONE
        val title: String? = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val state: Catalog = intent.getSerializableExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as Catalog
        alarmItem = intent.getSerializableExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as RegisterItem
        binding.subtitleText.text = title
        return true
    }
}
