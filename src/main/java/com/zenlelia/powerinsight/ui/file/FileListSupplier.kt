/*
 * Lazy initializer that returns a new, empty ArrayList of files on every call.
 */
package com.zenlelia.powerinsight.ui.file

import java.io.File

object FileListSupplier : () -> ArrayList<File> {
    override fun invoke(): ArrayList<File> {
        return ArrayList<File>()
    }
}
