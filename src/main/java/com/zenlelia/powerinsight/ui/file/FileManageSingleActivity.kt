/*
 * Lists the files of one cache subfolder, chosen by an int extra, and lets the user pick, open or
 * delete them. Setup builds the folder path, creates it if missing, fills one lazily created list
 * and passes that same list to FileManageAdapter before wiring the adapter's callbacks. Picking
 * returns the file path as the activity result. Deleting goes through loadFiles, which refills
 * that list in place and notifies the adapter.
 */
package com.zenlelia.powerinsight.ui.file

import android.app.Activity
import android.content.Intent
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.FileManageAdapter
import app.databinding.ListPageBinding3
import app.listener.ClickDispatcher
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import java.io.File
import strings.StringDecoder
import com.zenlelia.powerinsight.R

class FileManageSingleActivity : BaseWhiteActivity<ListPageBinding3>() {
    var adapter: FileManageAdapter? = null
    /**
     * The list is created once, on the first access of value. The adapter and loadFiles share this
     * one instance, so refilling it in place is what the adapter sees.
     */
    val fileList = lazy(FileListSupplier)

    override fun initData(): Boolean = true

    override fun getLayoutId(): Int = com.zenlelia.powerinsight.R.layout.list_page_3

    override fun shouldCheckPermissions(): Boolean = true

    override fun shouldRequestPermissions(): Boolean {
        binding.titleView.text = (getString(R.string.file_management))
        val folderName: String
        // A missing extra gives -1, which falls to the else branch. The same value sets the
        // adapter flag below: 0 gives false, and -1 gives true.
        val intExtra = intent.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1)
        when (intExtra) {
            1 -> {
                folderName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            2 -> {
                folderName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            0 -> {
                folderName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            5 -> {
                folderName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            6 -> {
                folderName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            else -> {
                folderName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
        }
        val rootDir = (externalCacheDir?.path + File.separator).toString()

        // The path is the external cache path, then two fixed decoded segments, then folderName.
        // loadFiles rebuilds the same path, so the two must stay in step.
        val file = File(
            rootDir + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + File.separator +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + File.separator + folderName
        )
        if (!file.exists()) {
            file.mkdirs()
        }
        fileList.value.addAll(file.listFiles().asList().ifEmpty { arrayListOf() })
        binding.backButton.setOnClickListener(ClickDispatcher(this))
        // The adapter must exist before the next three calls. Each of them sets a callback through
        // adapter?. and would do nothing if the adapter were still null.
        adapter = FileManageAdapter(fileList.value, this, intExtra != 0)
        adapter?.onItemClick = ItemClickHandler(this)
        bindDeleteCallback(folderName)
        openFile()
        binding.emptyRecyclerView.run {
            layoutManager = LinearLayoutManager(this@FileManageSingleActivity)
            adapter = this@FileManageSingleActivity.adapter
            setEmptyView( binding.emptyView)
        }
        return true
    }

    /**
     * Puts the chosen file's path in the result intent with RESULT_OK and closes the screen, for a
     * caller that started this activity for a result.
     */
    class ItemClickHandler(private val activity: FileManageSingleActivity) : (File) -> Unit {
        override fun invoke(item: File) {
            val intent = Intent()
            intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), item.path)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }

    /**
     * Keeps folderName so that the reload after a delete lists the same folder that was shown at
     * setup.
     */
    class DeleteCallback(private val folderName: String, private val activity: FileManageSingleActivity) : (File) -> Unit {
        override fun invoke(item: File) {
            item.delete()
            activity.loadFiles(folderName)
        }
    }

    private fun loadFiles(folderName: String) {
        val rootDir = (externalCacheDir?.path + File.separator).toString()
        val file = File(
            rootDir + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + File.separator +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + File.separator + folderName
        )
        if (!file.exists()) {
            file.mkdirs()
        }
        // Clearing and refilling the shared list, rather than replacing it, keeps the adapter on
        // current data before notifyDataSetChanged.
        fileList.value.clear()
        fileList.value.addAll(file.listFiles().asList().ifEmpty { arrayListOf() })
        LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + fileList.value.size)
        adapter?.notifyDataSetChanged()
    }

    private fun bindDeleteCallback(folderName: String) {
        adapter?.onDelete = DeleteCallback(folderName, this)
    }

    private fun openFile() {
        // The MIME type depends on the file name's suffix. The file is passed as a FileProvider
        // content URI whose authority is the package name plus a fixed suffix. getUriForFile
        // throws if the file lies outside the provider's configured paths.
        adapter?.onOpen = { item: File ->
            val intent = Intent(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (item.name.endsWith(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                intent.type  =(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            } else {
                intent.type  =StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            val uri = FileProvider.getUriForFile(this, "$packageName" + StringDecoder.decode(byteArrayOf(), byteArrayOf()), File(item.path))
            intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), uri)
            startActivity(intent)
        }
    }

    companion object {
        const val defaultCode = 0
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
}
