/*
 * Shows alarms for one index: onCreate reads the index from the arguments, and onCreateView
 * inflates the binding and attaches three AlarmDetailObserver instances, each given this fragment,
 * to the activity-scoped ConfigModel. The public adapter, viewModel, dataSource and alarmGroup
 * fields are never assigned in this class. onDestroyView detaches listCallback from alarmGroup's
 * list.
 */
package alarminfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.adapter.OdmAlarmAdapter
import app.beans.ConfigParser
import app.databinding.EmptyListBinding3
import app.model.AlarmViewModel
import app.model.GroupItem
import com.zenlelia.powerinsight.R
import strings.StringDecoder
import viewmodel.ConfigModel

class AlarmInfoFragment3() : Fragment() {
    
    @JvmField var alarmIndex: Int = DEFAULT_INDEX      // 告警索引
    @JvmField var adapter: OdmAlarmAdapter? = null
    @JvmField var viewModel: AlarmViewModel? = null
    /**
     * Assigned only in onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: EmptyListBinding3
    
    @JvmField var dataSource: ConfigParser? = null

    /** The one list callback of this fragment, on [alarmGroup]'s active alarms until the view goes. */
    @JvmField val listCallback = AlarmListCallback(this)
    @JvmField var alarmGroup: GroupItem? = null
    
    companion object {
        const val DEFAULT_INDEX = 0
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle: Bundle? = arguments
        // A null bundle gives DEFAULT_INDEX. Bundle.getInt returns 0 for a missing key, which is
        // also DEFAULT_INDEX, so both cases yield 0.
        alarmIndex = bundle?.getInt(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: DEFAULT_INDEX
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.empty_list_3, container, false)
        
        activity?.let { ViewModelProvider(it).get(ConfigModel::class.java) }
            ?.apply {
                // Tied to viewLifecycleOwner, so these observers stop when the view is destroyed
                // and a recreated view does not stack duplicates. A null configData leaves only
                // the other two sources observed.
                configData?.observe(viewLifecycleOwner, AlarmDetailObserver(this@AlarmInfoFragment3, 0))
                alarmConfig.observe(viewLifecycleOwner, AlarmDetailObserver(this@AlarmInfoFragment3, 1))
                loadResult.observe(viewLifecycleOwner, AlarmDetailObserver(this@AlarmInfoFragment3, 2))
            }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A null alarmGroup removes nothing.
        alarmGroup?.observableItems?.removeOnListChangedCallback(listCallback)
    }
}
