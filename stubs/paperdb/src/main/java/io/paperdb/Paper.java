/*
 * Stand-in for the Paper storage library (io.paperdb), which no registry here serves. Only what the SDK
 * calls: Paper.init(Context), Paper.book(name) and the book's write, read(key, default) and destroy.
 * Each book is a folder under the app's files dir with one file per key; Kryo does the serialising.
 */
package io.paperdb;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class Paper {

    private static File root;
    private static final Map<String, Book> books = new HashMap<>();

    public static void init(Context context) {
        root = new File(context.getFilesDir(), "io.paperdb");
    }

    public static synchronized Book book(String name) {
        if (root == null) {
            throw new IllegalStateException("Paper.init is not called");
        }
        Book book = books.get(name);
        if (book == null || !book.isIn(root)) {
            book = new Book(new File(root, name));
            books.put(name, book);
        }
        return book;
    }
}
