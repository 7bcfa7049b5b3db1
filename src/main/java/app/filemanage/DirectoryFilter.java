/*
 * A FileFilter that accepts only directories, shared through one static INSTANCE.
 */
package app.filemanage;

import java.io.File;
import java.io.FileFilter;

public final class DirectoryFilter implements FileFilter {
    public static final app.filemanage.DirectoryFilter INSTANCE = new app.filemanage.DirectoryFilter();

    @Override
    public final boolean accept(File it) {
        return it.isDirectory();
    }
}
