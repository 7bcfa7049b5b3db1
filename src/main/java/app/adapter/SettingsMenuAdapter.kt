/*
 * Lists Credential items as settings menu rows in two layouts: getItemViewType gives the
 * "reset_pwd" token type 1 and every other token type 0, onCreateViewHolder inflates a layout per
 * type, and onBindViewHolder picks its branch from the binding's generated class. Icon rows get an
 * icon chosen by token, a label resolved from user, and a divider and top margin derived from how
 * their version compares with the neighbouring rows; both row kinds get a ListItemClickListener2
 * with the row position.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.beans.Credential
import app.filelist.listeners.ItemAdapter
import app.ui.StringResolver
import me.jessyan.autosize.utils.AutoSizeUtils
import com.zenlelia.powerinsight.R
import app.databinding.ImageTextItemBinding
import app.databinding.SimpleTextBinding

class SettingsMenuAdapter(list: ArrayList<Credential>, val context: Context) :
    ItemAdapter<Credential>(list) {
    inner class SettingsMenuViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): RecyclerView.ViewHolder {
        val binding: ViewDataBinding  = if (p1 == 0){
            DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.image_text_item,p0,false)
        }else{
            DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.item_string_new,p0,false) //string
        }
        val holder=SettingsMenuViewHolder(binding)
        /**
         * Holders are kept out of the recycled pool, so RecyclerView creates fresh views instead
         * of reusing a row whose icon, divider visibility and margin were set for another
         * position.
         */
        holder.setIsRecyclable(false)
        return holder
    }

    override fun getItemViewType(position: Int): Int {
        return if (items.get(position).token =="reset_pwd") 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val  viewHolder = holder as SettingsMenuViewHolder
        // Dispatches on the binding's class; a binding matching neither branch gets nothing bound.
        when(viewHolder.binding){

            is ImageTextItemBinding ->{
                val bindData = viewHolder.binding as ImageTextItemBinding
                bindData.let {

                    // The label text comes from StringResolver using the item's user field, not
                    // its token.
                    it.setLabel(StringResolver.getResourceString(context,items.get(position).user))
                    // Tokens not listed here leave the icon as the layout inflates it.
                    when(items.get(position).token){
                        "set"-> {it.firstIcon.setImageResource(R.mipmap.ic_setting) }
                        "control_setting"-> {it.firstIcon.setImageResource(R.mipmap.ic_control_setting) }
                        "basis_set"-> {it.firstIcon.setImageResource(R.mipmap.ic_basic_settings) }
                        "working_mode"-> {it.firstIcon.setImageResource(R.mipmap.ic_work_model) }
                        "energy"-> {it.firstIcon.setImageResource(R.mipmap.ic_energy_settings) }
                        "ips_check"-> {it.firstIcon.setImageResource(R.mipmap.ic_ips_check) }
                        "upgrade"-> {it.firstIcon.setImageResource(R.mipmap.ic_update_setting) }
                        "ins_curve"-> {it.firstIcon.setImageResource(R.mipmap.ic_ncu_curve) }
                        "charge_energy"-> { it.firstIcon.setImageResource(R.mipmap.ic_charg_energy) }
                        "dis_charge_energy"-> {it.firstIcon.setImageResource(R.mipmap.ic_discharg_energy) }
                        "command"-> {it.firstIcon.setImageResource(R.mipmap.ic_command) }
                        "transfer"-> {it.firstIcon.setImageResource(R.mipmap.ic_transfer_ppc) }
                        "data"-> { it.firstIcon.setImageResource(R.mipmap.ic_data_collection) }
                        "export"-> { it.firstIcon.setImageResource(R.mipmap.ic_event_export) }
                        "share" ->{ it.firstIcon.setImageResource(R.mipmap.ic_event_share) }
                    }

                    // The divider hides on the last row of a version group. The last-position
                    // check runs first, so items[position + 1] is never read past the end. For
                    // versions [1, 1, 2], rows 1 and 2 hide it. Row 0 always shows it, even when
                    // it is alone in its group.
                    if (position > 0 && (position == itemCount - 1 || items[position].version !=items[position+1].version)) {
                        it.textView.visibility = View.INVISIBLE
                    } else {
                        it.textView.visibility = View.VISIBLE
                    }
                    // A row whose version differs from the previous row starts a new group and
                    // gets a 10 dp top gap converted to pixels; for versions [1, 1, 2] only row 2
                    // gets it, and row 0 always gets 0.
                    if(position > 0 && items[position].version !=items[position-1].version)
                        (it.mConstraintLayout3.layoutParams as RecyclerView.LayoutParams).topMargin=AutoSizeUtils.dp2px(context, 10f)
                    else (it.mConstraintLayout3.layoutParams as RecyclerView.LayoutParams).topMargin=0
                }
                // The last argument is 0 for icon rows and 1 for text rows.
                bindData.mConstraintLayout3.setOnClickListener(ListItemClickListener2(this,position,0))
            }
            is SimpleTextBinding->{
                val bindData = viewHolder.binding as SimpleTextBinding
                // INVISIBLE hides the title while keeping its space in the layout.
                bindData.title.visibility = View.INVISIBLE
                bindData.setText(StringResolver.getResourceString(context,items.get(position).user))
                bindData.parent.setBackgroundColor(context.getColor(R.color.main_BKColor))
                bindData.parent.setOnClickListener(ListItemClickListener2(this,position,1))
            }

        }

    }
}
