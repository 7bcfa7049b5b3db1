/*
 * Tracks which registers in a group currently read exactly 1.0 and lists them in a RecyclerView.
 * onCreateView looks up a selector register in MyApp.config and attaches selectedItemCallback to
 * it. Each change of that register picks a NamedItem group from its valueText, syncs the group's
 * tag registers into selectedList and subscribes itemsCallback to each of them. itemsCallback then
 * keeps selectedList in step as single registers change. Both callbacks write the list size to
 * progressLiveData, and onDestroyView detaches them.
 */
package alarminfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BatteryAlarmAdapter
import app.databinding.EmptyListBinding3
import app.model.RegisterItem
import app.model.NamedItem
import viewmodel.ElroBexViewModel
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import strings.StringDecoder

class BatteryAlarmFragment : Fragment(){

    /**
     * Set only when the selector register exists in MyApp.config; otherwise it stays
     * uninitialized, which onDestroyView checks for.
     */
    private lateinit var selectedItem: RegisterItem
    private var viewModel: ElroBexViewModel?=null
    private val selectedList: ArrayList<RegisterItem> by lazy { ArrayList() }

    /**
     * Holds the same selectedList instance, so additions and removals show after
     * notifyDataSetChanged; requireContext needs the fragment attached at first access, which
     * happens in onCreateView.
     */
    private val adapter: BatteryAlarmAdapter by lazy {
        BatteryAlarmAdapter(selectedList, requireContext())
    }

    private lateinit var binding: EmptyListBinding3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.empty_list_3,container, false)
        // Scoped to the activity, so progressLiveData is shared with anything else using that
        // activity's ElroBexViewModel; stays null if the fragment has no activity.
        viewModel = activity?.let { ViewModelProvider(it)[ElroBexViewModel::class.java] }

        // If the config or this register is missing, no callback is attached and the list stays
        // empty.
        MyApp.config?.registers?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.let { item ->
            selectedItem = item
            item.clearCallbacks()
            item.addOnPropertyChangedCallback(selectedItemCallback)
        }

        binding.recyclerView?.apply {
            setEmptyView(binding.emptyView)
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

            adapter = this@BatteryAlarmFragment.adapter
        }
        return binding.getRoot()
    }

    private val selectedItemCallback = object :  Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // Runs on the Main dispatcher so list and adapter changes happen on the main thread,
            // whichever thread fires the property change.
            lifecycleScope.launch(Dispatchers.Main) {
                // The selected item's value decides which alarm group is watched
                when(selectedItem.valueText){
                    // Branches differ only in the decoded namedItems key; a non-NamedItem entry
                    // becomes null through as? and the whole update is skipped.
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())->{
                        MyApp.config?.namedItems?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as? NamedItem
                    }
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())->{
                        MyApp.config?.namedItems?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as? NamedItem
                    }
                    else->{
                        MyApp.config?.namedItems?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as? NamedItem
                    }
                }?.let { item ->
                    item.tags?.forEach{alarmKey->
                        MyApp.config?.registers?.get(alarmKey)?.apply {
                             // Exact double comparison: 1.0 adds the register, while any other
                             // value, such as 0.0 or 2.0, removes it.
                             if(this.numericValue==1.0){
                                 // The contains check keeps each register in the list once. With
                                 // three registers at 1.0 the progress is 3; one dropping to 0.0
                                 // makes it 2.
                                 if(!selectedList.contains(this)){
                                     selectedList.add(this)
                                     adapter.notifyDataSetChanged()
                                     viewModel?.progressLiveData?.value = selectedList.size
                                 }
                             }else{
                                if (selectedList.contains(this)){
                                    selectedList.remove(this)
                                    adapter.notifyDataSetChanged()
                                    viewModel?.progressLiveData?.value = selectedList.size
                                }
                            }
                            // Removing before adding keeps one registration per register when the
                            // selector changes repeatedly.
                            this.removeOnPropertyChangedCallback(itemsCallback)
                            this.addOnPropertyChangedCallback(itemsCallback)
                        }
                    }
                }
            }
        }
    }

    private val itemsCallback = object :  Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            lifecycleScope.launch(Dispatchers.Main) {
                // Expects sender to be a RegisterItem, since only registers from group tags get
                // this callback.
                if((sender as RegisterItem).numericValue==1.0){
                    if(!selectedList.contains(sender)){
                        selectedList.add(sender)
                        adapter.notifyDataSetChanged()
                        viewModel?.progressLiveData?.value = selectedList.size
                    }
                }else{
                    if (selectedList.contains(sender)){
                        selectedList.remove(sender)
                        adapter.notifyDataSetChanged()
                        viewModel?.progressLiveData?.value = selectedList.size
                    }
                    // Only on the removal path: if progressLiveData was never set, it is
                    // initialised to 0 so observers receive a number.
                    if( viewModel?.progressLiveData?.value==null){
                        LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + selectedList.size)
                        viewModel?.progressLiveData?.value = 0
                    }
                }
            }
        }
    }


    override fun onDestroyView() {
        // Without a selector register no callbacks were attached, so there is nothing to detach.
        if (!::selectedItem.isInitialized) return super.onDestroyView()
        // Repeats the group choice from the current valueText, so itemsCallback is removed from
        // the registers of the group selected now.
        when(selectedItem.valueText){
            StringDecoder.decode(byteArrayOf(), byteArrayOf())->{
                MyApp.config?.namedItems?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as? NamedItem
            }
            StringDecoder.decode(byteArrayOf(), byteArrayOf())->{
                MyApp.config?.namedItems?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as? NamedItem
            }
            else->{
                MyApp.config?.namedItems?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as? NamedItem
            }
        }?.let { item ->
            item.tags?.forEach{alarmKey->
                MyApp.config?.registers?.get(alarmKey)?.apply {
                    this.removeOnPropertyChangedCallback(itemsCallback)
                }
            }
        }
        selectedItem.removeOnPropertyChangedCallback(selectedItemCallback)
        super.onDestroyView()
    }


}
