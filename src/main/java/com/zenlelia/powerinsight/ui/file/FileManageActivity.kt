/*
 * Shows the files kept under a directory in the external cache as an expandable list, with one
 * group per known subdirectory, and lets the user open, select or delete them. The
 * shouldRequestPermissions hook sets up the title, buttons, list view and adapter callbacks, and
 * the shouldCheckPermissions hook rebuilds the groups through loadFiles. The adapter is built over
 * the same fileGroups list that loadFiles clears and refills, and loadFiles then calls
 * notifyDataSetChanged. Group clicks keep at most one group open, and selection changes dim or
 * restore the delete button while the adapter is in edit mode.
 */
package com.zenlelia.powerinsight.ui.file

import app.filelist.listeners.FileTreeAdapter
import android.content.Intent
import androidx.core.content.FileProvider
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.bean.FileEditBean
import com.zenlelia.powerinsight.bean.FileGroup
import app.databinding.FileManageBinding
import strings.StringDecoder
import app.filemanage.DirectoryFilter
import app.filemanage.FileManageClickListener
import app.filemanage.RegularFileFilter
import app.diagnosis.DiagnosisListUtils
import text.TextBuilderHelper
import app.ui.ethset.TextAppendHelper
import java.io.File

class FileManageActivity : BaseWhiteActivity<FileManageBinding>() {

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    /**
     * Created once and never replaced, so the adapter keeps working on the list instance that
     * loadFiles rebuilds.
     */
    private val fileGroups by lazy { arrayListOf<FileGroup>() }

    /**
     * Built on first access, which is in shouldRequestPermissions when it is attached to the list
     * view.
     */
    val adapter by lazy { FileTreeAdapter(this@FileManageActivity, fileGroups) }

    override fun getLayoutId(): Int {
        return R.layout.activity_file_manage
    }

    override fun initData(): Boolean {
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // Both flags are read before the test, and Boolean `or` evaluates both sides.
        val loadingShowing = presenter.isShowing
        val tipShowing = activityHelper.isShowing
        // Let the default handling run while one of the dialogs is shown, otherwise close the screen.
        if (loadingShowing or tipShowing) {
            super.onBackPressed()
        } else {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The groups are rebuilt each time this hook runs, and it always returns true.
     */
    override fun shouldCheckPermissions(): Boolean {
        loadFiles()
        return true
    }

    override fun shouldRequestPermissions(): Boolean {
        // Each button gets its own FileManageClickListener with a different index, and the delete
        // button gets index 2 further down.
        with(binding) {
            titleText.setText(getString(R.string.file_manage))
            backButton.setOnClickListener(FileManageClickListener(this@FileManageActivity, 0))
            editButton.setOnClickListener(FileManageClickListener(this@FileManageActivity, 1))
            fileList?.let { list ->
                list.setEmptyView(this.emptyText)
                list.setAdapter(adapter)
            }
        }

        // Works like an accordion: with group 1 open, a click on group 2 collapses 1 and expands
        // 2, and a second click on group 2 collapses it.
        adapter.onGroupClick = { fileGroup, groupIndex ->
            val fileList = binding.fileList
            val groupCount = adapter.getGroupCount()

            for (i in 0 until groupCount) {
                // The clicked group is skipped here so that the toggle below still sees its own
                // expanded state.
                if (i != groupIndex && fileList.isGroupExpanded(i)) {
                    fileList.collapseGroup(i)
                }
            }

            if (fileList.isGroupExpanded(groupIndex)) {
                fileList.collapseGroup(groupIndex)
            } else {
                fileList.expandGroup(groupIndex)
            }
        }


        // Nothing is deleted here; the file and this activity go to DeleteConfirmCallback, which
        // runs when the user answers the cancel/ok dialog.
        adapter.onFileClick = { file ->
            activityHelper.showCancelOk(
                getString(R.string.delete_confirm), DeleteConfirmCallback(file, this)
            )
        }

        adapter.onFileSelect = { file ->
            val intent = Intent(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (file.name.endsWith(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                intent.setType(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            } else {
                intent.setType(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }

            val fileUri = FileProvider.getUriForFile(
                this@FileManageActivity,
                TextBuilderHelper.build(byteArrayOf(), byteArrayOf(), StringBuilder().append(packageName)),
                File(file.path)
            )

            intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), fileUri)
            startActivity(intent)
        }

        // Outside edit mode the button alpha is left as it is.
        adapter.onSelectionChanged = {
            if (adapter.editMode) {
                // Scans every child of every group, so a single selected file anywhere gives full
                // opacity and none gives 0.6.
                val anySelected = adapter.groups.any { group ->
                    group.childFiles.any { it.isSelector }
                }
                if (anySelected) {
                    binding.deleteButton.alpha = 1.0f
                } else {
                    binding.deleteButton.alpha = 0.6f
                }
            }
        }
        binding.deleteButton.setOnClickListener(FileManageClickListener(this, 2))


        return true
    }

    fun loadFiles() {
        val builder = StringBuilder()
        // When externalCacheDir is null, StringBuilder.append writes the text "null", so the path
        // then starts with that text.
        builder.append(externalCacheDir?.path)
        val separator = File.separator
        builder.append(separator)
        TextAppendHelper.appendBytes(byteArrayOf(), byteArrayOf(), builder, separator)
        val filePath = TextBuilderHelper.build(byteArrayOf(), byteArrayOf(), builder)
        val logRoot = File(filePath)
        // Returning here leaves the old groups in place and skips the adapter refresh.
        if (!logRoot.exists()) {
            return
        }
        val directoryFiles = logRoot.listFiles(DirectoryFilter.INSTANCE)
        // The list is cleared only after the root is known to exist.
        fileGroups.clear()
        for (dir in directoryFiles) {
            // Folders that contain no regular files add no group.
            val files = dir.listFiles(RegularFileFilter.INSTANCE).takeIf { it.isNotEmpty() } ?: continue

            // Each branch matches one folder name and adds a group with its own label and a
            // different integer from 0 to 6; folders with any other name are ignored. Groups
            // follow the order listFiles returns, and java.io.File does not specify that order.
            when (dir.name) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    // Starts from a list made by DiagnosisListUtils and adds one FileEditBean per
                    // file, in listFiles order.
                    fileGroups.add(
                        FileGroup(
                            getString(R.string.file_group_run),
                            3,
                            DiagnosisListUtils.newEmptyArrayList<FileEditBean>(byteArrayOf(), byteArrayOf(), getString(R.string.file_group_run))
                                .apply { addAll(files.map { FileEditBean(it) }) })
                    )
                }

                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> fileGroups.add(
                    FileGroup(
                        getString(R.string.file_group_diagnosis),
                        2,
                        DiagnosisListUtils.newEmptyArrayList<FileEditBean>(byteArrayOf(), byteArrayOf(), getString(R.string.file_group_diagnosis))
                            .apply { addAll(files.map { FileEditBean(it) }) })
                )

                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    LogUtils.level
                    fileGroups.add(
                        FileGroup(
                            getString(R.string.file_group_error),
                            1,
                            DiagnosisListUtils.newEmptyArrayList<FileEditBean>(byteArrayOf(), byteArrayOf(), getString(R.string.file_group_error))
                                .apply { addAll(files.map { FileEditBean(it) }) })
                    )
                }

                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> fileGroups.add(
                    FileGroup(
                        getString(R.string.file_group_upgrade),
                        6,
                        DiagnosisListUtils.newEmptyArrayList<FileEditBean>(byteArrayOf(), byteArrayOf(), getString(R.string.file_group_upgrade))
                            .apply { addAll(files.map { FileEditBean(it) }) })
                )

                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> fileGroups.add(
                    FileGroup(
                        getString(R.string.file_group_inout_info),
                        5,
                        DiagnosisListUtils.newEmptyArrayList<FileEditBean>(byteArrayOf(), byteArrayOf(), getString(R.string.file_group_inout_info))
                            .apply { addAll(files.map { FileEditBean(it) }) })
                )

                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    // Unlike the other branches, the label has a substring removed and the list is
                    // a plain ArrayList.
                    val groupLabel = getString(R.string.file_group_alarm)
                    val stringLabel = groupLabel.replace(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                    fileGroups.add(
                        FileGroup(
                            stringLabel,
                            0,
                            ArrayList<FileEditBean>().apply { addAll(files.map { FileEditBean(it) }) })
                    )
                }

                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> fileGroups.add(
                    FileGroup(
                        getString(R.string.file_device_info),
                        4,
                        DiagnosisListUtils.newEmptyArrayList<FileEditBean>(byteArrayOf(), byteArrayOf(), getString(R.string.file_device_info))
                            .apply { addAll(files.map { FileEditBean(it) }) })
                )
            }
        }

        // Redraws the list from the rebuilt groups, and when none were added the empty view takes
        // over.
        adapter.notifyDataSetChanged()
    }

}
