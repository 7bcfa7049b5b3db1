/*
 * Presents editable TcpRodParamListItem rows from tcp_param_edit_item, each in one of two modes.
 * Rows whose param has a rule become pick-from-list entries: the field cannot take focus, and taps
 * on the field or the row go to SelectableItemClickListener with tags 0 and 1. Rows without a rule
 * take signed decimal numbers typed directly. Their taps go through InputFocusClickListener and
 * focus changes go to ValueFocusChangeListener. After either setup, the row's display name is
 * resolved.
 */
package app.adapter

import android.content.Context
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.filelist.listeners.ItemAdapter
import app.ui.StringResolver
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.bean.TcpRodParamListItem
import app.databinding.TcpRodParamItemBinding
import java.util.ArrayList

/**
 * The context is public so helpers such as ValueTextWatcherThree can read strings through
 * adapter.context.
 */
class ValueEditorHostTwo(list: ArrayList<TcpRodParamListItem>, @JvmField val context: Context) :
    ItemAdapter<TcpRodParamListItem>(list) {
    @JvmField var onItemChanged: ((item: TcpRodParamListItem) -> Unit)? = null
    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<TcpRodParamItemBinding>(
            LayoutInflater.from(context),
            R.layout.tcp_param_edit_item,
            p0, false
        )
        val holder = AntiReverseViewHolder(binding)
        // Holders are kept out of the recycle pool, so an edit field's text and listeners stay
        // with the row they were bound for instead of moving to another position.
        holder.setIsRecyclable(false)
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as AntiReverseViewHolder).binding as TcpRodParamItemBinding
        binding.setItem(items[position])
        if (items[position].param.rule != null) {//选择模式
            binding.inputEdit.isFocusable = false
            // Any leftover validation error is cleared, since this field is picked from a list
            // rather than typed into.
            binding.inputEdit.error = null
            with(binding.inputEdit) {
                setOnClickListener(SelectableItemClickListener(this@ValueEditorHostTwo, position,0))
                binding.rootLayout.setOnClickListener(SelectableItemClickListener(this@ValueEditorHostTwo, position,1))
                addTextChangedListener(EmptyTextWatcher())
            }
            binding.iconView.visibility = View.VISIBLE
        } else {//输入模式
            binding.iconView.visibility = View.INVISIBLE
            // The number class plus the decimal and signed flags allows input such as -12.5. The
            // multi-line flag is also set on the same field.
            binding.inputEdit.inputType = InputType.TYPE_CLASS_NUMBER or
                    InputType.TYPE_NUMBER_FLAG_DECIMAL or
                    InputType.TYPE_NUMBER_FLAG_SIGNED or
                    InputType.TYPE_TEXT_FLAG_MULTI_LINE
            binding.inputEdit.isFocusable = true
            binding.rootLayout.setOnClickListener(
                InputFocusClickListener(
                    this, binding,
                    0
                )
            )
            binding.inputEdit.setOnClickListener(
                InputFocusClickListener(
                    this, binding,
                    1
                )
            )
            binding.inputEdit.onFocusChangeListener =
                ValueFocusChangeListener(binding, this, position)
        }
        // The display name is resolved through StringResolver, with dspname itself as the
        // fallback. If resolution throws, the unresolved dspname is kept. A null dspname leaves
        // nameView as the binding set it.
        var nameString = items[position].param?.dspname
        if (nameString != null) {
            try {
                nameString = StringResolver.resolveOrDefault(context, nameString!!, nameString!!)
            }catch (e:Exception){
            }

            binding.nameView.text = nameString
        }
        // Applies the bound item immediately, so the data binding and the mode-specific view
        // changes above take effect in the same pass.
        binding.executePendingBindings()
    }

    inner class AntiReverseViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

}
