/*
 * A FileFilter that accepts any path whose isDirectory() is false, shared through one static
 * INSTANCE.
 */
package app.filemanage;

import java.io.File;
import java.io.FileFilter;

public final class RegularFileFilter implements FileFilter {
    public static final app.filemanage.RegularFileFilter INSTANCE = new app.filemanage.RegularFileFilter();

    @Override
    public final boolean accept(File it) {
        return !it.isDirectory();
    }
}
