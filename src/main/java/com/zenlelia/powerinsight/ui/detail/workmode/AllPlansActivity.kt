/*
 * Shows a device's work plans as one card per weekday, built from registers read over a bound
 * service. shouldRequestPermissions reads the intent extras and empties planList, so it must run
 * before shouldCheckPermissions. onNewIntent calls them in that order. shouldCheckPermissions adds
 * one day entry per day name, splits each OptionList range into read requests and queues them on
 * the Wi-Fi or Bluetooth service. The connection's callback copies each response into the
 * registers in MyApp.config. After the last request, fillPlansForDay rebuilds every day from those
 * registers and the adapter is refreshed on the main thread. itemList, planList and service are
 * shared by all these steps.
 */
package com.zenlelia.powerinsight.ui.detail.workmode

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.PlanAdapter
import strings.StringDecoder
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.bean.AllPlanListBean
import com.zenlelia.powerinsight.bean.ElroBexBean
import com.zenlelia.powerinsight.bean.KeyValueBean
import com.zenlelia.powerinsight.service.BaseServiceK
import com.zenlelia.powerinsight.service.BluetoothServiceK
import com.zenlelia.powerinsight.service.WifiCollectorServiceK
import app.databinding.RecyclerPanelBinding3
import app.inverter.detail.SegmentListFactory
import java.util.Calendar
import java.util.Locale
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.listener.ClickDispatcher
import app.message.ModbusReadFrame
import app.modbus.ModbusRequest
import app.modbus.ReadRegistersRequest
import app.model.NamedItem
import app.model.OptionList
import app.model.RegisterItem
import app.model.TextListVariant
import app.schedule.StartTimeComparator
import util.ByteUtils

class AllPlansActivity : BaseWhiteActivity<RecyclerPanelBinding3>() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Null until onServiceConnected stores the binder's service, and reset to null when the page
     * is left with the back key.
     */
    private var service: BaseServiceK? = null
    /**
     * Assigned only in shouldRequestPermissions; reading it earlier in shouldCheckPermissions
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var planDataList: ArrayList<OptionList>
    /**
     * Every queued request; its size is also the completion test, since the last response is the
     * one whose service index reaches size - 1.
     */
    val itemList: ArrayList<ModbusRequest> by lazy { ArrayList() }
    /**
     * One entry per day name, in R.array.days order; fillPlansForDay(n) writes entry n - 1.
     */
    val planList: ArrayList<AllPlanListBean> by lazy { ArrayList() }
    /**
     * The adapter holds this same list object, so in-place edits show up after
     * notifyDataSetChanged without handing over a new list.
     */
    val adapter: PlanAdapter by lazy { PlanAdapter(planList,this) }
    /**
     * Stays -1 when the extra is absent; fillPlansForDay uses the charge layout only for 0, and
     * the other layout for every other value.
     */
    private var planType: Int = -1

    /**
     * A single instance, so unbindService receives the same object that bindService registered.
     */
    private val serviceConnection = PlanServiceConnection(this)

    private class PlanServiceConnection(private val activity: AllPlansActivity) : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // Assumes the binder is a BaseServiceK.LocalBinder; any other binder type throws
            // ClassCastException here.
            activity.service = (service as BaseServiceK.LocalBinder).service
            val currentService = activity.service ?: return

            // Shows the progress dialog, hands over the queued requests and installs the response
            // callback.
            activity.presenter.run {
                val message = activity.getString(R.string.str_download_schedule_progress_msg)
                showMessage(message)
                currentService.setRequests(activity.itemList)
                // s is the finished request or frame and id selects the path: 0 parses register
                // values, and any other id only watches for the end of the queue.
                currentService.callback = { s, id, idx ->
                    LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    if(id == 0){
                        LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        // Only ReadRegistersRequest responses are parsed; other frame types on
                        // this path are ignored.
                        if (s is ReadRegistersRequest) {
                            s.session?.let {
                                // Each option key names a register in MyApp.config; its value is
                                // taken at offset address - startAddress. For example,
                                // startAddress 100 and address 103 read from offset 3, and an
                                // address below 100 is skipped.
                                it.options?.let { options ->
                                    LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                    options.forEach { key ->
                                        MyApp.config?.registers?.get(key)?.let { item ->
                                            if (item.address >= s.startAddress) {
                                                item.readFrom(s.values, item.address - s.startAddress)
                                            }
                                        }
                                    }
                                }
                            }

                            // With 5 requests, the response at index 4 passes this test. A null
                            // service counts as index 0, and an empty itemList makes size - 1
                            // equal -1, so the test passes at once.
                            if ((activity.service?.currentIndex() ?: 0) >= activity.itemList.size - 1) {
                                // fillPlansForDay is 1-based, so list position 0 becomes day 1.
                                activity.planList.forEachIndexed { index, allPlanListBean ->
                                    allPlanListBean.run {
                                        activity.fillPlansForDay(index + 1)
                                        // Each day's plans are ordered by StartTimeComparator; the
                                        // planListsViews rows keep the order they were added in.
                                        if (plans.isNotEmpty() && plans.size > 1)
                                            plans.sortWith(StartTimeComparator<ElroBexBean>())
                                    }
                                }

                                // Launched on Dispatchers.Main so the dialog and the RecyclerView
                                // are touched on the main thread. lifecycleScope cancels the
                                // launch once the activity is destroyed.
                                activity.lifecycleScope.launch(Dispatchers.Main) {
                                    activity.presenter.dismiss()
                                    activity.adapter.notifyDataSetChanged()
                                }
                            }
                        }
                    }else if(s is ReadRegistersRequest || s is ModbusReadFrame) {
                        // Same end-of-queue test as above, but on this path only the dialog is
                        // closed and no plans are rebuilt.
                        if ((activity.service?.currentIndex() ?: 0) >= activity.itemList.size - 1) {
                            activity.lifecycleScope.launch(Dispatchers.Main) {
                                activity.presenter.dismiss()
                            }
                        }
                    }
                }
                // Unbinds and closes the page; currently not invoked
                val finishAfterUnbind:()->Unit = {
                    try {
                        // Throws when the connection is not bound, which is why the exception is
                        // swallowed.
                        activity.unbindService(this@PlanServiceConnection)
                    } catch (e: Exception) {
                    }
                    activity.setResult(activity.defaultRequestCode)
                    activity.finish()
                }
            }
        }

        // Only logs; the service field and its callback are left as they are.
        override fun onServiceDisconnected(name: ComponentName?) {
            LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }

    /**
     * While either dialog is showing, back only dismisses activityHelper and stays on the page.
     */
    override fun onBackPressed() {
        // isShowing is a nullable Boolean; comparing with true turns null into false.
        val isProgressDialogShow =
            if (presenter.isShowing == true )
                true
            else false
        val isLoadingDialogShow =
            if (activityHelper.isShowing == true )
                true
            else false
        if(isProgressDialogShow || isLoadingDialogShow) {
            activityHelper.dismiss()
        }else{
            // The queue is cleared and the callback detached before the reference is dropped, so
            // later responses no longer reach this activity.
            service?.clearAll()
            service?.callback = null
            service = null
            try {
                // unbindService throws IllegalArgumentException when nothing is bound; it is
                // ignored so the page still finishes.
                unbindService(serviceConnection)
            } catch (e: Exception) {
            }
            finish()
        }
    }

    /**
     * Layout resource supplied to the base activity.
     */
    override fun getLayoutId(): Int = R.layout.clock_text

    fun isImmersionBarEnabled(): Boolean = true

    override fun initData(): Boolean = true

    // Re-reads the extras and reloads the plans for the new intent
    override fun onNewIntent(intent: Intent?) {
        // Repeats the full setup against the new extras. The planList.clear inside
        // shouldRequestPermissions keeps day entries from doubling when shouldCheckPermissions
        // adds them again.
        super.onNewIntent(intent)
        shouldRequestPermissions()
        shouldCheckPermissions()
    }

    /**
     * Builds the day entries and the read queue, then starts the reads through whichever service
     * applies.
     */
    override fun shouldCheckPermissions(): Boolean {
        // Each day name gets an empty entry carrying the current planType.
        val days = resources.getStringArray(R.array.days)
        days.forEach {
            planList.add(AllPlanListBean(arrayListOf(), arrayListOf(), workMode = planType, dayoFWeek = it))
        }
        // Cleared so that a repeated call does not queue earlier requests a second time.
        itemList.clear()
        planDataList.forEach { session ->
            val readRegistersRequests: List<ModbusRequest> = (SegmentListFactory.newSegmentList(byteArrayOf(), byteArrayOf(), session) as ArrayList<ModbusRequest>).apply {
                // The range is inclusive. For start 0 and end 199, count is 200, which gives
                // segments of 96, 96 and 8 registers starting at 0, 96 and 192.
                val count = session.end - session.start + 1
                var i = 0
                while (i < count) {
                    // No single request covers more than 32 * 3 = 96 registers.
                    val segment = min(count - i, 32 * 3)
                    val request = ReadRegistersRequest(
                        session.start + i,
                        segment,
                        null,
                        session.name,
                        2000,
                        3000
                    )
                    // The callback reads the session's option keys from here to know which
                    // registers the response fills.
                    request.session = session
                    // Each request carries MyApp.shortFlag as its address.
                    request.address = MyApp.shortFlag
                    add(request)
                    i += segment
                }
            }
            itemList.addAll(readRegistersRequests)
        }

        when{
            // If a service is already bound, for example on a new intent, the dialog is shown and
            // the queue replaced without binding again.
            service != null -> {
                presenter.run {
                    val message = getString(R.string.str_download_schedule_progress_msg)
                    showMessage(message)
                }
                service?.setRequests(itemList)
            }
            // A current token equal to either decoded string selects the Wi-Fi collector service;
            // any other token selects Bluetooth.
            MyApp.currentToken == StringDecoder.decode(byteArrayOf(), byteArrayOf()) ||
                    MyApp.currentToken == StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                val intent = Intent(this, WifiCollectorServiceK::class.java)
                // BIND_AUTO_CREATE starts the service if needed. The queue is handed over later in
                // onServiceConnected, not here.
                bindService(intent, serviceConnection, BIND_AUTO_CREATE)
            }
            else -> {
                val intent = Intent(this, BluetoothServiceK::class.java)
                bindService(intent, serviceConnection, BIND_AUTO_CREATE)
            }
        }

        // The vertical layout manager and the shared adapter are attached on every call.
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@AllPlansActivity, RecyclerView.VERTICAL, false)
            adapter = this@AllPlansActivity.adapter
        }

        return true
    }

    override fun shouldRequestPermissions(): Boolean {
        // Back-button clicks go through a ClickDispatcher bound to this activity.
        binding.backButton.setOnClickListener(ClickDispatcher(this))
        binding.run {
            titleText.visibility = View.GONE
            countText.visibility = View.GONE
            emptyText.visibility = View.GONE
        }
        // A missing extra is null, and the non-null cast then throws.
        val optionItem = intent.getSerializableExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as NamedItem
        // Supplies the register ranges that shouldCheckPermissions turns into read requests.
        planDataList = intent.getSerializableExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as ArrayList<OptionList>
        planType = intent.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()),-1)
        // The expanded state is true only when the default locale's language equals the decoded
        // string.
        binding.setExpanded(Locale.getDefault().language == StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        binding.filterText.run {
            mLeftPadding = 0
            text = getString(R.string.str_work_plan)
        }
        // Emptied here so that shouldCheckPermissions starts the day entries from zero.
        planList.clear()
        return true
    }

    /**
     * index is a 1-based day. The method empties that day's plans and view rows, then rebuilds
     * them from registers already in MyApp.config. Any exception, such as a missing named item
     * failing its cast or a short list, ends the work early and keeps what was added.
     */
    fun fillPlansForDay(index: Int) {
        LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        try {
            planList[index - 1].plans.clear()
            planList[index - 1].planListsViews.clear()
            val calendar = Calendar.getInstance(Locale.getDefault())
            // Days run from 1 (Monday) to 7 (Sunday); offset from today to the requested day
            val weekDay = calendar.get(Calendar.DAY_OF_WEEK) - 1
            // Wednesday gives DAY_OF_WEEK 4, so weekDay is 3; for index 5 the offset is 2, which
            // is Friday. Sunday gives DAY_OF_WEEK 1, so weekDay is 0, treated as 7.
            val dayOffset = index - (if (weekDay == 0) 7 else weekDay)
            if(planType == 0){
                // Calendar is lenient by default, so overflow rolls the month. In a 31-day month,
                // the 30th plus 3 becomes the 2nd of the next month.
                calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + dayOffset)
                // Calendar.MONTH is zero-based, hence the + 1.
                val month = calendar.get(Calendar.MONTH) + 1
                val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
                // This layout uses 17 registers per slot: slot 1 uses positions 0 to 16, and slot
                // 2 uses 17 to 33.
                val chargesItem = MyApp.config?.namedItems?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as TextListVariant
                val chargeItems = arrayListOf<RegisterItem>()
                chargesItem.items?.forEachIndexed { _, s ->
                    MyApp.config?.registers?.get(s)?.let { chargeItems.add(it) }
                }
                // Slot 1 applies when [0] is 1 and the day is allowed, either because [16] is 0 or
                // because the day flag at index + 8 (positions 9 to 15) is 1. The date must also
                // fall, inclusive, between month [5] day [6] and month [7] day [8]. With bounds
                // 3/15 and 10/31, 3/14 and 11/1 fail, while 3/15 and 10/31 pass.
                if(chargeItems.size>=17
                    && chargeItems[0].numericValue == 1.0
                    && (chargeItems[16].numericValue == 0.0 || chargeItems[index+8].numericValue == 1.0)
                    && !(month < chargeItems[5].numericValue || (month.toDouble() == chargeItems[5].numericValue && dayOfMonth < chargeItems[6].numericValue))
                    && !(month > chargeItems[7].numericValue || (month.toDouble() == chargeItems[7].numericValue && dayOfMonth > chargeItems[8].numericValue))
                ){
                    // A slot whose start and end text are equal adds nothing.
                    if(chargeItems[1].valueText != chargeItems[2].valueText){
                        val start1 = chargeItems[1].valueText
                        val end1 = chargeItems[2].valueText
                        val type1 = chargeItems[3].valueText
                        val power1 = chargeItems[4].valueText
                        // The week field is register 9's data as bytes, passed to
                        // ByteUtils.formatValue with 2.
                        val week1 = ByteUtils.formatValue(ByteUtils.shortsToBytes(chargeItems[9].data), 2)
                        // The first two arguments are (0,1) and (0,2) in this layout, and (0,1),
                        // (1,1), (0,2), (1,2), (0,3) and (1,3) in the other.
                        val args = ElroBexBean(
                            0,
                            1,
                            start1,
                            end1,
                            type1,
                            power1,
                            week1,
                            true
                        )
                        // Each charge slot adds two rows, for the type and the power; each value
                        // has its hint appended.
                        planList[index - 1].planListsViews.add(KeyValueBean(chargeItems[3].label,chargeItems[3].valueText + chargeItems[3].hint))
                        planList[index - 1].planListsViews.add(KeyValueBean(chargeItems[4].label,chargeItems[4].valueText + chargeItems[4].hint))
                        planList[index - 1].plans.add(args)
                    }
                }
                // Slot 2 follows slot 1 shifted by 17: it is enabled by [17], its all-days switch
                // is [33], its day flags are at index + 25 (26 to 32) and its date bounds are [22]
                // to [25].
                if(chargeItems.size>=34
                    && chargeItems[17].numericValue == 1.0
                    && (chargeItems[33].numericValue == 0.0 || chargeItems[index+25].numericValue == 1.0)
                    && !(month < chargeItems[22].numericValue || (month.toDouble() == chargeItems[22].numericValue && dayOfMonth < chargeItems[23].numericValue))
                    && !(month > chargeItems[24].numericValue || (month.toDouble() == chargeItems[24].numericValue && dayOfMonth > chargeItems[25].numericValue))
                ){
                    if(chargeItems[18].valueText != chargeItems[19].valueText){
                        val start2 = chargeItems[18].valueText
                        val end2 = chargeItems[19].valueText
                        val type2 = chargeItems[20].valueText
                        val power2 = chargeItems[21].valueText
                        val week2 = ByteUtils.formatValue(ByteUtils.shortsToBytes(chargeItems[26].data), 2)
                        val args2 = ElroBexBean(
                            0,
                            2,
                            start2,
                            end2,
                            type2,
                            power2,
                            week2,
                            true
                        )
                        planList[index - 1].planListsViews.add(KeyValueBean(chargeItems[20].label,chargeItems[20].valueText + chargeItems[20].hint))
                        planList[index - 1].planListsViews.add(KeyValueBean(chargeItems[21].label,chargeItems[21].valueText + chargeItems[21].hint))
                        planList[index - 1].plans.add(args2)
                    }
                }
            }else{
                // This layout uses 11 registers per slot, with six slots at bases 0, 11, 22, 33,
                // 44 and 55. Base b holds start, b + 1 end, b + 2 power and b + 3 week data; b +
                // 10 is the all-days switch, and the day flag is at b + 2 + index.
                val afterChargingTime =
                    MyApp.config?.namedItems?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as TextListVariant
                val registers = arrayListOf<RegisterItem>()
                afterChargingTime.items?.forEachIndexed { _, s ->
                    MyApp.config?.registers?.get(s)?.let { registers.add(it) }
                }
                // Slot at base 0: day flags at positions 3 to 9, with [10] as the all-days switch.
                if(registers.size >= 11 && (registers[10].numericValue == 0.0 || registers[index + 2].numericValue == 1.0)){
                    if(registers[0].valueText != registers[1].valueText){
                        val start1 = registers[0].valueText
                        val end1 = registers[1].valueText
                        // The type is a fixed decoded string, not a register value.
                        val type1 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val power1 = registers[2].valueText
                        val week1 = ByteUtils.formatValue(ByteUtils.shortsToBytes(registers[3].data), 2)
                        val args = ElroBexBean(
                            0,
                            1,
                            start1,
                            end1,
                            type1,
                            power1,
                            week1,
                            true
                        )
                        planList[index - 1].plans.add(args)
                        // Slots in this layout add a single row, for the power.
                        planList[index - 1].planListsViews.add(KeyValueBean(registers[2].label,registers[2].valueText+registers[2].hint))
                    }
                }
                // Slot at base 11: day flags at 14 to 20, with [21] as the all-days switch.
                if(registers.size >= 22 && (registers[21].numericValue == 0.0 || registers[index + 13].numericValue == 1.0)){
                    if(registers[11].valueText != registers[12].valueText) {
                        val start2 = registers[11].valueText
                        val end2 = registers[12].valueText
                        val type2 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val power2 = registers[13].valueText
                        val week2 = ByteUtils.formatValue(ByteUtils.shortsToBytes(registers[14].data), 2)
                        val args2 = ElroBexBean(
                            1,
                            1,
                            start2,
                            end2,
                            type2,
                            power2,
                            week2,
                            true
                        )
                        planList[index - 1].plans.add(args2)
                        planList[index - 1].planListsViews.add(KeyValueBean(registers[13].label,registers[13].valueText+registers[13].hint))
                    }
                }
                // Slot at base 22: day flags at 25 to 31, with [32] as the all-days switch.
                if(registers.size >= 33 && (registers[32].numericValue == 0.0 || registers[index + 24].numericValue == 1.0)){
                    if(registers[22].valueText != registers[23].valueText){
                        val start1 = registers[22].valueText
                        val end1 = registers[23].valueText
                        val type1 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val power1 = registers[24].valueText
                        val week1 = ByteUtils.formatValue(ByteUtils.shortsToBytes(registers[25].data), 2)
                        val args = ElroBexBean(
                            0,
                            2,
                            start1,
                            end1,
                            type1,
                            power1,
                            week1,
                            true
                        )
                        planList[index - 1].plans.add(args)
                        planList[index - 1].planListsViews.add(KeyValueBean(registers[24].label,registers[24].valueText+registers[24].hint))
                    }
                }
                // Slot at base 33: day flags at 36 to 42, with [43] as the all-days switch.
                if(registers.size >= 44 && (registers[43].numericValue == 0.0 || registers[index + 35].numericValue == 1.0)){
                    if(registers[33].valueText != registers[34].valueText) {
                        val start2 = registers[33].valueText
                        val end2 = registers[34].valueText
                        val type2 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val power2 = registers[35].valueText
                        val week2 = ByteUtils.formatValue(ByteUtils.shortsToBytes(registers[36].data), 2)
                        val args2 = ElroBexBean(
                            1,
                            2,
                            start2,
                            end2,
                            type2,
                            power2,
                            week2,
                            true
                        )
                        planList[index - 1].plans.add(args2)
                        planList[index - 1].planListsViews.add(KeyValueBean(registers[35].label,registers[35].valueText+registers[35].hint))
                    }
                }
                // Slot at base 44: day flags at 47 to 53, with [54] as the all-days switch.
                if(registers.size >= 55 && (registers[54].numericValue == 0.0 || registers[index + 46].numericValue == 1.0)){
                    if(registers[44].valueText != registers[45].valueText){
                        val start1 = registers[44].valueText
                        val end1 = registers[45].valueText
                        val type1 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val power1 = registers[46].valueText
                        val week1 = ByteUtils.formatValue(ByteUtils.shortsToBytes(registers[47].data), 2)
                        val args = ElroBexBean(
                            0,
                            3,
                            start1,
                            end1,
                            type1,
                            power1,
                            week1,
                            true
                        )
                        planList[index - 1].plans.add(args)
                        planList[index - 1].planListsViews.add(KeyValueBean(registers[46].label,registers[46].valueText+registers[46].hint))
                    }
                }
                // Slot at base 55: day flags at 58 to 64, with [65] as the all-days switch; a list
                // shorter than 66 registers skips it.
                if(registers.size >= 66 && (registers[65].numericValue == 0.0 || registers[index + 57].numericValue == 1.0)){
                    if(registers[55].valueText != registers[56].valueText) {
                        val start2 = registers[55].valueText
                        val end2 = registers[56].valueText
                        val type2 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val power2 = registers[57].valueText
                        val week2 = ByteUtils.formatValue(ByteUtils.shortsToBytes(registers[58].data), 2)
                        val args2 = ElroBexBean(
                            1,
                            3,
                            start2,
                            end2,
                            type2,
                            power2,
                            week2,
                            true
                        )
                        planList[index - 1].plans.add(args2)
                        planList[index - 1].planListsViews.add(KeyValueBean(registers[57].label,registers[57].valueText+registers[57].hint))
                    }
                }
            }
        }catch (e:Exception){
            // Incomplete register data leaves the remaining plans out
        }
    }
}
