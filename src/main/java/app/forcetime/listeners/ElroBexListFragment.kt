/*
 * Shows the charge plans in a two-column grid and opens ForceTimePlansSetActivity for the tapped
 * plan. The host activity's ElroBexViewModel planList is observed through a DispatchCallback bound
 * to this fragment, while the adapter renders the chargePlans list.
 */
package app.forcetime.listeners

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.bean.ElroBexBean
import com.zenlelia.powerinsight.ui.detail.workmode.forcetime.ForceTimePlansSetActivity
import viewmodel.ElroBexViewModel
import app.coroutine.DispatchCallback
import app.adapter.ForceTimePlanAdapter
import strings.StringDecoder
import app.databinding.RecyclerBinding2

class ElroBexListFragment : Fragment() {
    /**
     * List given to the adapter; both are created lazily on first access.
     */
    val chargePlans by lazy { ArrayList<ElroBexBean>() }
    /**
     * Lazy so that requireContext() runs only once the fragment is attached, which is first the
     * case in onCreateView.
     */
    val adapter by lazy { ForceTimePlanAdapter(chargePlans, requireContext()) }


    private lateinit var binding: RecyclerBinding2
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.item_drycontact_cycle, container, false)
        // The model is scoped to the host activity, so every fragment of that activity gets the
        // same instance; if activity is null, no observer is registered.
        val viewModel = activity?.run { ViewModelProvider(this).get(ElroBexViewModel::class.java) }
        viewModel?.planList?.observe(viewLifecycleOwner, DispatchCallback(this))


        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(requireContext(), 2)
            adapter = this@ElroBexListFragment.adapter
        }
        // Passes the tapped plan's chargeType and planIndex as extras and expects a result under
        // request code 250.
        adapter.onItemClick = {
            val intent = Intent(requireContext(), ForceTimePlansSetActivity::class.java)
            intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), it.chargeType)
            intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), it.planIndex)
            startActivityForResult(intent, 250)
        }

        return binding.root
    }

    companion object {
        const val defaultIndex = 0
    }
}
