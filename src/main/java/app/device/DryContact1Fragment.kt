/*
 * Shows a four-column grid of function choices for the dry contact picked by mode and, below it,
 * the parameter rows for the chosen function, read from the activity-scoped DeviceParamModel. A
 * grid click must pass isValueZero, isGeneratorAllowed and isDryContactAllowed, which consult the
 * other contacts' picks in selectedParam, paramCount and saveResult (slots of modes 0, 1 and 2)
 * and loadState. Only then is the pick published and re-encoded into selectedItem.
 * setupRecyclerAdapter maps selectedPosition to a list builder, dialog callbacks re-enter through
 * onValueSelected, and edits live in each item's newValue until onPause copies them into paramList
 * by name.
 */
package app.device

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.DeviceParamAdapter
import app.adapter.DeviceParamAdapter2
import app.adapter.DryContactAdapter
import app.adapter.DryContactParamAdapter
import base.BaseFragment
import app.databinding.RecordListBinding
import app.dialog2.StringListDialog
import app.dialog2.TimePickerDialog
import app.listener.ClickDispatcher
import app.model.BitFieldItem
import app.model.ChoiceValue
import app.model.ScaledNumberValue
import app.model.ShortPairRegister
import strings.StringDecoder
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.bean.DeviceParamListItem
import com.zenlelia.powerinsight.bean.DryContactConfigBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import viewmodel.DeviceParamModel

class DryContact1Fragment: BaseFragment() {
    companion object {
        /**
         * Adapter mode written into an adapter while it is being torn down.
         */
        const val STATE_NONE = 0
    }

    /**
     * Which contact this page edits, from the arguments (0 when absent); it indexes the tag list,
     * picks the grid entries and LiveData slot, and offsets addGjdViews by mode * 40.
     */
    @JvmField var mode = 0
    /**
     * Read like mode; in mode 0 a value of 3 or more drops the generator choice, and 2 or 3 select
     * which pairing rules and messages apply.
     */
    var subMode = 0
    lateinit var binding: RecordListBinding
    /**
     * Scoped to the activity, so every fragment of it shares the same paramList and LiveData; null
     * before attachment, which turns the model calls into no-ops.
     */
    var viewModel: DeviceParamModel? = null
    /**
     * Rows of the lower list; each list builder clears and refills it, and onPause copies their
     * newValue back by parameter name.
     */
    private val itemList = arrayListOf<DeviceParamListItem>()
    /**
     * One of these three adapters is attached at a time: listAdapter for mode 0 position 1,
     * firstGroupAdapter from addGjdViews, secondGroupAdapter from addSGViews.
     */
    private var listAdapter: DeviceParamAdapter2? = null
    private var firstGroupAdapter: DryContactParamAdapter? = null
    private var secondGroupAdapter: DeviceParamAdapter? = null
    /**
     * Wraps the register chosen by tags[mode]; its newValue carries the encoded grid choice.
     */
    private var selectedItem: DeviceParamListItem? = null

    /**
     * Index of the chosen grid entry; it stays -1 when the register is missing, and
     * setupRecyclerAdapter then builds no list.
     */
    @JvmField var selectedPosition = -1
    private var paramAdapter: DryContactAdapter? = null
    /**
     * Grid entries; their position field is what clicks compare with and encode.
     */
    private val configList = arrayListOf<DryContactConfigBean>()
    /**
     * Run by ActionCallback when its dialog is confirmed with true.
     */
    var pendingCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both keys come from StringDecoder; a missing argument bundle gives 0.
        mode = arguments?.getInt(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: 0
        subMode = arguments?.getInt(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.empty_list3,
            container, false
        )
        viewModel = activity?.let { ViewModelProvider(it).get(DeviceParamModel::class.java) }
        binding.footerText.setOnClickListener(ClickDispatcher(this))
        // Binds this contact's register to the layout only when the tag list has an entry for
        // mode.
        MyApp.config?.let { state ->
            state.namedItems[StringDecoder.decode(byteArrayOf(), byteArrayOf())]?.let { nameItem ->
                (nameItem.tags?.let { tags ->
                    if (tags.size > mode) {
                        MyApp.config?.registers?.get(tags[mode])?.let { binding.setItem(it) }
                    }
                })
            }
        }
        // Without a tag for mode the user sees an error and is sent back; return@let only leaves
        // this block, so the cache size and setupRecyclerAdapter calls below still run.
        MyApp.config?.namedItems?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.tags?.let { tags ->
            if (tags.size <= mode) {
                cancelOkDialog.showOkOnly(getString(R.string.Unknown_Error)) {
                    activity?.onBackPressed()
                }
                return@let
            }
            MyApp.config?.registers?.get(tags[mode])?.let { selectedParam ->
                selectedItem = DeviceParamListItem(selectedParam)
                // The grid starts on the function stored in the register; a null value counts as
                // 0.
                selectedPosition = selectedParam.numericValue?.toInt() ?: 0
                // Runs before the grid is built so the shared LiveData already agrees with the
                // stored function.
                updateTabVisibility()
            }
            binding.emptyRecordList.layoutManager = GridLayoutManager(requireContext(), 4)
            configList.clear()
            // The generator entry sits at position 3 in mode 0 but at 2 in modes 1 and 2, which is
            // why later checks compare with 3 or 2 by mode; any other mode leaves the grid empty.
            mode.let {
                when (it) {
                    0 -> {
                        val setList = ArrayList<DryContactConfigBean>()
                        setList.add(DryContactConfigBean(getString(R.string.Stand_By), 0))
                        setList.add(DryContactConfigBean(getString(R.string.DOSE_Choice3), 1))
                        setList.add(DryContactConfigBean(getString(R.string.Alarm), 2))
                        // Example: subMode 3 in mode 0 offers only positions 0 to 2, so position 3
                        // cannot be picked.
                        if (subMode < 3) setList.add(DryContactConfigBean(getString(R.string.diesel_generator), 3))
                        configList.addAll(setList)
                    }
                    1, 2 -> {
                        val setList = arrayListOf<DryContactConfigBean>()
                        setList.add(DryContactConfigBean(getString(R.string.Stand_By), 0))
                        setList.add(DryContactConfigBean(getString(R.string.Alarm), 1))
                        setList.add(DryContactConfigBean(getString(R.string.diesel_generator), 2))
                        configList.addAll(setList)
                    }
                }
            }
            selectedItem?.let { selected ->
                paramAdapter = DryContactAdapter(configList, requireContext(), selected)
                // a is the clicked entry and b the selected register; the current value is the
                // pending newValue if any, else the stored value, else 0, and clicking the current
                // function does nothing.
                paramAdapter?.itemListener = { a, b ->
                    //判断是否需要弹窗
                    val newItemVal = b.newValue?.let { itemVal -> b.param.getNumericValue(itemVal, 0) } ?: b.param.numericValue ?: 0.0
                    if (a.position != newItemVal.toInt()){
                        // The first failing check shows its message and the click is dropped; the
                        // choice is applied only when all checks pass.
                        when {
                            //gjd 不允许选择并联
                            mode == 0 && a.position == 1 && !isValueZero() -> {
                                cancelOkDialog.showOkOnly(getString(R.string.Gjd_Parallel_Off_NotAllowed), null)
                            }
                            !isGeneratorAllowed(a.position) -> {
                                // For any other subMode no message is shown and the click is
                                // silently ignored.
                                val info = when (subMode) {
                                    2 -> getString(R.string.need_setup_together, 1, 2)
                                    3 -> getString(R.string.need_setup_together, 2, 3)
                                    else -> null
                                }
                                info?.let { cancelOkDialog.showOkOnly(it, null) }
                            }
                            !isDryContactAllowed(a.position) -> {
                                cancelOkDialog.showOkOnly(getString(R.string.Value_Changed_See_Prompt), null)
                            }
                            else -> {
                                //设置真实数据
                                itemList.forEach { itemListItem ->  //将本页数据改变写入到公共列表
                                    viewModel?.paramList?.firstOrNull { it.param.name == itemListItem.param.name }?.let { itemParam ->
                                        LogUtils.v("${itemParam.param.label}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${itemParam.param.formatValue(itemListItem.newValue, 0)}")
                                        itemParam.newValue = itemListItem.newValue
                                    }
                                }
                                selectedPosition = a.position
                                //同步当前干接点的选择并设置底部按钮
                                when (mode) {
                                    0 -> {
                                        viewModel?.selectedParam?.value = selectedPosition
                                        toggleTab(selectedPosition > 1)
                                    }
                                    1 -> {
                                        viewModel?.paramCount?.value = selectedPosition
                                        toggleTab(selectedPosition > 0)
                                    }
                                    2 -> {
                                        viewModel?.saveResult?.value = selectedPosition
                                        toggleTab(selectedPosition > 0)
                                    }
                                }
                                // ChoiceValue encodes the label stored under the position key,
                                // ScaledNumberValue encodes the position number itself, and other
                                // types keep their newValue.
                                when (val param = selected.param) {
                                    is ChoiceValue -> {
                                        selected.newValue = param.getWriteData(param.choices[a.position].toString())
                                    }
                                    is ScaledNumberValue -> {
                                        selected.newValue = selected.param.getWriteData(a.position.toString())
                                    }
                                }
                                paramAdapter?.notifyDataSetChanged()
                                LogUtils.d("${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${a.name}")
                                setupRecyclerAdapter()
                            }
                        }
                    }
                }
                binding.emptyRecordList.adapter = paramAdapter
            }
            // Each mode observes only its own slot, bound to the view lifecycle.
            when (mode) {
                0 -> viewModel?.selectedParam?.observe(viewLifecycleOwner, ModeChangeObserver(this, 0))
                1 -> viewModel?.paramCount?.observe(viewLifecycleOwner, ModeChangeObserver(this, 1))
                2 -> viewModel?.saveResult?.observe(viewLifecycleOwner, ModeChangeObserver(this, 2))
            }
        }
        binding.recordList.setItemViewCacheSize(20)
        // Builds the lower list from the initial selectedPosition.
        setupRecyclerAdapter()
        return binding.root
    }

    //发电机状态为2时 限制其他选项
    private fun isGeneratorAllowed(position: Int): Boolean {
        return if (mode == 0) {
            if (position == 3 || subMode != 2) true else viewModel?.loadState?.value != 2
        } else {
            if (position == 2) true else viewModel?.loadState?.value != 2
        }
    }

    //与其他干接点的选择是否冲突
    private fun isDryContactAllowed(position: Int): Boolean {
        return when (position) {
            2 -> when (mode) {
                1 -> {
                    if (subMode == 2 && viewModel?.selectedParam?.value == 3) {
                        false
                    } else if (subMode != 3) {
                        true
                    } else {
                        viewModel?.saveResult?.value != 2
                    }
                }
                2 -> viewModel?.paramCount?.value != 2
                else -> true
            }
            3 -> viewModel?.paramCount?.value != 2 || viewModel?.loadState?.value == 2
            else -> true
        }
    }

    /**
     * True only for an exact 0.0; a missing model or value counts as nonzero.
     */
    fun isValueZero(): Boolean {
        val d1 = viewModel?.deviceSettings?.numericValue
        return d1 == 0.0
    }

    /**
     * Rebuilds itemList from the block of 40 entries that follows the 8 shared ones, starting at 8
     * + mode * 40; the first entry of that block picks the layout.
     */
    private fun addGjdViews() {
        itemList.clear()
        firstGroupAdapter?.apply {
            this.mode = STATE_NONE
            items.clear()
            notifyDataSetChanged()
        }
        firstGroupAdapter = null
        LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        viewModel?.let { viewModel ->
            viewModel.paramList?.let { paramList ->
                //前8个为公共参数 每个干接点占40个参数
                if (paramList.size < (8 + (mode + 1) * 40)) {
                    return
                }
                val itemParam = paramList[8 + mode * 40]
                itemList.add(itemParam.setShowName(getString(R.string.Activate_Start)))
                // A pending newValue wins over the stored value, and null gives 0; values other
                // than 0, 1 and 2 show only this first row.
                val itemListMode = (if (itemParam.newValue == null) itemParam.param.numericValue else itemParam.param.getNumericValue(itemParam.newValue, 0))?.toInt() ?: 0
                // Example for mode 1: layout 0 adds entry 49; layout 1 adds 50 to 85, relabelling
                // 60, 72 and 84 as start conditions 1 to 3 and 61, 73 and 85 as shutdown; layout 2
                // adds 86 and 87.
                when (itemListMode) {
                    0 -> {
                        for (position in (9 + mode * 40) until (10 + mode * 40)) {
                            itemList.add(paramList[position].setShowName(getString(R.string.Inactive)))
                        }
                    }
                    1 ->{
                        for (position in (10 + mode * 40) until (46 + mode * 40)) {
                            when {
                                position == mode * 40 + 20 ->{//激活条件
                                    itemList.add(paramList[position].setShowName(getString(R.string.Start_conditions) + getString(R.string.DOSE_Choice4, 1)))
                                }
                                position == mode * 40 + 32 -> {//激活条件
                                    itemList.add(paramList[position].setShowName(getString(R.string.Start_conditions) + getString(R.string.DOSE_Choice4, 2)))
                                }
                                position == mode * 40 + 44 -> {//激活条件
                                    itemList.add(paramList[position].setShowName(getString(R.string.Start_conditions) + getString(R.string.DOSE_Choice4, 3)))
                                }
                                position == mode * 40 + 21
                                        || position == mode * 40 + 33
                                        || position == mode * 40 + 45 -> { //停止条件
                                    itemList.add(paramList[position].setShowName(getString(R.string.shutdown_conditions)))
                                }
                                else -> {
                                    itemList.add(paramList[position])
                                }
                            }
                        }
                    }
                    2 -> {
                        val position = mode * 40 + 38 + 8
                        itemList.add(paramList[position].setShowName(getString(R.string.And_Or)))
                        itemList.add(paramList[position + 1].setShowName(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                    }
                }
                // Dispatchers.Main dispatches rather than running inline, so the new adapter is
                // attached after this method returns and firstGroupAdapter is null until then.
                lifecycleScope.launch(Dispatchers.Main) {
                    LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    binding.recordList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                    firstGroupAdapter = DryContactParamAdapter(itemList, itemListMode, requireContext())
                    firstGroupAdapter?.onItemChanged = itemClickListener
                    binding.recordList.adapter = firstGroupAdapter
                }
            }
        }
    }

    /**
     * Rebuilds itemList from fixed entries from 128 on: 128 is the activation mode and is also
     * pushed into loadState, and 129 chooses between one comparator row and the full list.
     */
    private fun addSGViews() {
        itemList.clear()
        secondGroupAdapter?.apply {
            this.mode = STATE_NONE
            items.clear()
            notifyDataSetChanged()
        }
        secondGroupAdapter = null
        LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        viewModel?.let { viewModel ->
            viewModel.paramList?.let { paramList ->
                val itemListMode1 = paramList[128]
                val itemListMode = (if (itemListMode1.newValue == null) itemListMode1.param.numericValue else itemListMode1.param.getNumericValue(itemListMode1.newValue, 0))?.toInt() ?: 0
                if (viewModel.loadState?.value != itemListMode) {
                    viewModel.loadState?.value = itemListMode
                }
                val isCyclicMode = paramList[129]
                val cyclicMode = (if (isCyclicMode.newValue == null) isCyclicMode.param.numericValue else isCyclicMode.param.getNumericValue(isCyclicMode.newValue, 0))?.toInt() ?: 0
                itemList.add(paramList[128].setShowName(getString(R.string.Activate)))
                itemList.add(paramList[129].setShowName(getString(R.string.Activate_Start)))
                when (cyclicMode) {
                    0 -> {
                        // Example: activation mode 2 shows entry 132.
                        itemList.add(paramList[130 + itemListMode].setShowName(getString(R.string.Comparator)))
                        LogUtils.d("${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${itemList.size}")
                    }
                    else ->{
                        // Entries 133 to 177; in each comparator triple only the one at offset
                        // itemListMode is kept, so activation mode 1 keeps 146, 161 and 176.
                        for (position in 133 until 178) {
                            when {
                                position == 143 -> itemList.add(paramList[position].setShowName(getString(R.string.Start_conditions) + getString(R.string.DOSE_Choice4, 1)))
                                position == 158 -> itemList.add(paramList[position].setShowName(getString(R.string.Start_conditions) + getString(R.string.DOSE_Choice4, 2)))
                                position == 173 -> itemList.add(paramList[position].setShowName(getString(R.string.Start_conditions) + getString(R.string.DOSE_Choice4, 3)))
                                position == 144
                                        || position == 159
                                        || position == 174 -> itemList.add(paramList[position].setShowName(getString(R.string.shutdown_conditions))) //停止
                                (position in 145 until 148)
                                        || (position in 160 until 163)
                                        || (position in 175 until 178) -> {//比较器 只显示当前模式对应的一项
                                    when (position) {
                                        145 + itemListMode
                                        , 160 + itemListMode
                                        , 175 + itemListMode -> itemList.add(paramList[position].setShowName(getString(R.string.Comparator)))
                                    }
                                }
                                else -> itemList.add(paramList[position])
                            }
                        }
                    }
                }
                lifecycleScope.launch(Dispatchers.Main) {
                    LogUtils.d("${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${itemList.size}")
                    binding.recordList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                    secondGroupAdapter = DeviceParamAdapter(
                        itemList, cyclicMode,
                        requireContext()
                    )
                    secondGroupAdapter?.onItemChanged = itemClickListener
                    binding.recordList.adapter = secondGroupAdapter
                }
            }
        }
    }

    /**
     * Opens a dialog by parameter type. Only ChoiceValue goes through ParamWriteCallback and can
     * rebuild the list, the other types just store newValue, any other type opens nothing, and the
     * third argument is unused.
     */
    private val itemClickListener: (DeviceParamListItem, Int, Int) -> Unit =
        { item, position, _ ->
            when (val param = item.param) {
                is ChoiceValue -> {//弹窗
                    StringListDialog(requireContext()).apply {
                        // For this register, when subMode is 1, the last choice is left out of the
                        // dialog.
                        val newList = if (param.address == 0xA028 && subMode == 1){
                            ArrayList(param.choices.values).apply {
                                removeLast()
                            }
                        }else{
                            null
                        }
                        val tempList = newList ?: ArrayList(param.choices.values)
                        showList(param.label, tempList, ParamWriteCallback(param, this@DryContact1Fragment, item, position))
                    }
                }
                is BitFieldItem -> { //弹窗
                    StringListDialog(requireContext()).apply {
                        showList(param.label, ArrayList(param.options.values), ValueWriteCallback(param, item))
                    }
                }
                is ShortPairRegister -> { //弹窗
                    TimePickerDialog(requireContext()).apply {
                        showTime(param.label, param.valueText, ValueWriteIndexCallback(param, item))
                    }
                }
            }
        }

    /**
     * position is the row index. Row 0 is the layout selector in both builders and row 1 is entry
     * 129 of addSGViews, so only those rows rebuild the list, and row 1 only while the SG list is
     * current.
     */
    fun onValueSelected(item: DeviceParamListItem, position: Int, text: String) {
        if (item.param.getWriteData(text) == item.param.data){
            item.newValue = null
        }
        item.newValue = item.param.getWriteData(text)
        if (position <= 1) {
            LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            when (position){
                // The Gjd list belongs to position 1 in modes 1 and 2 or position 2 in mode 0; the
                // SG list belongs to 2 or 3 likewise.
                0 -> { //模式选择
                    if (mode > 0) {
                        when (selectedPosition){
                            1 -> addGjdViews()
                            2 -> addSGViews()
                        }
                    } else {
                        when (selectedPosition){
                            2 -> addGjdViews()
                            3 -> addSGViews()
                        }
                    }
                }
                1 -> {
                    if ((mode > 0 && selectedPosition == 2) || (mode == 0 && selectedPosition == 3)){
                        addSGViews()
                    }
                }
            }
        }
    }

    /**
     * Re-encodes selectedPosition into selectedItem the same way a grid click does, then refreshes
     * the grid and rebuilds the list.
     */
    fun updateSelectedValue() {
        LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        selectedItem?.let {
            when(it.param) {
                is ChoiceValue -> {
                    it.newValue = (it.param as ChoiceValue).getWriteData((it.param as ChoiceValue).choices[selectedPosition].toString())
                }
                is ScaledNumberValue -> {
                    it.newValue = (it.param as ScaledNumberValue).getWriteData(selectedPosition.toString())
                }
            }
        }
        paramAdapter?.notifyDataSetChanged()
        setupRecyclerAdapter()
    }

    /**
     * Returns the live list, so callers change the fragment's own state.
     */
    fun getConfigList(): ArrayList<DryContactConfigBean> {
        return configList
    }

    fun getItemList(): ArrayList<DeviceParamListItem> {
        return itemList
    }

    /**
     * Clears focus on each visible row first; the result puts selectedItem ahead of the lower
     * rows.
     */
    open fun collectAllItems(): ArrayList<DeviceParamListItem>{
        for (view in binding.recordList.children) {
            view.clearFocus()
        }
        val items = arrayListOf<DeviceParamListItem>()
        selectedItem?.let { items.add(it) }
        items.addAll(itemList)
        return items
    }

    /**
     * Example: position 1 in mode 0 shows paramList entries 3 to 7, and position 2 shows the Gjd
     * list in mode 0 and the SG list otherwise; -1 or any other value leaves the list as it is.
     */
    private fun setupRecyclerAdapter() {
        LogUtils.v(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        when (selectedPosition) {
            // Clearing itemList and notifying each adapter empties whichever list is showing.
            0 -> {
                itemList.clear()
                listAdapter?.notifyDataSetChanged()
                firstGroupAdapter?.notifyDataSetChanged()
                secondGroupAdapter?.notifyDataSetChanged()
            }
            1 -> {
                if (mode == 0) {
                    LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    itemList.clear()
                    listAdapter?.notifyDataSetChanged()
                    viewModel?.paramList?.let {
                        if (it.size < 7) {
                            itemList.clear()
                            listAdapter?.notifyDataSetChanged()
                        } else {
                            for (index in 3 until 8){
                                itemList.add(it[index])
                            }
                        }
                    }
                    binding.recordList.layoutManager =
                        LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                    listAdapter = DeviceParamAdapter2(itemList, 1, requireContext())
                    listAdapter?.onItemChanged = itemClickListener
                    binding.recordList.adapter = listAdapter
                } else {
                    addGjdViews()
                }
            }
            2 -> {
                if (mode == 0) addGjdViews() else addSGViews()
            }
            3 -> addSGViews()
        }
    }

    /**
     * Brings this contact's LiveData slot in line with the stored choice and the activation mode
     * at index 0x80 (128, as in addSGViews); selectedPosition itself is left unchanged.
     */
    private fun updateTabVisibility() {
        val itemListMode =
            viewModel?.paramList?.get(0x80)?.let { itemListMode1 ->
                (if (itemListMode1.newValue == null) itemListMode1.param.numericValue else itemListMode1.param.getNumericValue(itemListMode1.newValue, 0))?.toInt() ?: 0
            } ?: 0
        when(mode){
            0 -> {
                when (subMode) {
                    2 -> {
                        // A stored generator choice without activation mode 2 is published as 0 on
                        // both slots when entry 1 holds 2.0; activation mode 2 without the
                        // generator choice publishes 3.
                        if (selectedPosition == 3 && itemListMode != 2) {
                            if ((viewModel?.paramList?.get(1)?.param?.numericValue ?: 0.0) == 2.0) {
                                viewModel?.selectedParam?.value = 0
                                viewModel?.paramCount?.value = 0
                            } else {
                                viewModel?.selectedParam?.value = selectedPosition
                            }
                        } else if (selectedPosition != 3 && itemListMode == 2) {
                            viewModel?.selectedParam?.value = 3
                        } else {
                            viewModel?.selectedParam?.value = selectedPosition
                        }
                    }
                    else -> {
                        if (selectedPosition == 3) {
                            viewModel?.selectedParam?.value = 0
                        } else {
                            viewModel?.selectedParam?.value = selectedPosition
                        }
                    }
                }
                // Position 1 with a nonzero device setting is published as 0, matching the click
                // check.
                if (selectedPosition == 1 && !isValueZero()) {
                    viewModel?.selectedParam?.value = 0
                }
                toggleTab(selectedPosition > 1)
            }
            1 -> {
                // Example: subMode 3, position 2, activation mode 0 and entry 2 holding 2.0
                // publish 0 to saveResult and paramCount.
                if (selectedPosition == 2 && itemListMode != 2) {
                    if (subMode == 2 && (viewModel?.paramList?.get(0)?.param?.numericValue ?: 0.0) == 3.0) {
                        viewModel?.selectedParam?.value = 0
                        viewModel?.paramCount?.value = 0
                    } else if (subMode == 3 && (viewModel?.paramList?.get(2)?.param?.numericValue ?: 0.0) == 2.0) {
                        viewModel?.saveResult?.value = 0
                        viewModel?.paramCount?.value = 0
                    } else {
                        viewModel?.paramCount?.value = selectedPosition
                    }
                } else if (selectedPosition != 2 && itemListMode == 2) {
                    viewModel?.paramCount?.value = 2
                } else {
                    viewModel?.paramCount?.value = selectedPosition
                }
                toggleTab(selectedPosition > 0)
            }
            2 -> {
                if (selectedPosition == 2 && itemListMode != 2
                    && (viewModel?.paramList?.get(1)?.param?.numericValue ?: 0.0) == 2.0) {
                    viewModel?.saveResult?.value = 0
                    viewModel?.paramCount?.value = 0
                } else if (selectedPosition != 2 && itemListMode == 2) {
                    viewModel?.saveResult?.value = 2
                } else {
                    viewModel?.saveResult?.value = selectedPosition
                }
                toggleTab(selectedPosition > 0)
            }
        }
    }

    private fun toggleTab(visible: Boolean) {
        binding.toolbarLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Copies the newValue of selectedItem and of every row into the first paramList entry with the
     * same name, null included, so the shared list holds this page's edits; rows without a match
     * are skipped.
     */
    override fun onPause() {
        super.onPause()
        LogUtils.v(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        selectedItem?.let { selected ->
            viewModel?.paramList?.let {
                it.firstOrNull { it.param.name == selected.param.name }?.let {
                    it.newValue = selected.newValue
                    LogUtils.v("${selected.param.label}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${selected.param.getNumericValue(selected.newValue, 0)}")
                }
            }
        }
        itemList.forEach { itemListItem ->  //将本页数据改变写入到公共列表
            viewModel?.paramList?.firstOrNull { it.param.name == itemListItem.param.name }?.let { itemParam ->
                itemParam.newValue = itemListItem.newValue
                LogUtils.v("${itemListItem.param.label}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${itemListItem.param.numericValue}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${itemListItem.param.getNumericValue(itemListItem.newValue, 0)}")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        LogUtils.v(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // When the SG list is current and was built before, it is rebuilt so it reflects paramList
        // as it is now.
        when {
            mode == 0 && selectedPosition == 3 -> {
                if (secondGroupAdapter != null) {
                    LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    setupRecyclerAdapter()
                }
            }
            selectedPosition == 2 && mode > 0 -> {
                if (secondGroupAdapter != null) {
                    LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    setupRecyclerAdapter()
                }
            }
        }
    }
}

/**
 * Each call returns a new, empty list.
 */
object ArrayListSupplierC : () -> ArrayList<Any> {
    override fun invoke(): ArrayList<Any> {
        return ArrayList()
    }
}

object ArrayListSupplierE : () -> ArrayList<Any> {
    override fun invoke(): ArrayList<Any> {
        return ArrayList()
    }
}
