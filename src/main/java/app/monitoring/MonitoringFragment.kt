/*
 * Hosts a list of alarm groups and keeps their rows current by re-notifying bound entries on a
 * timer. onCreate reads an index and a showAlarms flag from the arguments. onCreateView inflates
 * the binding, attaches logging observers to the activity-scoped ConfigModel and creates the
 * Timer. onResume schedules a repeating task on that Timer, and onPause cancels both the task and
 * the Timer. Each tick moves to the main thread and calls notifyChange on every Book entry in the
 * adapter's groups.
 */
package app.monitoring

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.adapter.MonitoringAdapter
import app.beans.Book
import app.beans.ConfigParser
import strings.StringDecoder
import app.databinding.RecyclerBinding2
import app.model.AlarmViewModel
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Timer
import java.util.TimerTask
import viewmodel.ConfigModel

class MonitoringFragment : Fragment() {
    private var viewModel: AlarmViewModel? = null
    private var alarmData: ConfigParser? = null
    private var alarmAdapter: MonitoringAdapter? = null
    private var index: Int = 0
    private var refreshTimer: Timer? = null
    private var refreshTask: TimerTask? = null
    private lateinit var binding: RecyclerBinding2
    var showAlarms : Boolean = true
    
    companion object {
        const val INDEX_NONE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, or no such key (getInt then returns 0), index is INDEX_NONE.
        index = arguments?.getInt(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: INDEX_NONE
        // showAlarms is true both when the key is missing and when there are no arguments.
        showAlarms = arguments?.getBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true) ?: true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.item_drycontact_cycle, container, false)
        // Scoping to the activity shares one ConfigModel with the host activity. With no activity
        // attached, configModel is null and no observers are added.
        val configModel = activity?.let { ViewModelProvider(it).get(ConfigModel::class.java) }
        configModel?.let {model->
            model.configData?.observe(viewLifecycleOwner){
            }
            // Observers are bound to viewLifecycleOwner, so they stop when this view is destroyed
            // and are added again on each onCreateView.
            model.alarmConfig.observe(viewLifecycleOwner){ config ->
                LogUtils.i("-------观察到国标映射: $config")
            }
            model.loadResult.observe(viewLifecycleOwner){result ->
                LogUtils.i("-------配置加载结果: $result")
            }
        }

        refreshTimer = Timer()
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        refreshTask?.cancel()
        refreshTask = null
        // A cancelled Timer ends its thread and cannot take new tasks, so the reference is
        // cleared.
        refreshTimer?.cancel()
        refreshTimer = null
    }

    override fun onResume() {
        super.onResume()
        // Periodically refreshes the alarm rows on the main thread.
        val task = object : TimerTask() {
            override fun run() {
                // TimerTask.run executes on the Timer's background thread, so the refresh is
                // posted to the main thread before it touches bound data.
                lifecycleScope.launch(Dispatchers.Main) {
                    LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + index)
                    alarmAdapter?.items?.forEach { alarmGroup ->
                        alarmGroup.entries.forEach { alarm ->
                            if(alarm is Book) {
                               // Only Book entries are refreshed; other entry types are left as
                               // they are.
                               alarm.notifyChange()
                            }
                        }
                    }
                }
            }
        }
        refreshTask = task

        // The first tick comes 1000 ms after resume, then repeats with a fixed 10000 ms delay, so
        // a late tick pushes later ones back. The ?. skips scheduling when no Timer is held.
        refreshTimer?.schedule(task, 1000, 10000L)
    }
}
