/*
 * Lists UserBean entries as item_user_info rows. Callers assign the nullable onItemEditClick and
 * onItemDeleteClick lambdas, and unset ones are skipped through ?.invoke. Each bind sets every
 * listener, visibility, text and color again, so a recycled holder carries nothing over from the
 * user it showed before.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.UserInfoBinding
import app.filelist.listeners.ItemAdapter
import util.setTextColorRes
import com.zenlelia.powerinsight.bean.UserBean
import java.text.SimpleDateFormat
import java.util.ArrayList

class UserListAdapter(
    list: ArrayList<UserBean>,
    private val context: Context
) : ItemAdapter<UserBean>(list) {

    /**
     * Both callbacks are read at click time, not at bind time, so assigning them after binding
     * still takes effect.
     */
    @JvmField var onItemEditClick:((UserBean) -> Unit)? = null
    @JvmField var onItemDeleteClick:((UserBean) -> Unit)? = null

    inner class UserViewHolder(val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<UserInfoBinding>(
            LayoutInflater.from(context),
            R.layout.item_user_info,
            p0,
            false
        )
            return UserViewHolder(binding)
        }

    override fun onBindViewHolder(p0: RecyclerView.ViewHolder, position: Int) {
        val holder = p0 as UserViewHolder
        val binding = holder.binding as UserInfoBinding
        binding.user = items[position]
        binding.root.setOnClickListener {
            onItemClick?.invoke(items[position])
        }
        // Tapping the avatar reports a delete; the row opens the user and infoText reports an edit.
        binding.avatar.setOnClickListener {
            onItemDeleteClick?.invoke(items[position])
        }
        // An expTime of 0 is shown as system administrator. infoText is hidden and its listener
        // removed, so no edit is offered.
        if(items[position].expTime == 0L){
            binding.infoText.visibility = View.GONE
            binding.infoText.setOnClickListener(null)
            binding.titleText.setText(context.getString(R.string.system_administrator))
            binding.titleText.setTextColorRes(R.color.colorT1)
        }else{
            // expTime is taken as epoch milliseconds and printed as a two-digit year, month and
            // day, then hours and minutes.
            binding.titleText.text = SimpleDateFormat("yy-MM-dd HH:mm").format(items[position].expTime)
            // Both sides are truncated to whole seconds. 30*24*60*60 is 2,592,000 s, so an expiry
            // less than 30 days ahead, or already past, turns red.
            if(items[position].expTime/1000 < System.currentTimeMillis()/1000 + 30*24*60*60){
                binding.titleText.setTextColorRes(R.color.colorRed)
            }else{
                binding.titleText.setTextColorRes(R.color.colorT1)
            }
            binding.infoText.visibility = View.VISIBLE
            binding.infoText.setOnClickListener {
                onItemEditClick?.invoke(items[position])
            }
        }
    }

}
