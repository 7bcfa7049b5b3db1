/*
 * Binds a two-level list of FileGroup headers and their FileEditBean children into recycled
 * Android views. Each bind inflates a layout only when no convertView is offered. Otherwise it
 * reuses the holder stored in the view's tag, then rewrites the text, checked state, visibility
 * and click listeners so nothing from the previous row remains. Clicks go to listener objects that
 * receive this adapter, the row's positions and a small code. The editMode flag is read on every
 * bind to show or hide the selection and action controls.
 */
package app.filelist.listeners

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.bean.FileEditBean
import com.zenlelia.powerinsight.bean.FileGroup
import strings.StringDecoder
import text.TextBuilderHelper
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * 文件树列表适配器
 * @param groups 传入组文件列表
 */
class FileTreeAdapter(val context: Context, val groups: ArrayList<FileGroup>) :
    BaseExpandableListAdapter() {
    /**
     * Created once from the constructor context and reused for every row inflation.
     */
    private var inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Read during each getGroupView and getChildView call, so flipping it changes rows already on
     * screen only once they are rebound, for example after notifyDataSetChanged.
     */
    var editMode: Boolean = false // 编辑模式

    /**
     * 文件点击回调
     */
    var onFileClick: ((File) -> Unit)? = null

    /**
     * 更新选择
     */
    var onFileSelect: ((File) -> Unit)? = null

    /**
     * 选择属性通知
     */
    var onSelectionChanged: (() -> Unit)? = null

    /**
     * 组点击事件
     */
    var onGroupClick: ((FileGroup, Int) -> Unit)? = null

    /**
     * Indexes straight into groups and childFiles, so an out-of-range position throws
     * IndexOutOfBoundsException rather than yielding null.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): FileEditBean {
        return groups[groupPosition].childFiles[childPosition]
    }

    /**
     * The id is only the child's index inside its group, so children of different groups share ids
     * 0, 1, 2 and so on.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return groups?.get(groupPosition)?.childFiles?.size ?: 0
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val view: View

        // 子项点击监听需要持有当前的 ViewHolder
        val viewHolderRef = Ref.ObjectRef<ChildViewHolder>()
        // A fresh row is inflated without attaching it to parent, and its holder is stored in the
        // tag so later reuse skips the findViewById lookups.
        if (convertView == null) {
            view = inflater.inflate(R.layout.file_list_children_file_item, parent, false)
            viewHolderRef.element = ChildViewHolder(view)
            view.tag = viewHolderRef.element
        } else {
            view = convertView

            // The cast assumes every recycled child view was built by this method and carries a
            // ChildViewHolder tag.
            viewHolderRef.element = view.tag as ChildViewHolder
        }

        viewHolderRef.element.name.text = getChild(groupPosition, childPosition).bean.name
        // File.length() is read on each bind and gives 0 for a missing file. Above 1048576 bytes
        // it is divided by 1048576, so 3145728 gives 3.0. Otherwise it is divided by 1024, so 5120
        // gives 5.0 and a missing file 0.0. The quotient is formatted and passed with fixed byte
        // arrays to TextBuilderHelper.build.
        val length = getChild(groupPosition, childPosition).bean.length()
        viewHolderRef.element.size.text =
            if (length > 1048576) TextBuilderHelper.build(
                byteArrayOf(-58, 120),
                byteArrayOf(-117, 58),
                StringBuilder().append(
                    String.format(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        length.times(1.0) / 1048576
                    )
                )
            )
            else TextBuilderHelper.build(
                byteArrayOf(17, 75),
                byteArrayOf(),
                StringBuilder().append(
                    String.format(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        length.times(1.0) / 1024
                    )
                )
            )
        // Listeners are replaced on every bind because a recycled view would otherwise keep the
        // positions of the row it last showed. The icon passes code 0 and the more button passes
        // code 1.
        viewHolderRef.element.icon.setOnClickListener(
            ChildClickListener(
                this,
                groupPosition,
                childPosition,
                0
            )
        )
        viewHolderRef.element.moreButton.setOnClickListener(
            ChildClickListener(
                this,
                groupPosition,
                childPosition,
                1
            )
        )
        // The whole-row click receives the holder box, giving its listener this row's checkbox.
        viewHolderRef.element.root.setOnClickListener(
            ChildCheckBoxClickListener(
                this,
                groupPosition,
                childPosition,
                viewHolderRef
            )
        )

        // Reset from isSelector each time so a recycled row never keeps a stale tick.
        viewHolderRef.element.checkBox.isChecked = getChild(groupPosition, childPosition).isSelector

        // GONE also stops the hidden controls from taking layout space.
        if (editMode) {
            viewHolderRef.element.checkBox.visibility = View.VISIBLE
            viewHolderRef.element.icon.visibility = View.VISIBLE
            viewHolderRef.element.moreButton.visibility = View.VISIBLE
        } else {
            viewHolderRef.element.checkBox.visibility = View.GONE
            viewHolderRef.element.icon.visibility = View.GONE
            viewHolderRef.element.moreButton.visibility = View.GONE
        }
        return view
    }

    override fun getGroup(groupPosition: Int): FileGroup {
        return groups[groupPosition]
    }

    override fun getGroupCount(): Int {
        return groups?.size ?: 0
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val view: View
        val viewHolder: GroupViewHolder

        if (convertView == null) {
            view = inflater.inflate(R.layout.file_list_group_item, parent, false)
            viewHolder = GroupViewHolder(view)
            view.tag = viewHolder
        } else {
            view = convertView
            viewHolder = view.tag as GroupViewHolder
        }

        // The end-side arrow is chosen from isExpanded, so it flips whenever the list rebinds the
        // group after expanding or collapsing it.
        if (isExpanded) {
            viewHolder.groupName.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                context.getDrawable(R.drawable.drop_down_arrow),
                null
            )
        } else {
            viewHolder.groupName.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                context.getDrawable(R.drawable.drop_down_right_arrow),
                null
            )
        }

        viewHolder.groupName?.text = getGroup(groupPosition).name


        // The container click and the checkbox click both go to GroupClickListener, told apart by
        // code 0 and code 1.
        viewHolder.container.setOnClickListener(
            GroupClickListener(
                this,
                groupPosition,
                0
            )
        )

        val checkBox = viewHolder.checkBox
        if (editMode) {
            checkBox.visibility = View.VISIBLE
        } else checkBox.visibility = View.GONE

        // Set even while the box is hidden, so the state is already correct when edit mode shows
        // it.
        checkBox.isChecked = getGroup(groupPosition).isSelector

        checkBox.setOnClickListener(GroupClickListener(this, groupPosition, 1))
        return view
    }

    /**
     * The ids from getGroupId and getChildId are positions, and the widget is told to treat them
     * as stable.
     */
    override fun hasStableIds(): Boolean {
        return true
    }

    /**
     * Returning true for every child lets child rows receive selection and click events from the
     * list.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    /**
     * Caches the group row's views once, at inflation.
     */
    class GroupViewHolder(view: View) {
        val groupName: TextView = view.findViewById(R.id.group_item_name_content)
        val checkBox: CheckBox = view.findViewById(R.id.item_check_box)
        val container: ConstraintLayout = view.findViewById(R.id.item_container)
    }

    /**
     * Both row layouts use the ids item_container and item_check_box, and each is resolved against
     * its own inflated view.
     */
    class ChildViewHolder(view: View) {
        val name: TextView = view.findViewById(R.id.file_list_children_item_name)
        val size: TextView = view.findViewById(R.id.file_list_children_item_size)
        val icon: ImageView = view.findViewById(R.id.file_list_children_item_open)
        val moreButton: ImageView = view.findViewById(R.id.file_list_children_item_more_operate)
        val root: ConstraintLayout = view.findViewById(R.id.item_container)
        val checkBox: CheckBox = view.findViewById(R.id.item_check_box)
    }

}
