/*
 * Binds LogUploadBean items to a log_upload row. The bean itself goes to the binding, and two text
 * views get the bean's occurrenceTime and outTime, formatted as yy-MM-dd HH:mm:ss.
 */
package app.adapter

import app.R
import androidx.databinding.DataBindingUtil
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LogUploadBinding
import app.filelist.listeners.ItemAdapter
import com.zenlelia.powerinsight.bean.LogUploadBean
import java.text.SimpleDateFormat
import java.util.ArrayList

class LogUploadAdapter(
    list: ArrayList<LogUploadBean>,
    private val context: Context
) : ItemAdapter<LogUploadBean>(list) {
    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<LogUploadBinding>(LayoutInflater.from(context), R.layout.log_upload, p0, false)
        return LogViewHolder(binding)
    }

    override fun onBindViewHolder(p0: RecyclerView.ViewHolder, p1: Int) {
        val binding = (p0 as LogViewHolder).binding as LogUploadBinding
        binding.logUpload = items[p1]
        // The view named logSizeText receives the occurrence time. A new SimpleDateFormat is built
        // on every bind, and it uses the default locale and time zone.
        binding.logSizeText.text = SimpleDateFormat("yy-MM-dd HH:mm:ss").format(items[p1].occurrenceTime)
        binding.logTimeText.text = SimpleDateFormat("yy-MM-dd HH:mm:ss").format(items[p1].outTime)
    }

    inner class LogViewHolder(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        val binding: ViewDataBinding = binding
    }
}
