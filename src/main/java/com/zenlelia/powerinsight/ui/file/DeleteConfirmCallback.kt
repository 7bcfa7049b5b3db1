/*
 * Deletes the given file and has the activity reload its list, but only when invoked with true.
 */
package com.zenlelia.powerinsight.ui.file

import java.io.File

class DeleteConfirmCallback(private val file: File, private val activity: FileManageActivity) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            file.delete()
            activity.loadFiles()
        }
    }
}
