// Rewrites a jar's android.support references to their AndroidX homes (in place), for served libraries that were
// built on the support library (SmartRefreshLayout). Run by tools/android-prep.sh with ASM on the class path.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/**
 * Goes through each jar path given as an argument and copies every entry, in order, into a new zip
 * held in memory. Class files that mention the support-library prefix pass through ASM's
 * ClassRemapper, which asks map for each internal name. All other entries are copied byte for
 * byte. The jar on disk is replaced only when at least one class went through the remapper.
 */
public class Jetify {
    // longest prefix first
    static final String[][] MAP = {
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
        {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
        {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
        {"android/support/annotation/", "androidx/annotation/"},
    };

    /**
     * The first matching prefix wins, so a longer entry must come before a shorter one it starts
     * with: "android/support/v4/view/ViewPager" turns into "androidx/viewpager/widget/ViewPager"
     * only because it is listed ahead of "android/support/v4/view/". A name that matches no prefix
     * comes back unchanged.
     */
    static String map(String name) {
        for (String[] m : MAP) {
            if (name.startsWith(m[0])) return m[1] + name.substring(m[0].length());
        }
        return name;
    }

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override public String map(String internalName) { return Jetify.map(internalName); }
        };
        for (String arg : args) {
            Path jar = Paths.get(arg);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int changed = 0;
            try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar)); ZipOutputStream zos = new ZipOutputStream(out)) {
                for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                    byte[] bytes = in.readAllBytes();
                    // ISO-8859-1 maps each byte to exactly one char, so this is a plain byte
                    // search of the class file.
                    if (e.getName().endsWith(".class") && new String(bytes, "ISO-8859-1").contains("android/support/")) {
                        ClassWriter cw = new ClassWriter(0);
                        new ClassReader(bytes).accept(new ClassRemapper(cw, remapper), 0);
                        bytes = cw.toByteArray();
                        changed++;
                    }
                    zos.putNextEntry(new ZipEntry(e.getName()));
                    zos.write(bytes);
                    zos.closeEntry();
                }
            }
            // This runs after the try block has closed zos, so the zip's central directory is
            // already in out before the file is overwritten.
            if (changed > 0) Files.write(jar, out.toByteArray());
            System.out.println("jetify " + jar.getFileName() + ": " + changed + " classes");
        }
    }
}
