/*
 * Builds the list screen for one kind of charge plan and checks a new or edited plan against the
 * saved plans for overlapping times. The plan kind comes from the fragment arguments in onCreate
 * and is stored in effect. onCreateView inflates the layout and gets a view model scoped to the
 * activity. It observes that model's planList and wires the adapter, which wraps times, to click
 * and toggle handlers that receive this fragment. getCurrentPlanLabel loads the saved plans and
 * returns a label naming the first plan that conflicts.
 */
package app.syvelor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.SelfUsePlanAdapter
import base.BaseFragment
import app.databinding.SimpleListBinding
import strings.StringDecoder
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.bean.ElroBexBean
import app.ui.ElroBexLoader
import com.zenlelia.baselibrary.utils.LogUtils
import app.coroutine.DispatchCallback
import viewmodel.ElroBexViewModel
import java.util.ArrayList
import java.util.Calendar
import java.util.regex.Pattern

class ElroBexFragment : BaseFragment() {

    var viewModel: ElroBexViewModel? = null
    /**
     * Set only in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: SimpleListBinding
    var effect = 0 //当前页面的计划类型，与 chargeType 对应
    /**
     * Backing list handed to the adapter when the adapter is first created.
     */
    val times: ArrayList<ElroBexBean> by lazy {
        ArrayList()
    }

    /**
     * 根据时间信息确定备电计划或强制充电计划索引
     * 解析 ElroBexBean - newItem 的时间范围
     */
    fun getCurrentPlanLabel(newItem: ElroBexBean): String {
        // Stays empty when no saved plan conflicts, so callers can treat an empty result as no
        // conflict.
        var label = ""

        //用于判断新下发备电计划或强制充电计划是否有冲突
        val newCurrentTimeStart = newItem.startTime.split(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .run { this[0].toInt() * 60 + this[1].toInt() }
        // Each time string is split and read as hour*60+minute from its first two parts, so hour 8
        // and minute 30 give 510. A part that is not a number throws NumberFormatException.
        val newCurrentTimeEnd = newItem.endTime.split(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .run { this[0].toInt() * 60 + this[1].toInt() }

        // These are assigned inside the calendar apply block below, which is why they are declared
        // here without a value.
        val newCurrentTimeStamp1: Long
        val newCurrentTimeStamp2: Long

        //MM/dd
        val ptMM = Pattern.compile(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // Removes whatever ptMM matches, then reads the first two remaining characters as the
        // month and the rest as the day. A null date falls back to 1, so a missing start or end
        // date counts as January 1.
        val newCurrentDateStartMonth: Int = newItem.startDate?.let {
            val dateStartMatcher = ptMM.matcher(it)
            val month = dateStartMatcher.replaceAll("")
                .substring(0, 2)
            month.toInt()
        } ?: 1 //1代表一月

        val newCurrentDateStartDay: Int = newItem.startDate?.let {
            val dateStartMatcher = ptMM.matcher(it)
            val day = dateStartMatcher.replaceAll("")
                .substring(2)
            day.toInt()
        } ?: 1
        val newCurrentDateEndMonth: Int = newItem.endDate?.let {
            val dateEndMatcher = ptMM.matcher(it)
            val month = dateEndMatcher.replaceAll("")
                .substring(0, 2)
            month.toInt()
        } ?: 1
        val newCurrentDateEndDay: Int = newItem.endDate?.let {
            val dateEndMatcher = ptMM.matcher(it)
            val day = dateEndMatcher.replaceAll("")
                .substring(2)

            day.toInt()
        } ?: 1

        // Only month and day are changed on a calendar set to the current moment. Year and time of
        // day stay as they are, so the two timestamps differ only by date and are compared on that
        // basis.
        val calendar = Calendar.getInstance().apply {
            set(Calendar.MONTH, newCurrentDateStartMonth - 1)
            set(Calendar.DAY_OF_MONTH, newCurrentDateStartDay)
            newCurrentTimeStamp1 = timeInMillis
            set(Calendar.MONTH, newCurrentDateEndMonth - 1)
            set(Calendar.DAY_OF_MONTH, newCurrentDateEndDay)
            newCurrentTimeStamp2 = timeInMillis
        }

        //用于判断新下发备电计划或强制充电计划是否有冲突 - END
        //获取备电计划 - START
        val configPlans = arrayListOf<ElroBexBean>()
        // Fills configPlans in place with the saved plans. This needs the fragment attached,
        // because requireContext throws otherwise.
        ElroBexLoader.loadChargePlans(configPlans, 0, requireContext())
        configPlans.forEach {
            LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it)
        }
        //除了比较修改的那个，其他的都挑选出来
        val filterPlans =
            configPlans.filter { !(it.chargeType == effect && it.planIndex == newItem.planIndex) }
        // Logs the plans left after removing the one whose chargeType equals effect and whose
        // planIndex matches newItem, so an edited plan is not compared with its own saved copy.
        filterPlans.forEach {
            LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it)
        }

        //找出是否有一样的
        filterPlans.forEach {
            // Same minute conversion and date parsing as for newItem, applied to each remaining
            // saved plan.
            val planTimeStart = it.startTime.split(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .run { this[0].toInt() * 60 + this[1].toInt() }
            val planTimeEnd = it.endTime.split(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .run { this[0].toInt() * 60 + this[1].toInt() }

            val currentTimePlanStamp1: Long
            val currentTimePlanStamp2: Long

            val currentDatePlanStartMonth: Int = it.startDate?.let { planStartDate ->
                val dateStartMatcherPlan = ptMM.matcher(planStartDate)
                val planDateInitMonth = dateStartMatcherPlan.replaceAll("")
                    .substring(0, 2)
                planDateInitMonth.toInt()
            } ?: 1
            val currentDatePlanStartDay: Int = it.startDate?.let { planStartDate ->
                val dateStartMatcherPlan = ptMM.matcher(planStartDate)
                val planDateInitDay = dateStartMatcherPlan.replaceAll("")
                    .substring(2)
                planDateInitDay.toInt()
            } ?: 1
            val currentDatePlanEndMonth: Int = it.endDate?.let { planEndDate ->
                val dateEndMatcherPlan = ptMM.matcher(planEndDate)
                val planDateEndMonth = dateEndMatcherPlan.replaceAll("")
                    .substring(0, 2)
                planDateEndMonth.toInt()
            } ?: 1
            val currentDatePlanEndDay: Int = it.endDate?.let { planEndDate ->
                val dateEndMatcherPlan = ptMM.matcher(planEndDate)
                val planDateEndDay = dateEndMatcherPlan.replaceAll("")
                    .substring(2)
                planDateEndDay.toInt()
            } ?: 1

            // Reuses the same calendar. Only month and day are overwritten, so these timestamps
            // line up with the new item's.
            calendar.apply {
                set(Calendar.MONTH, currentDatePlanStartMonth - 1)
                set(Calendar.DAY_OF_MONTH, currentDatePlanStartDay)
                currentTimePlanStamp1 = timeInMillis
                set(Calendar.MONTH, currentDatePlanEndMonth - 1)
                set(Calendar.DAY_OF_MONTH, currentDatePlanEndDay)
                currentTimePlanStamp2 = timeInMillis
            }

            //判断是否允许
            val timeRangePlan = planTimeStart..planTimeEnd
            // The new range starts one minute later so that back-to-back plans do not count as
            // overlapping. For a plan at 480..600 and a new item at 600..720, the new range is
            // 601..720, the intersection is empty and there is no conflict.
            val timeRangeNew = newCurrentTimeStart + 1..newCurrentTimeEnd
            val result = timeRangePlan.intersect(timeRangeNew)

            // opt is true when the new start date falls inside the saved plan's dates, and rOpt is
            // true when the new end date does.
            val opt = currentTimePlanStamp1 <= newCurrentTimeStamp1
                    && newCurrentTimeStamp1 <= currentTimePlanStamp2

            val rOpt = currentTimePlanStamp1 <= newCurrentTimeStamp2
                    && newCurrentTimeStamp2 <= currentTimePlanStamp2

            // oOpt is true when the saved plan's dates lie entirely within the new item's dates.
            // With opt and rOpt this covers every overlap of ranges whose start is not after their
            // end.
            val oOpt = currentTimePlanStamp1 >= newCurrentTimeStamp1
                    && currentTimePlanStamp2 <= newCurrentTimeStamp2

            //只要存在其中一条则提示
            val pi = opt || rOpt || oOpt

            // A conflict needs both the dates and the minutes to overlap. Overlapping dates at
            // separate times of day are allowed.
            if (pi && (result.isNotEmpty())) {
                // A chargeType of 0 takes the sessionsButtonText prefix and any other value takes
                // forceButtonText. The plan index is then appended.
                label = if (it.chargeType == 0) {
                    //备电计划
                    getString(R.string.sessionsButtonText) + it.planIndex
                } else {
                    getString(R.string.forceButtonText) + it.planIndex
                }
                // Returns on the first conflict, so later conflicting plans are not reported.
                return label
            }
        }
        return label
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, or without the key, effect stays 0.
        effect = arguments?.getInt(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: 0
    }

    /**
     * Lazy because requireContext fails before the fragment is attached. It is first touched in
     * onCreateView.
     */
    val adapter: SelfUsePlanAdapter by lazy {
        SelfUsePlanAdapter(times, requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil
            .inflate(inflater, R.layout.recycler_list, container, false)
        // Scoped to the activity, so other fragments of the same activity get the same instance.
        // It stays null when the fragment has no activity, and then nothing is observed.
        viewModel = activity?.let { ViewModelProvider(it).get(ElroBexViewModel::class.java) }

        // Observed with viewLifecycleOwner so updates stop when the view is destroyed rather than
        // the fragment.
        viewModel?.planList?.observe(viewLifecycleOwner, DispatchCallback(this))

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@ElroBexFragment.adapter
        }

        // Both handlers receive this fragment, so they can reach its fields such as effect and
        // getCurrentPlanLabel.
        adapter.apply {
            onItemClick =
                OpenSelfUsePlanAction(
                    this@ElroBexFragment
                )
            toggleListener =
                ForceTimePlanToggle(
                    this@ElroBexFragment
                )
        }

        return binding.root
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
