package alarminfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.n_2
import androidx.lifecycle.c0_2
import app.R
import app.adapter.AlarmAdapter
import strings.StringDecoder
import app.databinding.EmptyListBinding3
import app.model.AlarmViewModel
import app.period.PeriodViewModel
import viewmodel.ConfigModel

class AlarmInfoFragment : n_2() {

    lateinit var binding: EmptyListBinding3
    private var alarmList: AlarmViewModel? = null
    private var model: ConfigModel? = null
    var adapter: AlarmAdapter? = null
    private var selectedPosition = DEFAULT_INDEX

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun ˈˈ(savedInstanceState: Bundle?) {
        super.ˈˈ(savedInstanceState)
        selectedPosition = ˋ?.getInt(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: DEFAULT_INDEX
    }

    override fun ˋˋ(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate<EmptyListBinding3>(
            inflater,
            R.layout.empty_list_binding,
            container,
            false
        )
        val viewModel = ˆ()?.let {
            c0_2(it).ʻ<PeriodViewModel>(PeriodViewModel::class.java)
        }

        viewModel?.run {
            periodList?.ʿ(ʽʽ(), AlarmInfoDataObserver(this@AlarmInfoFragment, 0))
            parsedConfig.ʿ(ʽʽ(), AlarmInfoDataObserver(this@AlarmInfoFragment, 1))
            loadResult.ʿ(ʽʽ(), AlarmInfoDataObserver(this@AlarmInfoFragment, 2))
        }

        return binding.ˉ
    }


}
