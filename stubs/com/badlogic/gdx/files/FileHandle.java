// Stand-in for libGDX (the real one needs OpenGL): see README. Written from this project's callers.
package com.badlogic.gdx.files;

import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** A file on disk, or an asset of the APK read through the AssetManager. */
public class FileHandle {
    final File file;
    final String assetPath;
    final AssetManager assets;

    public FileHandle(File file) {
        this.file = file;
        this.assetPath = null;
        this.assets = null;
    }

    public FileHandle(AssetManager assets, String assetPath) {
        this.file = null;
        this.assetPath = assetPath;
        this.assets = assets;
    }

    public String path() {
        return file != null ? file.getPath() : assetPath;
    }

    public InputStream read() {
        try {
            return file != null ? new FileInputStream(file) : assets.open(assetPath);
        } catch (IOException e) {
            throw new RuntimeException("File not found: " + path(), e);
        }
    }

    public String readString() {
        try (InputStream in = read()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        } catch (IOException e) {
            throw new RuntimeException("Error reading file: " + path(), e);
        }
    }
}
