/*
 * Fragment that lists inverter function settings inside InverterDetailActivityNew and opens
 * ChooseFunNoModuleActivity for them. Choosing a function can be gated by a password that is
 * hashed and compared with a digest stored in MMKV. A chosen item then goes one of two ways.
 * List-type items are resolved to matching option lists and passed as extras. A group made only of
 * numeric registers is written straight to the device, after the user confirms, through the
 * service of the activity-scoped ElroBexViewModel. State comes from view models shared with the
 * host activity, and deviceData must be assigned before handleResultItem runs.
 */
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
import app.model.NamedItem
import app.model.OptionList
import app.model.ScaledNumberValue
import app.model.ShortItem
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
    lateinit var binding2: RecyclerBinding // 定义一个 ViewBinding 对象，用于绑定当前页面布局
    private var viewModel: ConfigModel? = null
    @JvmField var detailViewModel: ElroBexViewModel? = null
    /**
     * Register and option-list lookup used by handleResultItem; reading it before assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var deviceData: AlarmViewModel
    @JvmField var sessionState: ConfigParser? = null
    /**
     * The value texts of these three items are forwarded to the chooser by putStateExtras.
     */
    @JvmField var primaryItem: RegisterItem? = null
    @JvmField var secondaryItem: RegisterItem? = null
    @JvmField var tertiaryItem: RegisterItem? = null
    @JvmField var currentIndex: Int = 0
    /**
     * Request code that both launch paths pass to startActivityForResult.
     */
    val requestCodeChoose = 250
    val requestCodeDetail = 251

    /**
     * Stays 4 when the fragment is created without arguments; newInstance always supplies
     * arguments.
     */
    @JvmField var displayMode:Int=4

    /**
     * The adapter is built over this same list, so it shows whatever is added here.
     */
    @JvmField val items = ArrayList<Credential>()

    /**
     * Built on first access, which calls requireContext, so the fragment must already be attached.
     */
    val adapter: SettingsMenuAdapter by lazy {
        SettingsMenuAdapter(items, requireContext())
    }

    /**
     * A missing item adds an empty string instead of null, and the host activity's own string
     * extra is passed on the same way.
     */
    fun putStateExtras(intent: Intent) {
        intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), primaryItem?.getValueText() ?: "")
        intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), secondaryItem?.getValueText() ?: "")
        intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), tertiaryItem?.getValueText() ?: "")
        intent.putExtra(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            activity?.intent?.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: ""
        )
    }

    /**
     * Cancelling the dialog does nothing. On OK, the digest of the typed text must equal the
     * stored string before the chooser opens; otherwise only an error dialog is shown.
     */
    fun openFunctionWithCheck(name: String, position: Int) {
        NumberInputDialog(requireContext()).showTextInput { ok, text ->
            if (ok) {
                if (MMKV.defaultMMKV().decodeString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "") == HashUtils.digestOfString(text)) {
                    launchChooseFunction(name, position)
                } else {
                    (activity as InverterDetailActivityNew).activityHelper.showOkOnly(getString(R.string.password_incorrect), null)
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

    /**
     * Collects option lists matching the item's names and launches the chooser with them. The one
     * exception is an all-numeric register group, which is written to the device instead and
     * returns early.
     */
    fun handleResultItem(item: NamedItem, intent: Intent, list: List<NamedItem>?) {
        val items2 = ArrayList<OptionList>()
        val planList = deviceData.optionLists
        when (item) {
            is TextListVariant -> {
                // Output keeps the order of item.items, and each name takes only the first option
                // list with that name. Names with no match are skipped, and a repeated name is
                // added twice.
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
                // If any tag's register is missing or is neither ScaledNumberValue nor ShortItem,
                // the group falls through to the normal chooser launch. For example, tags [a, b]
                // where b is absent goes through the normal launch.
                var isNotNumber = false
                for (name in item.tags) {
                    val numberItem = deviceData.registers[name]
                    if (!((numberItem is ScaledNumberValue) || (numberItem is ShortItem))) {
                        isNotNumber = true
                        break
                    }
                }
                if (!isNotNumber) {
                    (activity as InverterDetailActivityNew).activityHelper.showCancelOk(
                        getString(
                            R.string.please_confirm_detailed_description_of_function,
                            item.description
                        )
                    ) {
                        if (it) {
                            // The selected group is published to the shared view model first; the
                            // write below reads its tags and name back from it.
                            detailViewModel?.stateLiveData?.value = item
                            val list = ArrayList<Short>()
                            var address = 0
                            // Write data is concatenated in tag order, and the start address comes
                            // from the first tag only. For example, a at address 100 giving 2
                            // shorts plus b giving 1 short builds one request starting at 100 with
                            // 3 shorts.
                            detailViewModel?.stateLiveData?.value?.tags?.forEachIndexed { index, name ->
                                deviceData.registers[name]?.let {
                                    if (index == 0) address = it.address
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
                                detailViewModel?.stateLiveData?.value?.name,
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
                    // Returns without launching any activity whether or not the user confirms.
                    return
                }
            }
        }

        // For one specific item name, the stored named item is also attached, and its entries are
        // resolved to option lists. Those lists are appended after any collected above.
        if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == item.name) {
            deviceData.namedItems[StringDecoder.decode(byteArrayOf(), byteArrayOf())]?.let { stateItem ->
                intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), stateItem)
                // The stored item is treated as a StringListValue here.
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
        // Attached only when that named item exists in deviceData.
        deviceData.namedItems[StringDecoder.decode(byteArrayOf(), byteArrayOf())]?.let {
            intent.putExtra(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                it
            )
        }
        intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), items2)
        intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), item)
        intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), item.description)
        // Uses the intent built by the caller, so its target and earlier extras are kept.
        startActivityForResult(intent, requestCodeChoose)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 for a missing key, so the default 4 only applies when there are
        // no arguments at all.
        displayMode = arguments?.getInt(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: 4
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding2 = DataBindingUtil.inflate(inflater, R.layout.recycler_2, container, false)
        // Both view models are scoped to the host activity, so this fragment shares their data
        // with the activity and its other fragments.
        viewModel = activity?.let { ViewModelProvider(it).get(ConfigModel::class.java) }
        detailViewModel = activity?.let { ViewModelProvider(it).get(ElroBexViewModel::class.java) }
        // Each source gets its own ItemListObserver carrying the fragment and a distinct number (0
        // to 3). Tying them to viewLifecycleOwner removes them when the view is destroyed.
        viewModel?.run {
            config.observe(
                viewLifecycleOwner, ItemListObserver(this@InverterFunctionFragment, 0)
            )
            alarmConfig.observe(
                viewLifecycleOwner, ItemListObserver(this@InverterFunctionFragment, 1)
            )
            loadingResult.observe(
                viewLifecycleOwner, ItemListObserver(this@InverterFunctionFragment, 2)
            )
        }
        detailViewModel?.run {
            resultCode.observe(viewLifecycleOwner, ItemListObserver(this@InverterFunctionFragment, 3))
        }
        return binding2.root
    }

    companion object {

        const val DEFAULT_INDEX: Int = 0

        /**
         * Stores the type under the same decoded key that onCreate reads into displayMode.
         */
        fun newInstance(type: Int) = InverterFunctionFragment().apply {
            arguments = Bundle().apply {
                putInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), type)
            }
        }
    }

}
