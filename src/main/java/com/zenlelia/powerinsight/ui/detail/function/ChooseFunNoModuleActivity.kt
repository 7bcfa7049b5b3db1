package com.zenlelia.powerinsight.ui.detail.function

import strings.StringDecoder

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.FunctionListAdapter
import app.choose.callback.ChooseFunNoModuleStoreCallback
import app.choose.callback.ChooseFunNoModuleWriteCallback
import app.databinding.HeaderListBinding
import app.dialog2.ConfirmDialog
import app.dialog2.MessageDialog
import app.dialog2.NumberInputDialog
import app.listener.ClickDispatcher
import app.modbus.ModbusRequest
import app.modbus.WriteRegisterRequest
import app.modbus.WriteRegistersRequest
import app.model.DateTimeValue
import app.model.ItemGroup
import app.model.NamedItem
import app.model.OptionList
import app.model.ShortItem
import model.ShortValue
import app.model.StringListValue
import app.model.TextListItem
import app.model.TextListVariant
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.service.BaseServiceK
import com.zenlelia.powerinsight.service.BluetoothServiceK
import com.zenlelia.powerinsight.service.WifiCollectorServiceK
import com.zenlelia.powerinsight.ui.detail.data.ParamDataActivity
import com.zenlelia.powerinsight.ui.detail.export.ExportActivity
import com.zenlelia.powerinsight.ui.detail.zalvetix.ZalveTixActivity
import com.zenlelia.powerinsight.ui.detail.set.ParamSetActivityNew
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChooseFunNoModuleActivity :
    BaseWhiteActivity<HeaderListBinding>() {

    companion object {

        fun ChooseFunNoModuleActivity.launchWithExtras(
            item: NamedItem,
            intent: Intent,
            options: List<NamedItem>?
        ) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            System.currentTimeMillis()
            LogUtils.level
            val userList: ArrayList<Any> = ArrayList()
            MyApp.config?.let { config ->
                val allOptions = config.optionLists!!

                if (item is ShortItem ||
                    item is TextListVariant ||
                    item is TextListItem
                ) {
                    (item as OptionList).items.forEach { optName ->
                        allOptions.find { optName == it.name }?.let { opt ->
                            userList.add(opt)
                        }
                    }
                    options?.let {
                        intent.putExtra(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            it as ArrayList<*>
                        )
                    }
                }

                else if (item is StringListValue) {
                    // 组内寄存器全是短整型或日期时间类型时，弹出确认框，不进入设置页
                    if (!item.tags.any { tag ->
                            val register = MyApp.config?.items?.get(tag)
                            !(register is ShortValue || register is DateTimeValue)
                        }
                    ) {

                        activityHelper.showCancelOk(
                            getString(R.string.main_config_delete_tip, item.displayName()),
                            ChooseFunNoModuleStoreCallback(this, item)
                        )

                        return
                    }


                }

                if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == item.name) {
                    MyApp.config?.namedItems?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.let { linkedItem ->
                        intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), linkedItem)
                        (linkedItem as OptionList).items.forEach { optName ->
                            allOptions.find { optName == it.name }?.let { opt ->
                                userList.add(opt)
                            }
                        }
                    }
                }

                MyApp.config?.namedItems?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.let { extraItem ->
                    intent.putExtra(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        extraItem
                    )
                }

                intent.putExtra(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    userList
                )

                intent.putExtra(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()), item
                )

                intent.putExtra(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    item.displayName()
                )

                startActivityForResult(intent, requestCode)
            }
        }

        fun ChooseFunNoModuleActivity.sendRequest() {
            var address = 0
            val arrayList = ArrayList<Short>()
            selectedItem?.tags?.forEachIndexed { index, tag ->
                val register = MyApp.config?.items?.get(tag)
                if (register != null) {
                    // 首个寄存器的地址作为写入起始地址
                    if (index == 0) {
                        address = register.address
                    }
                    register.prepareWrite()
                    val writeData = register.getWriteData("")
                    arrayList.addAll(writeData.toList())
                }
            }
            val name: ModbusRequest =
                if (arrayList.size == 1) WriteRegisterRequest(
                    address,
                    arrayList.toShortArray(),
                    null,
                    selectedItem?.name,
                    2000,
                    3000
                ) else WriteRegistersRequest(
                    address,
                    arrayList.toShortArray(),
                    null,
                    selectedItem?.name,
                    2000,
                    3000
                )

            name.name = MyApp.shortFlag

            getPresenter()?.showMessage(getString(R.string.utilsBase10))
            service?.appendRequests(listOf(name))
        }

        private const val requestCode = 250

    }

    private val items: ArrayList<NamedItem> by lazy { arrayListOf<NamedItem>() }

    private val helper by lazy { MessageDialog(this) }
    private var sourceType = -1
    private var moduleType: String? = null
    private val bridge: ConfirmDialog by lazy { ConfirmDialog(this) }


    private val serviceConnection: ServiceConnection =
        object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, binder: IBinder) {
                service = (binder as BaseServiceK.LocalBinder).service
                service?.let {
                    it.cancelAll()
                    UnbindAndFinish(this@ChooseFunNoModuleActivity, this)
                }
                service?.callback = serviceCallback
            }

            override fun onServiceDisconnected(name: ComponentName) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                LogUtils.level
            }
        }

    private val serviceCallback: (ModbusRequest, Int, Int) -> Unit = { request, status, code ->
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        LogUtils.level
        // 回到主线程处理写入结果
        lifecycleScope.launch(Dispatchers.Main) {
            getPresenter()?.dismiss()
        }
    }


    var selectedItem: NamedItem? = null

    private var adapter: FunctionListAdapter? = null

    private var service: BaseServiceK? = null


    override fun shouldCheckPermissions(): Boolean {
        intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        moduleType = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        sourceType = intent.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1)
        val stringExtra3 = intent.getStringExtra(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        if (moduleType.isNullOrEmpty() || sourceType == -1 || stringExtra3.isNullOrEmpty()) {
            activityHelper.showOkOnly(getString(R.string.error_data_load)) { finish() }
            return false
        }
        binding.titleText.text = stringExtra3

        val list: ArrayList<NamedItem>? = when (sourceType) {
            0 -> MyApp.config?.specs as? ArrayList<NamedItem>
            1 -> MyApp.config?.dataItems as? ArrayList<NamedItem>
            2 -> MyApp.config?.items2
            3 -> MyApp.config?.list3 as? ArrayList<NamedItem>
            else -> null
        }
        if (sourceType != 3) {

            list?.let { items.addAll(it) } ?: run {
                activityHelper.showOkOnly(getString(R.string.error_data_load)) { finish() }
                return false
            }


        } else {
            list?.let { items.addAll(it) }
            MyApp.config?.namedItems?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.let { s ->
                items.add(s)
            }
        }

        binding.listView.run {
            (layoutParams as ConstraintLayout.LayoutParams).topMargin = 0

            layoutManager = LinearLayoutManager(this@ChooseFunNoModuleActivity,
                RecyclerView.VERTICAL, false)

            adapter = FunctionListAdapter(items, this@ChooseFunNoModuleActivity).apply {
                this@ChooseFunNoModuleActivity.adapter = this
                onItemClick = { item ->
                    when (item) {

                        is ShortItem ->
                            launchWithExtras(
                                item, Intent(this@ChooseFunNoModuleActivity,
                                ParamSetActivityNew::class.java),
                                MyApp.config?.items2
                            )


                        is StringListValue ->
                            launchWithExtras(
                                item, Intent(this@ChooseFunNoModuleActivity,
                                ParamSetActivityNew::class.java), null
                            )


                        is TextListVariant ->
                            launchWithExtras(
                                item,
                                Intent(this@ChooseFunNoModuleActivity,
                                ParamDataActivity::class.java),
                                MyApp.config?.dataItems
                            )



                        is ItemGroup ->
                            if (moduleType?.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) == true) {
                                val intent =
                                    Intent(this@ChooseFunNoModuleActivity, ExportActivity::class.java)

                                intent.putExtra(
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                    this@ChooseFunNoModuleActivity.intent.getStringExtra(
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf())))

                                intent.putExtra(
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                    this@ChooseFunNoModuleActivity.intent.getStringExtra(
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf())))

                                intent.putExtra(
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                    this@ChooseFunNoModuleActivity.intent.getStringExtra(
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf())))

                                intent.putExtra(
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                    MyApp.config?.registerBlock?.address)

                                intent.putExtra(
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                    item
                                )

                                startActivityForResult(intent, requestCode)

                            } else {
                                //触发提示框
                                selectedItem = item
                                NumberInputDialog(this@ChooseFunNoModuleActivity)
                                    .show(ChooseFunNoModuleWriteCallback(this@ChooseFunNoModuleActivity))
                            }
                        is TextListItem -> {
                            if (item.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                                val intent = Intent(this@ChooseFunNoModuleActivity, ZalveTixActivity::class.java)
                                launchWithExtras(
                                    item,
                                    intent,
                                    MyApp.config?.items2,
                                )
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
        val token = MyApp.currentToken
        bindService(
            if (token == StringDecoder.decode(byteArrayOf(), byteArrayOf()) || token == StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                Intent(this, WifiCollectorServiceK::class.java)
            else
                Intent(this, BluetoothServiceK::class.java),
            serviceConnection,
            Context.BIND_AUTO_CREATE)
        return true
    }


    override fun shouldRequestPermissions(): Boolean {

        binding.leftButton.setOnClickListener(ClickDispatcher(this))



        return true
    }



    override fun onResume() {
        super.onResume()
        service?.callback = serviceCallback
    }

    override fun onBackPressed() {
        if (getPresenter()?.isShowing == true || activityHelper?.isShowing == true) {

            exitHelper.dismiss()

        } else {

            service?.clearAll()
            service?.callback = null
            service = null

            try {
            unbindService(serviceConnection)
            } catch (e: Exception) {

            }
            finish()

        }
    }

    // 解绑服务并带结果关闭页面，创建后不会立即执行
    private class UnbindAndFinish(
        private val activity: ChooseFunNoModuleActivity,
        private val connection: ServiceConnection
    ) : () -> Unit {
        override fun invoke() {
            try {
                activity.unbindService(connection)
            } catch (e: Exception) {

            }
            activity.setResult(activity.resultCode)
            activity.finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.header_list
    }

    override fun initData(): Boolean {
        return true
    }

}
