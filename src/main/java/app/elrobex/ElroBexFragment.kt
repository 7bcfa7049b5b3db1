/*
 * Shows plan entries built from device register items, plus one swappable content view.
 * refreshPlans reads groups of register items listed under a named entry in alarmViewModel. Each
 * group that applies today becomes an ElroBexBean plus label/value entries, which fill planLayout
 * and a three-column grid; when no group applies, emptyText is shown instead. pageIndex picks how
 * the groups are laid out and is written by register-change callbacks: the one switchContentType
 * attaches, and NumberChangeCallback, which also sets the footer text, the icon and which sections
 * are visible. switchContentType puts an EnergyParamView or GaugeView into rootLayout and hands it
 * registers chosen by keys in homeData. binding, alarmViewModel and homeData are lateinit, so
 * onCreateView must run and the other two must be assigned before any of these paths run.
 */
package app.elrobex

import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.lifecycle.lifecycleScope
import app.model.RegisterItem
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.bean.ElroBexBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.jessyan.autosize.utils.AutoSizeUtils
import strings.StringDecoder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.ElroBexAdapter
import app.adapter.ModeAdapter
import base.BaseFragment
import app.beans.ConfigParser
import app.beans.KeyValue
import app.databinding.SelfUsePlanBinding
import app.device.DeviceTypeHelper
import app.energyflow.EnergyParamLayout
import app.energyflow.EnergyParamView
import app.energyflow.GaugeView
import app.model.AlarmViewModel
import app.model.TextListVariant
import util.ByteUtils
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.bean.KeyValueBean
import viewmodel.ElroBexViewModel
import viewmodel.ConfigModel
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class ElroBexFragment : BaseFragment() {
    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Stores index in the arguments Bundle under a decoded key; onCreate reads that same key
         * back into pageType, so both sides must keep using the same key.
         */
        @JvmStatic
        fun newInstance(index:Int): ElroBexFragment {
            return ElroBexFragment().apply{
                // A newly constructed fragment has no arguments, so a Bundle is created first;
                // otherwise the non-null assertion below would throw.
                if(arguments==null){
                    arguments = Bundle()
                }
                arguments!!.putInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()),index)
            }
        }
    }

    /**
     * Assigned in onCreateView; refreshPlans, switchContentType and NumberChangeCallback all read
     * it, so calling them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: SelfUsePlanBinding
    /**
     * Scoped to the host activity, so fragments that use the same activity as owner get the same
     * instance; it stays null when no activity is attached.
     */
    var energyViewModel: ConfigModel? = null
    var planViewModel: ElroBexViewModel? = null
    /**
     * Supplies registers (register items by name) and namedItems (named lists of register tags);
     * it is not assigned in this class and must be set before refreshPlans or switchContentType
     * runs.
     */
    lateinit var alarmViewModel: AlarmViewModel
    /**
     * Its items and catalog entries decide which registers switchContentType hands to the content
     * view.
     */
    lateinit var homeData: ConfigParser
    /**
     * Sent along by ItemClickHandler as an extra on every activity it starts.
     */
    @JvmField
    var isLoaded = false
    lateinit var statusData: ModeAdapter

    // make: 定义组件
    var contentView: EnergyParamLayout? = null

    // make: 内容视图类型
    @JvmField
    var pageType = 4

    /**
     * Starts at -1, meaning no mode has been read yet. It takes the register's numeric value; 0
     * selects the two-slot layout in refreshPlans and any other value the six-slot layout.
     * NumberChangeCallback returns early while it is unchanged.
     */
    @JvmField
    var pageIndex = -1


    // make: 充放电计划
    val elroBexList by lazy { ArrayList<ElroBexBean>() }
    /**
     * The same list instance is handed to planAdapter, and refreshPlans clears and refills this
     * list rather than replacing it.
     */
    val keyValueList by lazy { ArrayList<KeyValueBean>() }
    /**
     * Lazy and calls requireContext, so its first access must happen while the fragment is
     * attached.
     */
    val planAdapter: ElroBexAdapter by lazy {
        ElroBexAdapter(keyValueList, requireContext())
    }

    // make: 当前内容视图类型
    @JvmField
    var currentType = -1

    /**
     * pageType falls back to 4 only when there are no arguments; a Bundle that lacks the key
     * yields getInt's default of 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.pageType = arguments?.getInt(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: 4
    }

    /**
     * Inflates the binding first, because the listeners and observers below are attached to its
     * views. Observers use viewLifecycleOwner, so they stop when the view is destroyed rather than
     * when the fragment is.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // make: 创建布局
        binding = DataBindingUtil.inflate(inflater, R.layout.self_use_plan, container, false)

        // make: 获取数据
        energyViewModel = activity?.let { ViewModelProvider(it)[ConfigModel::class.java] }
        planViewModel = activity?.let { ViewModelProvider(it)[ElroBexViewModel::class.java] }


        // bringToFront raises the icon above its siblings in z-order. The three views get handlers
        // built with this fragment and the indices 0, 1 and 2.
        binding.iconView.apply { bringToFront() }.setOnClickListener(WorkModeClickListener(this, 0))
        binding.footerText.setOnClickListener(WorkModeClickListener(this, 1))
        binding.subtitleText.setOnClickListener(WorkModeClickListener(this, 2))

        // make: 监听数据
        this.energyViewModel?.apply {
            // Each observer receives this fragment and its own index, 0 to 4, across the two view
            // models.
            config.observe(viewLifecycleOwner, WorkModeObserver(this@ElroBexFragment, 0))
            alarmConfig.observe(viewLifecycleOwner, WorkModeObserver(this@ElroBexFragment, 1))
            loadResult.observe(viewLifecycleOwner, WorkModeObserver(this@ElroBexFragment, 2))
        }
        planViewModel?.apply {
            messageLiveData.observe(viewLifecycleOwner, WorkModeObserver(this@ElroBexFragment, 3))
            countLiveData.observe(viewLifecycleOwner, WorkModeObserver(this@ElroBexFragment, 4))
        }

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Rebuilds both lists from the current registers and today's date, then shows either the
     * sorted plans or the empty text. The weekday is mapped to Monday=1 through Sunday=7: Calendar
     * gives Sunday=1, so Wednesday is 4-1=3 and Sunday is 1-1=0, which becomes 7.
     */
    fun refreshPlans() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        LogUtils.level
        // Clearing first keeps repeated calls from adding duplicates. If anything below throws,
        // both lists stay as far as they were filled.
        elroBexList.clear()
        keyValueList.clear()
        // Any exception in here is caught and ignored. Examples are a missing named entry
        // (getValue throws), an entry that is not a TextListVariant, or a null numeric value in a
        // comparison; the visibility code after the catch still runs.
        try {
            val calendar = Calendar.getInstance(Locale.getDefault())
            var weekOfDay = calendar.get(Calendar.DAY_OF_WEEK) - 1
            if (weekOfDay == 0) {
                weekOfDay = 7
            }
            if (pageIndex == 0) {
                val month = calendar.get(Calendar.MONTH) + 1
                val day = calendar.get(Calendar.DAY_OF_MONTH)
                val planItem = alarmViewModel.namedItems.getValue(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as TextListVariant
                val items = arrayListOf<RegisterItem>()
                // items keeps only the tags that have a register, in tag order. A tag with no
                // register shifts every later index down by one.
                planItem.tags?.forEach {
                    alarmViewModel.registers?.get(it)?.let { registerItem ->
                        items.add(registerItem)
                    }
                }
                // Slot 1 uses indices 0 to 16: items[0] must be 1, and either today's flag
                // items[8+weekOfDay] (9 to 15) is 1 or items[16] is 0. The size check guards the
                // highest index, 16.
                if (items.size >= 17 && items[0].numericValue == 1.0 && (items[8 + weekOfDay].numericValue == 1.0 || items[16].numericValue == 0.0)) {
                    // make: 当前日期须在起止月日之间
                    if (month >= items[5].numericValue && !(month.toDouble() == items[5].numericValue && day < items[6].numericValue)) {
                        // The date must not be after end month items[7] / day items[8]. For
                        // example, with an end of 6/20, 6/25 fails and 5/30 passes.
                        if (month <= items[7].numericValue && !(month.toDouble() == items[7].numericValue && day > items[8].numericValue)) {
                            // Equal start and end texts mean no window, so the slot is skipped.
                            if (items[1].valueText != items[2].valueText) {
                                // The last field is the raw data of items[9], turned from shorts
                                // into bytes and then into a number, and formatted to two decimals
                                // in the default locale, so the decimal separator may be a comma.
                                val bean = ElroBexBean(
                                        0, 1,
                                        items[1].valueText, items[2].valueText, items[3].valueText, items[4].valueText,
                                        String.format("%.2f", ByteUtils.bytesToNumber(ByteUtils.shortsToBytes(items[9].data), false)), true)
                                // Each slot in this layout adds two grid entries, each value text
                                // followed by its hint.
                                keyValueList.add(KeyValueBean(items[3].label, items[3].valueText + items[3].hint))
                                keyValueList.add(KeyValueBean(items[4].label, items[4].valueText + items[4].hint))
                                elroBexList.add(bean)
                            }
                        }
                    }
                }
                // Slot 2 repeats the slot 1 layout shifted by 17: enable flag 17, texts 18 to 21,
                // date bounds 22 to 25, weekday flags 26 to 32 and switch 33. It needs at least 34
                // items.
                if (items.size >= 34 && items[17].numericValue == 1.0 && (items[25 + weekOfDay].numericValue == 1.0 || items[33].numericValue == 0.0)) {
                    if (month >= items[22].numericValue && !(month.toDouble() == items[22].numericValue && day < items[23].numericValue)) {
                        if (month <= items[24].numericValue && !(month.toDouble() == items[24].numericValue && day > items[25].numericValue)) {
                            if (items[18].valueText != items[19].valueText) {
                                val bean = ElroBexBean(
                                        0, 2,
                                        items[18].valueText, items[19].valueText, items[20].valueText, items[21].valueText,
                                        String.format("%.2f", ByteUtils.bytesToNumber(ByteUtils.shortsToBytes(items[26].data), false)), true)
                                keyValueList.add(KeyValueBean(items[20].label, items[20].valueText+items[20].hint))
                                keyValueList.add(KeyValueBean(items[21].label, items[21].valueText+items[21].hint))
                                elroBexList.add(bean)
                            }
                        }
                    }
                }
            } else {
                // Six slots of 11 items each, with slot k starting at b=11k: start text b, end
                // text b+1, value b+2, data b+3, today's flag b+2+weekOfDay and switch b+10. A
                // slot needs b+11 items and applies when the switch is 0 or today's flag is 1, and
                // its start and end texts differ.
                val planItem = alarmViewModel.namedItems.getValue(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as TextListVariant
                val items = arrayListOf<RegisterItem>()
                planItem.tags?.forEach {
                    alarmViewModel.registers?.get(it)?.let { registerItem ->
                        items.add(registerItem)
                    }
                }
                // Slot at b=0: the switch is items[10] and Wednesday's flag is
                // items[2+3]=items[5].
                if (items.size >= 11 && (items[10].numericValue == 0.0 || items[2 + weekOfDay].numericValue == 1.0) && items[0].valueText != items[1].valueText) {
                    elroBexList.add(
                        ElroBexBean(
                            0,
                            1,
                            items[0].valueText,
                            items[1].valueText,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            items[2].valueText,
                            String.format("%.2f", ByteUtils.bytesToNumber(ByteUtils.shortsToBytes(items[3].data), false)),
                            true
                        )
                    )
                    // Each slot in this layout adds one grid entry.
                    keyValueList.add(KeyValueBean(items[2].label, items[2].valueText+items[2].hint))
                }
                // Slot at b=11: the second constructor argument stays 1 while the first becomes 1.
                // The pair runs (0,1), (1,1), (0,2), (1,2), (0,3), (1,3) across the six slots.
                if (items.size >= 22 && (items[21].numericValue == 0.0 || items[13 + weekOfDay].numericValue == 1.0) && items[11].valueText != items[12].valueText) {
                    elroBexList.add(
                        ElroBexBean(
                            1,
                            1,
                            items[11].valueText,
                            items[12].valueText,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            items[13].valueText,
                            String.format("%.2f", ByteUtils.bytesToNumber(ByteUtils.shortsToBytes(items[14].data), false)),
                            true
                        )
                    )
                    keyValueList.add(KeyValueBean(items[13].label, items[13].valueText + items[13].hint))
                }
                // Slot at b=22, checked against 33 items.
                if (items.size >= 33 && (items[32].numericValue == 0.0 || items[24 + weekOfDay].numericValue == 1.0) && items[22].valueText != items[23].valueText) {
                    elroBexList.add(
                        ElroBexBean(
                            0,
                            2,
                            items[22].valueText,
                            items[23].valueText,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            items[24].valueText,
                            String.format("%.2f", ByteUtils.bytesToNumber(ByteUtils.shortsToBytes(items[25].data), false)),
                            true
                        )
                    )
                    keyValueList.add(KeyValueBean(items[24].label, items[24].valueText + items[24].hint))
                }
                // Slot at b=33, checked against 44 items.
                if (items.size >= 44 && (items[43].numericValue == 0.0 || items[35 + weekOfDay].numericValue == 1.0) && items[33].valueText != items[34].valueText) {
                    elroBexList.add(
                        ElroBexBean(
                            1,
                            2,
                            items[33].valueText,
                            items[34].valueText,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            items[35].valueText,
                            String.format("%.2f", ByteUtils.bytesToNumber(ByteUtils.shortsToBytes(items[36].data), false)),
                            true
                        )
                    )
                    keyValueList.add(KeyValueBean(items[35].label, items[35].valueText + items[35].hint))
                }
                // Slot at b=44, checked against 55 items.
                if (items.size >= 55 && (items[54].numericValue == 0.0 || items[46 + weekOfDay].numericValue == 1.0) && items[44].valueText != items[45].valueText) {
                    elroBexList.add(
                        ElroBexBean(
                            0,
                            3,
                            items[44].valueText,
                            items[45].valueText,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            items[46].valueText,
                            String.format("%.2f", ByteUtils.bytesToNumber(ByteUtils.shortsToBytes(items[47].data), false)),
                            true
                        )
                    )
                    keyValueList.add(KeyValueBean(items[46].label, items[46].valueText + items[46].hint))
                }
                // Slot at b=55, the last one, checked against 66 items.
                if (items.size >= 66 && (items[65].numericValue == 0.0 || items[57 + weekOfDay].numericValue == 1.0) && items[55].valueText != items[56].valueText) {
                    elroBexList.add(
                        ElroBexBean(
                            1,
                            3,
                            items[55].valueText,
                            items[56].valueText,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            items[57].valueText,
                            String.format("%.2f", ByteUtils.bytesToNumber(ByteUtils.shortsToBytes(items[58].data), false)),
                            true
                        )
                    )
                    keyValueList.add(KeyValueBean(items[57].label, items[57].valueText + items[57].hint))
                }
            }
        } catch (e: Exception) {
        }
        // Only elroBexList is sorted; keyValueList keeps slot order, so the grid entries may not
        // follow the sorted plan order.
        if(elroBexList.size>0){
            binding.planLayout.visibility = View.VISIBLE
            binding.historyList.visibility = View.VISIBLE
            binding.emptyText.visibility = View.GONE
            if(elroBexList.size>1){
                elroBexList.sortWith(compareBy<ElroBexBean> { it.startTime })
            }
            binding.planLayout.mPlanLists = elroBexList
            binding.historyList.apply{
                // A new three-column GridLayoutManager is set on every refresh.
                layoutManager = GridLayoutManager(requireContext(),3)
                adapter = planAdapter
            }
        }else{
            binding.planLayout.visibility = View.GONE
            binding.historyList.visibility = View.GONE
            binding.emptyText.visibility = View.VISIBLE
        }
    }

    /**
     * Does nothing when the index is unchanged. Otherwise it empties rootLayout, builds the view
     * for index 0 or 1, wires its registers and adds it. For any other index, contentView keeps
     * its earlier view, which the block below wires again and re-adds; if no view was ever built,
     * nothing is added.
     */
    fun switchContentType(index: Int) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        LogUtils.level
        if (currentType == index) return
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        binding.rootLayout.removeAllViews()
        currentType = index
        when (index) {
            0 -> {
                contentView = EnergyParamView(requireContext())
                contentView!!.setBackgroundResource(R.mipmap.white_corner)
                // The height is 360 dp converted to pixels by AutoSizeUtils; the width fills the
                // parent ConstraintLayout.
                contentView!!.layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    AutoSizeUtils.dp2px(requireContext(), 360f)
                )
            }

            1 -> {
                contentView = GaugeView(requireContext())
                contentView!!.setBackgroundColor(requireContext().getColor(R.color.app_color))
                contentView!!.layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    AutoSizeUtils.dp2px(requireContext(), 360f)
                )
            }

            else -> {

            }
        }
        contentView?.apply {
            // A missing intent extra becomes the text "null", because toString is called on a
            // nullable String.
            mIsOnenessEnergy = DeviceTypeHelper.isOnenessEnergy(activity?.intent?.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())).toString())
            // If several items match the unit, the last one wins.
            homeData.items?.forEach {
                if (it.unit == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                    mOpenStatusParam = alarmViewModel.registers[it.name]
                }
            }
            // Every catalog item must be a KeyValue, since the cast throws otherwise. when runs
            // the first branch whose decoded key equals entry.key, and a key with no branch is
            // ignored.
            homeData.catalog?.items?.forEach {
                val entry = it as KeyValue
                when (entry.key) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> this.mFdjStatusParam = alarmViewModel.registers[entry.value]
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> this.mFzParamAc = alarmViewModel.registers[entry.value]
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> this.mFzParamMeter = alarmViewModel.registers[entry.value]
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> this.mCdzEnableParam = alarmViewModel.registers[entry.value]
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> this.mMeterEnableParam = alarmViewModel.registers[entry.value]
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> this.mDcParam = alarmViewModel.registers[entry.value]
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> this.mGfbParam = alarmViewModel.registers[entry.value]
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> this.mDcBMSParam = alarmViewModel.registers[entry.value]
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> this.mEPSParam = alarmViewModel.registers[entry.value]
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> this.mDcSocParam = alarmViewModel.registers[entry.value]
                    // The charge-mode register gets a callback that copies its numeric value into
                    // pageIndex (null gives -1) and rebuilds the plans, so the plan list follows
                    // that register.
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                        val parameter = alarmViewModel.registers[entry.value]
                        if (parameter != null) {
                            this@ElroBexFragment.contentView?.mChargeModePagam = parameter
                            parameter.clearCallbacks()
                            // make: 充电模式变化时刷新计划
                            parameter.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                                    this@ElroBexFragment.pageIndex = parameter.numericValue?.toInt() ?: -1
                                    this@ElroBexFragment.refreshPlans()
                                }
                            })
                        }
                    }
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> this.mMeterCommParam = alarmViewModel.registers[entry.value]
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> this.mCdzParam = alarmViewModel.registers[entry.value]
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> this.mFdjEnableParam = alarmViewModel.registers[entry.value]
                }
            }
            // Re-added on every switch, because rootLayout was emptied at the start.
            binding.rootLayout.addView(this)
        }


    }
}

/** 寄存器数值变化时，刷新页脚状态文字、图标以及各区域的显示 */
class NumberChangeCallback(private val item: RegisterItem, private val fragment: ElroBexFragment) :
    Observable.OnPropertyChangedCallback() {
    /**
     * Acts only when the numeric value is non-null. Work is launched on the main dispatcher in
     * lifecycleScope, so view updates run on the main thread and are cancelled once the fragment
     * is destroyed.
     */
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        item.numericValue?.toDouble()?.let { number ->
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                fragment.binding.apply {
                    // The footer text updates on every notification; the state-dependent work
                    // below runs only when pageIndex changes.
                    if (footerText.text.toString() != item.valueText) {
                        footerText.text = item.valueText ?: StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }

                    // toInt truncates, so 1.9 counts as state 1.
                    val rawValue = number.toInt()
                    if (fragment.pageIndex == rawValue) return@launch
                    fragment.pageIndex = rawValue
                    val drawable = when (rawValue) {
                        // State 0 does not rebuild the plans straight away. Instead it registers a
                        // callback on the first tag's register, and that callback refreshes on the
                        // main thread whenever the register changes.
                        0 -> {
                            contentGroup.visibility = View.VISIBLE
                            planLayout.visibility = View.VISIBLE
                            historyList.visibility = View.VISIBLE
                            titleText.visibility = View.GONE
                            val planTag = fragment.alarmViewModel.namedItems[StringDecoder.decode(byteArrayOf(), byteArrayOf())]?.tags?.let {
                                it.firstOrNull()
                            }
                            planTag?.let {
                                fragment.alarmViewModel.registers[it]?.let {
                                    it.clearCallbacks()
                                    it.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                                        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                                            fragment.lifecycleScope.launch(Dispatchers.Main) { fragment.refreshPlans() }
                                        }
                                    })
                                }
                            }
                            R.drawable.icon_charge_plan_empty
                        }

                        // State 1 shows the title and rebuilds the plans straight away.
                        1 -> {
                            contentGroup.visibility = View.VISIBLE
                            titleText.visibility = View.VISIBLE
                            planLayout.visibility = View.VISIBLE
                            historyList.visibility = View.VISIBLE
                            fragment.refreshPlans()
                            R.drawable.icon_charge_plan_loading
                        }

                        // States 2 and 3 hide all plan sections and differ only in their icon.
                        2 -> {
                            contentGroup.visibility = View.GONE
                            titleText.visibility = View.GONE
                            planLayout.visibility = View.GONE
                            historyList.visibility = View.GONE
                            R.drawable.icon_charge_plan_disconnect
                        }

                        3 -> {
                            contentGroup.visibility = View.GONE
                            titleText.visibility = View.GONE
                            planLayout.visibility = View.GONE
                            historyList.visibility = View.GONE
                            R.drawable.icon_charge_plan_offline
                        }

                        else -> -1
                    }

                    // A value outside 0 to 3 gives -1, which leaves the icon and visibility as
                    // they were.
                    if (drawable > -1) {
                        val icon = ContextCompat.getDrawable(fragment.requireContext(), drawable)
                        icon?.let {
                            // setCompoundDrawables draws using the bounds already on the drawable,
                            // so they are set to its minimum size first.
                            it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
                            footerText.setCompoundDrawables(it, null, null, null)
                            footerText.compoundDrawablePadding = AutoSizeUtils.dp2px(fragment.requireContext(), 10f)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Orders beans by startTime in ascending order; compareValues places null before any value.
 */
class StartTimeComparator<T> : Comparator<ElroBexBean> {
    override fun compare(data: ElroBexBean, data2: ElroBexBean): Int {
        return compareValues(
            data.startTime, data2.startTime
        )
    }
}

/**
 * Each invoke returns a new empty mutable list of register items.
 */
object ArrayListFactory : () -> MutableList<RegisterItem> {
    override fun invoke(): MutableList<RegisterItem> = mutableListOf()
}

/**
 * Each invoke returns a new empty mutable list of ElroBexBean.
 */
object ArrayListSupplier : () -> MutableList<ElroBexBean> {
    override fun invoke(): MutableList<ElroBexBean> = mutableListOf()
}
