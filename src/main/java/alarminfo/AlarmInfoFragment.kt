/*
 * Shows alarm information by inflating a data-bound layout and watching shared configuration
 * state. onCreate reads the selected position from the arguments, and onCreateView then builds the
 * binding. onCreateView also fetches the activity-scoped ConfigModel and registers three
 * AlarmListObserver instances, tagged 0, 1 and 2, on its three observable values.
 */
package alarminfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zenlelia.powerinsight.R
import app.adapter.AlarmAdapter
import app.beans.ConfigParser
import strings.StringDecoder
import app.databinding.EmptyListBinding3
import app.model.AlarmViewModel
import viewmodel.ConfigModel

class AlarmInfoFragment : Fragment() {

    /**
     * Assigned only in onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: EmptyListBinding3
    @JvmField var alarmList: AlarmViewModel? = null
    @JvmField var model: ConfigParser? = null
    /**
     * AlarmInfoListObserver reads this when each of its coroutines runs, so a null adapter drops
     * that notification.
     */
    @JvmField var adapter: AlarmAdapter? = null
    @JvmField var selectedPosition = DEFAULT_INDEX

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to DEFAULT_INDEX (0) when there are no arguments, and Bundle.getInt also
        // returns 0 for an absent key.
        selectedPosition = arguments?.getInt(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: DEFAULT_INDEX
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate<EmptyListBinding3>(
            inflater,
            R.layout.empty_list_3,
            container,
            false
        )
        // The provider is keyed to the activity, so fragments of the same activity share one
        // ConfigModel; the result is null when detached.
        val viewModel = activity?.let {
            ViewModelProvider(it).get(ConfigModel::class.java)
        }

        viewModel?.run {
            // Registrations are bound to the view lifecycle, so they end with the view rather than
            // piling up across view recreations.
            configData.observe(viewLifecycleOwner, AlarmListObserver(this@AlarmInfoFragment, 0))
            alarmConfig.observe(viewLifecycleOwner, AlarmListObserver(this@AlarmInfoFragment, 1))
            loadResult.observe(viewLifecycleOwner, AlarmListObserver(this@AlarmInfoFragment, 2))
        }

        return binding.root
    }


}
