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
import adapter.BatteryAlarmAdapter
import alarm.MotReleaseAlarmItem
import builder.RequestListBuilder
import strings.StringDecoder
import databinding.ActivityPhotovoltaicGridStatusDBinding
import model.DeviceConfig
import app.model.RegisterItem
import request.BaseRequest
import request.RegisterRequest
import state.PageState
import java.util.ArrayList

class BatteryAlarmActivity :
    BaseWhiteActivity<ActivityPhotovoltaicGridStatusDBinding>() {
    private lateinit var alarmItem: RegisterItem

    /** 服务引用  */
    var service: BaseServiceK? = null

    private var device: DeviceConfig? = null

    val alarmItems: ArrayList<BaseRequest> by lazy { ArrayList<BaseRequest>() }

    private val selectedItems: ArrayList<RegisterItem> by lazy { ArrayList<RegisterItem>() }
    private val adapter: BatteryAlarmAdapter by lazy { BatteryAlarmAdapter(selectedItems, this) }
    private val serviceConnection: BoundServiceConnection = BoundServiceConnection(this)

    private class BoundServiceConnection(private val activity: BatteryAlarmActivity) :
        ServiceConnection {
        override fun onServiceConnected(
            name: ComponentName?,
            binder: IBinder?
        ) {
            activity.service = (binder as BaseServiceK.LocalBinder).getService()
            activity.service?.let { service ->

                // 初始化告警请求
                activity.getPresenter().showMessage(activity.getString(R.string.resolving_alarm_item_text))
                val requests: ArrayList<BaseRequest> = ArrayList()
                val request: BaseRequest = RegisterRequest(
                    activity.alarmItem.address,
                    activity.alarmItem.getLength(),
                    null,
                    activity.alarmItem.name,
                    2000,
                    3000
                )
                request.address = MyApp.shortFlag
                requests.add(request)
                service.setRequests(requests)

                // 设置数据监听
                service.callback = { item, offset, _ ->
                    LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    if (offset == 0) {
                        if (item is RegisterRequest) {
                            if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == item.name) {
                                activity.service?.clearAll()
                                activity.alarmItem.update(item.values, 0)
                                val value = activity.alarmItem.getValueText()
                                if (value == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                                    activity.device =
                                        MyApp.config?.namedItems?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as? DeviceConfig
                                } else if (value == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                                    activity.device =
                                        MyApp.config?.namedItems?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as? DeviceConfig
                                } else {
                                    activity.device =
                                        MyApp.config?.namedItems?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as? DeviceConfig
                                }
                                activity.device?.let { device ->
                                    val tags = ArrayList<String>()
                                    device.items?.let { items -> tags.addAll(items) }
                                    val writeTags: HashSet<String> = LinkedHashSet()
                                    for (tag in tags) {
                                        for (group in MyApp.config!!.groups) {
                                            if (tag == group.name) {
                                                if (writeTags.add(tag)) {
                                                    LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                                    val address = MyApp.shortFlag
                                                    val groupRequests = RequestListBuilder.create(byteArrayOf(), byteArrayOf(), group)
                                                    val total = group.endAddress - group.startAddress + 1
                                                    var start = 0
                                                    // 每个请求最多 96 个寄存器
                                                    while (start < total) {
                                                        var count = total - start
                                                        if (count > 96) {
                                                            count = 96
                                                        }
                                                        val groupRequest = RegisterRequest(
                                                            group.startAddress + start,
                                                            count,
                                                            null,
                                                            group.name,
                                                            2000,
                                                            3000
                                                        )
                                                        groupRequest.session = group
                                                        groupRequest.address = address
                                                        groupRequests.add(groupRequest)
                                                        start += count
                                                    }
                                                    activity.alarmItems.addAll(groupRequests)
                                                }
                                                break
                                            }
                                        }
                                    }
                                    activity.service?.setRequests(activity.alarmItems)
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
                                item.session?.let { session ->
                                    session.options?.let { options ->
                                        for (option in options) {
                                            if (activity.device?.tags?.contains(option) == true) {
                                                val config = MyApp.config
                                                val itemO = config?.registers?.get(option)
                                                if (itemO != null) {
                                                    if (itemO.address >= item.count) {
                                                        itemO.update(item.values, itemO.address - item.count)
                                                    }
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
                                if (
                                    (activity.service?.currentIndex() ?: 0)
                                    >= activity.alarmItems.size - 1
                                ) {
                                    if (activity.getPresenter().isShowing) {
                                        activity.getPresenter().dismiss()
                                    }
                                }
                            }
                        }
                    } else if (item is RegisterRequest || item is MotReleaseAlarmItem) {
                        if (
                            (activity.service?.currentIndex() ?: 0)
                            >= activity.alarmItems.size - 1
                        ) {
                            if (activity.getPresenter().isShowing) {
                                activity.getPresenter().dismiss()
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
                    activity.setResult(activity.resultCode)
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

    override fun onBackPressed() {
        if (getPresenter()?.isShowing == true || getActivityHelper()?.isShowing == true) {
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

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        shouldRequestPermissions()
        shouldCheckPermissions()
    }

    override fun shouldCheckPermissions(): Boolean {
        alarmItems.clear()
        if(service == null) {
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
        return R.layout.activity_photovoltaic_grid_status_d
    }

    override fun initData(): Boolean {
        return true
    }

    override fun shouldRequestPermissions(): Boolean {
        binding.backButton.setOnClickListener { view: View? ->
            if (getPresenter()?.isShowing == true || getActivityHelper()?.isShowing == true) {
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
        val state: PageState = intent.getSerializableExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as PageState
        alarmItem = intent.getSerializableExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as RegisterItem
        binding.subtitleText.text = title
        return true
    }
}
