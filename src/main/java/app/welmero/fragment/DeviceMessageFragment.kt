/*
 * Shows one device value as an on/off label and keeps it in step with shared view models and bus
 * events. onCreateView inflates the layout and takes ConfigModel and ElroBexViewModel from the
 * host activity. It then attaches ParamObserver instances numbered 0 to 3 to their LiveData and
 * registers with EventBus. onMessageEvent restyles the label on the main thread, and onDestroy
 * unregisters. newInstance puts the type into the arguments that onCreate reads.
 */
package app.welmero.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import base.BaseFragment
import app.beans.ConfigParser
import strings.StringDecoder
import com.zenlelia.powerinsight.R
import app.databinding.DeviceParamListBinding2
import app.model.AlarmViewModel
import app.network.EventMsg
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import viewmodel.ElroBexViewModel
import viewmodel.ConfigModel

class DeviceMessageFragment : BaseFragment() {
    lateinit var binding: DeviceParamListBinding2
    var viewModel: ConfigModel? = null
    var deviceViewModel: ElroBexViewModel? = null

    @JvmField var paramViewModel: AlarmViewModel? = null
    @JvmField var adapter: ConfigParser? = null


    /**
     * 根据事件更新状态文本和背景
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMsg<Any>) {

        // The first two matching keys show the off text on a red circle, and the third shows the
        // on text on a green one. Any other key leaves the label unchanged.
        when (event.key) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                binding.valueView.text = getString(R.string.off)
                binding.valueView.setBackgroundResource(R.drawable.red_circle_textview)
            }
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                binding.valueView.text = getString(R.string.off)
                binding.valueView.setBackgroundResource(R.drawable.red_circle_textview)
            }
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                binding.valueView.text = getString(R.string.on)
                binding.valueView.setBackgroundResource(R.drawable.green_circle_textview)
            }

        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The fragment is unregistered only if it is registered, because failures in the register
        // call are swallowed.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.param_item, container, false)
        // These view models are scoped to the activity, so all fragments of that activity share
        // one instance.
        viewModel = activity?.let {

            ViewModelProvider(it).get(ConfigModel::class.java)
        }

        deviceViewModel = activity?.let {
            ViewModelProvider(it).get(ElroBexViewModel::class.java)
        }

        viewModel?.also {

            // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
            // even while the fragment lives on.
            it.configData?.observe(viewLifecycleOwner, ParamObserver(this, 0))

            it.alarmConfig.observe(viewLifecycleOwner, ParamObserver(this, 1))
            it.loadResult.observe(viewLifecycleOwner, ParamObserver(this, 2))
        }

        // EventBus throws if a subscriber registers twice, which happens when the view is
        // recreated. Ignoring that lets the root still be returned.
        try {
            EventBus.getDefault().register(this)
        } catch (e: Exception) {
        }
        deviceViewModel?.also {
            it.errorMessage?.observe(viewLifecycleOwner, ParamObserver(this, 3))
        }
        return binding.root
    }

    companion object {
        const val DEFAULT_TYPE = 0

        @JvmStatic
        fun newInstance(type: Int): DeviceMessageFragment {
            val fragment = DeviceMessageFragment()
            val args = Bundle()
            args.putInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), type)
            fragment.arguments = args
            return fragment
        }
    }


}
