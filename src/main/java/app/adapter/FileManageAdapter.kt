package app.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.filelist.listeners.ItemAdapter
import com.zenlelia.powerinsight.R
import app.databinding.FileBinding
import java.io.File

/**
 * @Description 功能简介：文件管理列表
 */
class FileManageAdapter(list: ArrayList<File>, private val context: Context, boolean: Boolean) : ItemAdapter<File>(list) {
    /** Set by the single-folder picker: deletes or opens a file (the row's icons stay hidden, as below) */
    var onDelete: ((File) -> Unit)? = null
    var onOpen: ((File) -> Unit)? = null

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): RecyclerView.ViewHolder = FileManageHolder(
            BindingInflater.inflate<FileBinding>(context, R.layout.file_info, p0, false)
    )

    override fun onBindViewHolder(p0: RecyclerView.ViewHolder, p1: Int) {
        val binding = (p0 as FileManageHolder).binding as FileBinding
        binding.setFile(items[p1])
        // The listener keeps the position as it was at bind time, so rows must be rebound after
        // items move.
        binding.main2.setOnClickListener(ItemClickListener(this,p1))
        // Both icons are hidden on every bind so a recycled row never keeps one an earlier item
        // showed.
        binding.firstImage.visibility = View.GONE
        binding.secondImage.visibility = View.GONE
    }

    inner class FileManageHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
}
