/*
 * Holds one book's title, author, page bounds, address, description and chapter list as a
 * serializable ObservableBean, with a nested Chapter that pairs a label with a link. The
 * constructor stores -1 for any null page bound, so later reads of minPages or maxPages never
 * unbox a null. Both toString methods place each field after a StringDecoder prefix and pass the
 * builder to TextBuilderHelper.build for the final text.
 */
package app.beans;

import java.io.Serializable;
import java.util.ArrayList;

import strings.StringDecoder;
import text.TextBuilderHelper;

public class Book extends ObservableBean implements Serializable {
    public String title;
    public String author;
    public Integer minPages;
    public Integer maxPages;
    public String url;
    public String description;
    public ArrayList<Chapter> chapters;

    /**
     * The parameter order puts minPages before description and maxPages after it, so callers must
     * not pass the two bounds side by side.
     */
    public Book(String title, String author, Integer minPages, String description, Integer maxPages, String url, ArrayList<Chapter> chapters) {
        this.title = title;
        this.author = author;
        this.minPages = minPages;
        this.maxPages = maxPages;
        // Null bounds become -1 after the plain assignments above; for example, new Book(t, a,
        // null, d, 300, u, c) leaves minPages at -1 and maxPages at 300.
        if (minPages == null) this.minPages = -1;
        if (maxPages == null) this.maxPages = -1;
        this.url = url;
        this.description = description;
        // The caller's list is stored as given, so later changes to it show through this book.
        this.chapters = chapters;
    }

    public static class Chapter implements Serializable {
        public String label;
        public String link;

        /**
         * The second argument is stored in link.
         */
        public Chapter(String label, String value) {
            this.label = label;
            this.link = value;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder()
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(label)
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(link);
            return TextBuilderHelper.build(new byte[]{-21}, new byte[]{}, builder);
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder()
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(title)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(author)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(minPages)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(description)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(maxPages)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(url)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(chapters);
        // chapters is appended through ArrayList's own toString, which calls Chapter.toString on
        // each element.
        return TextBuilderHelper.build(new byte[]{-103}, new byte[]{-60, 7}, builder);
    }

}
