package app.inverter

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.beans.ConfigParser
import app.beans.Credential
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.ui.detail.InverterDetailActivityNew
import com.zenlelia.powerinsight.ui.detail.function.ChooseFunNoModuleActivity
import com.tencent.mmkv.MMKV
import app.adapter.SettingsMenuAdapter
import app.dialog2.NumberInputDialog
import app.databinding.RecyclerBinding
import app.model.AlarmViewModel
import model.DeviceItem
import app.model.NamedItem
import model.NumberItem
import app.model.OptionList
import app.model.RegisterItem
import app.model.StringListAlt
import app.model.StringListValue
import app.model.TextListItem
import app.model.TextListVariant
import app.model.SimpleRegisterGroup
import app.modbus.WriteRegistersRequest
import viewmodel.ElroBexViewModel
import viewmodel.ConfigModel
import java.util.ArrayList
import base.BaseFragment
import strings.StringDecoder
import app.ui.HashUtils

/**
 * Inverter function page
 */
class InverterFunctionFragment : BaseFragment() {
    private lateinit var binding2: RecyclerBinding // 定义一个 ViewBinding 对象，用于绑定当前页面布局
    private var viewModel: ConfigModel? = null
    private var detailViewModel: ElroBexViewModel? = null
    private lateinit var deviceData: AlarmViewModel
    private var sessionState: ConfigParser? = null
    private var primaryItem: RegisterItem? = null
    private var secondaryItem: RegisterItem? = null
    private var tertiaryItem: RegisterItem? = null
    private var currentIndex: Int = 0
    private val requestCodeChoose = 250
    private val requestCodeDetail = 251

    var displayMode:Int=4

    private val items = ArrayList<Credential>()

    val adapter: SettingsMenuAdapter by lazy {
        SettingsMenuAdapter(items, requireContext())
    }

    fun putStateExtras(intent: Intent) {
        intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), primaryItem?.getValueText() ?: "")
        intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), secondaryItem?.getValueText() ?: "")
        intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), tertiaryItem?.getValueText() ?: "")
        intent.putExtra(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            activity?.intent?.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: ""
        )
    }

    fun openFunctionWithCheck(name: String, position: Int) {
        NumberInputDialog(requireContext()).showTextInput { ok, text ->
            if (ok) {
                if (MMKV.defaultMMKV().decodeString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "") == HashUtils.hash(text)) {
                    launchChooseFunction(name, position)
                } else {
                    createDialog().show(getString(R.string.password_incorrect), null)
                }
            }
        }
    }

    fun launchChooseFunction(name: String, position: Int) {
        val intent = Intent(requireContext(), ChooseFunNoModuleActivity::class.java)
        intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), name)
        intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), position)
        putStateExtras(intent)
        startActivityForResult(intent, requestCodeChoose)
    }

    fun handleResultItem(item: DeviceItem, intent: Intent, list: List<DeviceItem>) {
        val items2 = ArrayList<OptionList>()
        val planList = deviceData.planList
        when (item) {
            is TextListVariant -> {
                for (name in item.items) {
                    for (config in planList) {
                        if (name == config.name) {
                            items2.add(config)
                            break
                        }
                    }
                }
            }

            is StringListAlt -> {
                for (name in item.items) {
                    for (config in planList) {
                        if (name == config.name) {
                            items2.add(config)
                            break
                        }
                    }
                }
            }

            is TextListItem -> {
                for (name in item.items) {
                    for (config in planList) {
                        if (name == config.name) {
                            items2.add(config)
                            break
                        }
                    }
                }
            }

            is SimpleRegisterGroup -> {
                var isNotNumber = false
                for (name in item.tags) {
                    val numberItem = deviceData.items[name]
                    if (!((numberItem is NumberItem) || (numberItem is NamedItem))) {
                        isNotNumber = true
                        break
                    }
                }
                if (!isNotNumber) {
                    createDialog().showCancelOk(
                        getString(
                            R.string.please_confirm_detailed_description_of_function,
                            item.description
                        )
                    ) {
                        if (it) {
                            detailViewModel?.planInfo?.value = item
                            val list = ArrayList<Short>()
                            var address = 0
                            detailViewModel?.planInfo?.value?.tags?.forEachIndexed { index, name ->
                                deviceData.items[name]?.let {
                                    if (index == 0) address = it.address
                                    it.reset()
                                    list.addAll(
                                        it.getWriteData(
                                            ""
                                        ).toList()
                                    )
                                }
                            }
                            val registersRequest = WriteRegistersRequest(
                                address,
                                list.toShortArray(),
                                null,
                                detailViewModel?.planInfo?.value?.name,
                                2000, 3000
                            )
                            registersRequest.address = MyApp.shortFlag

                            (activity as InverterDetailActivityNew).showMessage(
                                getString(
                                    R.string.setting_cannot_be_modified_repeatedly
                                )
                            )

                            detailViewModel?.service?.setRequests(arrayListOf(registersRequest))
                        }
                    }
                    return
                }
            }
        }

        if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == item.name) {
            deviceData.deviceItems[StringDecoder.decode(byteArrayOf(), byteArrayOf())]?.let { stateItem ->
                intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), stateItem)
                for (name in (stateItem as StringListValue).items) {
                    for (config in planList) {
                        if (name == config.name) {
                            items2.add(config)
                            break
                        }
                    }
                }
            }
        }
        deviceData.deviceItems[StringDecoder.decode(byteArrayOf(), byteArrayOf())]?.let {
            intent.putExtra(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                it
            )
        }
        intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), items2)
        intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), item)
        intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), item.description)
        startActivityForResult(intent, requestCodeChoose)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        displayMode = arguments?.getInt(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: 4
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding2 = DataBindingUtil.inflate(inflater, 2131492987, container, false)
        viewModel = activity?.let { ViewModelProvider(it).get(ConfigModel::class.java) }
        detailViewModel = activity?.let { ViewModelProvider(it).get(ElroBexViewModel::class.java) }
        viewModel?.run {
            loadResult.observe(
                viewLifecycleOwner, ItemListObserver(this@InverterFunctionFragment, 0)
            )
            deviceMap.observe(
                viewLifecycleOwner, ItemListObserver(this@InverterFunctionFragment, 1)
            )
            parsedConfig.observe(
                viewLifecycleOwner, ItemListObserver(this@InverterFunctionFragment, 2)
            )
        }
        detailViewModel?.run {
            messageLiveData?.observe(viewLifecycleOwner, ItemListObserver(this@InverterFunctionFragment, 3))
        }
        return binding2.root
    }

    companion object {

        const val DEFAULT_INDEX: Int = 0

        fun newInstance(type: Int) = InverterFunctionFragment().apply {
            arguments = Bundle().apply {
                putInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), type)
            }
        }
    }

}
