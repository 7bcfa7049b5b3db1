/*
 * Adapts a list of Category groups, each holding NamedItem children, to an expandable list. Groups
 * show their name with an expand or collapse arrow, and children show their description. Views are
 * recycled through convertView, with a holder kept in the view's tag so findViewById runs once per
 * inflated view. Ids are positions and hasStableIds returns true.
 */
package app.filelist.listeners

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView
import app.R
import app.model.Category
import app.model.NamedItem

class ExpandableItemAdapter(
        private val context: Context, val groups: ArrayList<Category>
) : BaseExpandableListAdapter() {
    /**
     * Created once in init from context and reused for every inflate.
     */
    private var inflater: LayoutInflater

    init {
        inflater = LayoutInflater.from(context)
    }


    override fun getChild(groupPosition: Int, childPosition: Int): NamedItem {
        return groups[groupPosition].items[childPosition]
    }

    /**
     * The child id is just the child index, so the same id appears in every group.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(
            groupPosition: Int,
            childPosition: Int,
            isLastChild: Boolean,
            convertView: View?,
            parent: ViewGroup?
    ): View {
        var view = convertView
        var viewHolder: ChildViewHolder;
        // A fresh view gets a new holder stored in its tag; a recycled view must have come from
        // this method so that its tag is a ChildViewHolder.
        if (view == null) {
            view = inflater.inflate(R.layout.child_row, parent, false)
            viewHolder = ChildViewHolder(view!!)
            view.tag = viewHolder
        } else {
            viewHolder = view.tag as ChildViewHolder
        }
        // Text is set on every call because a recycled view still shows the previous row's text.
        viewHolder.titleView?.text = getChild(groupPosition, childPosition).description
        return view
    }

    /**
     * Counts the items of the group at groupPosition, falling back to 0 when the chain yields
     * null.
     */
    override fun getChildrenCount(groupPosition: Int): Int {
        return groups?.get(groupPosition)?.items?.size ?: 0
    }

    override fun getGroup(groupPosition: Int): Category {
        return groups[groupPosition]
    }

    override fun getGroupCount(): Int {
        return groups?.size ?: 0
    }

    /**
     * Ids are positions, so an id names the same group only while the order of groups is
     * unchanged.
     */
    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(
            groupPosition: Int,
            isExpanded: Boolean,
            convertView: View?,
            parent: ViewGroup?
    ): View {
        var view = convertView
        var viewHolder: GroupViewHolder;
        if (view == null) {
            view = inflater.inflate(R.layout.group_row, parent, false)
            viewHolder = GroupViewHolder(view)
            view!!.tag = viewHolder
        } else {
            viewHolder = view.tag as GroupViewHolder
        }

        // The arrow sits at the end of the title: expand_less when open, expand_more when closed;
        // it is reset on each call since recycled views keep their old drawable.
        if (isExpanded) {
            viewHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    context.getDrawable(R.drawable.ic_expand_less_black_24dp),
                    null
            )
        } else {
            viewHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    context.getDrawable(R.drawable.ic_expand_more_black_24dp),
                    null
            )
        }

        viewHolder.titleView?.text = getGroup(groupPosition).name
        return view!!
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    /**
     * Both holders look up their title TextView once, when the view is first inflated.
     */
    class GroupViewHolder(view: View) {
        val titleView: TextView

        init {
            titleView = view.findViewById(R.id.groupTextView)
        }
    }

    class ChildViewHolder(view: View) {
        val titleView: TextView

        init {
            titleView = view.findViewById(R.id.textView)
        }
    }
}
