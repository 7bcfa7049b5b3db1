// Stand-in for okhttputils' PostFormBuilder.FileInput: one file part of a multipart form.
package app.form;

import java.io.File;

public class FormFile {
    private final String name;
    private final String fileName;
    private final File content;

    public FormFile(String name, String fileName, File content) {
        this.name = name;
        this.fileName = fileName;
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public String getFileName() {
        return fileName;
    }

    public File getContent() {
        return content;
    }
}
