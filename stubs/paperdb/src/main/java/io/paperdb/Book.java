/*
 * Part of the Paper stand-in (see Paper.java): one named book, a folder holding one Kryo file per key.
 */
package io.paperdb;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;
import com.esotericsoftware.kryo.util.DefaultInstantiatorStrategy;

import org.objenesis.strategy.StdInstantiatorStrategy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps one Kryo file per key in the book's folder, written to a temporary file and then renamed
 * into place. The default comes back only when no file exists. Failures throw plain runtime
 * exceptions, where Paper throws its PaperDbException.
 */
public class Book {

    private final File dir;
    private final Kryo kryo = new Kryo();

    Book(File dir) {
        this.dir = dir;
        kryo.setRegistrationRequired(false);
        kryo.setReferences(true);
        kryo.setClassLoader(Book.class.getClassLoader());
        kryo.setInstantiatorStrategy(new DefaultInstantiatorStrategy(new StdInstantiatorStrategy()));
    }

    boolean isIn(File root) {
        return dir.getParentFile().equals(root);
    }

    public synchronized <T> Book write(String key, T value) {
        if (value == null) {
            throw new IllegalArgumentException("Paper can't write null");
        }
        dir.mkdirs();
        File file = new File(dir, key + ".pt");
        File tmp = new File(dir, key + ".pt.tmp");
        try (Output output = new Output(new FileOutputStream(tmp))) {
            kryo.writeClassAndObject(output, value);
        } catch (IOException e) {
            throw new RuntimeException("Paper can't write " + key, e);
        }
        if (!tmp.renameTo(file)) {
            throw new RuntimeException("Paper can't save " + key);
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T read(String key, T defaultValue) {
        File file = new File(dir, key + ".pt");
        if (!file.exists()) {
            return defaultValue;
        }
        try (Input input = new Input(new FileInputStream(file))) {
            return (T) kryo.readClassAndObject(input);
        } catch (IOException e) {
            throw new RuntimeException("Paper can't read " + key, e);
        }
    }

    public synchronized void destroy() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        dir.delete();
    }
}
