/*
 * Shows a list of alarm records, passed in through the fragment arguments, in a RecyclerView with
 * an empty view, and keeps an activity-scoped view model's count equal to the list size. onCreate
 * reads the list. onCreateView inflates the layout, gets the view model, subscribes to the list's
 * property changes and builds the adapter. Each change notifies the adapter and republishes the
 * count. onDestroyView unsubscribes, matching the subscribe in onCreateView.
 */
package alarminfo

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.AlarmAdapter
import app.databinding.EmptyListBinding3
import app.model.RecordListValue
import strings.StringDecoder
import viewmodel.ElroBexViewModel
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AlarmInfoFragment2: Fragment() {
    private var adapter: AlarmAdapter? = null
    private var viewModel: ElroBexViewModel? = null
    private var alarmList: RecordListValue? = null
    private lateinit var binding: EmptyListBinding3


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The as? cast leaves alarmList null when the argument is missing or of another type;
        // onCreateView then builds no adapter and subscribes to nothing.
        alarmList =
            arguments?.getSerializable(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as? RecordListValue
    }

    // Refreshes the list and the shown count whenever the alarm list changes
    private val propertyCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // Setting LiveData.value must happen on the main thread, so the work is dispatched
            // there whatever thread fired the change.
            lifecycleScope.launch(Dispatchers.Main) {
                val recordListValue = sender as? RecordListValue ?: return@launch
                adapter ?.apply {
                    notifyDataSetChanged()
                }
                viewModel ?.countLiveData ?.value = recordListValue.records.size
            }
        }
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.empty_list_3, container, false)
        // Activity scope shares countLiveData with the activity's other users; it stays null when
        // the fragment is detached.
        viewModel = activity ?.let { ViewModelProvider(it).get(ElroBexViewModel::class.java) }

        alarmList ?.apply {
            addOnPropertyChangedCallback(propertyCallback)
            // The count is published now only when updateCount is positive; otherwise it waits for
            // the first change.
            if (updateCount > 0) viewModel ?.countLiveData ?.value = records.size
            adapter =AlarmAdapter(records,
                MyApp.config ?.itemInfos ?: SparseArray(),requireContext())
            binding.recyclerView ?.apply {
                setEmptyView(binding.emptyView )
                layoutManager =LinearLayoutManager(this@AlarmInfoFragment2.requireContext())
                adapter = this@AlarmInfoFragment2.adapter
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the callback here means a recreated view never adds a second one.
        alarmList ?.removeOnPropertyChangedCallback(propertyCallback)
    }
}
