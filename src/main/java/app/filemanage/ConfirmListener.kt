package app.filemanage

import com.zenlelia.powerinsight.ui.file.FileManageActivity

/** The file manager's delete confirmation: deletes every selected file, then lists the folders again. */
class ConfirmListener(private val activity: FileManageActivity) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            activity.adapter.groups.forEach { group ->
                group.childFiles.filter { it.isSelector }.forEach { it.bean.delete() }
            }
            activity.loadFiles()
        }
    }
}
