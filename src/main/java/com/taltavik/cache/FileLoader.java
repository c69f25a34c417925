package com.taltavik.cache;

import com.badlogic.gdx.Gdx;

import java.io.IOException;
import java.io.InputStream;

public class FileLoader {
    public static byte[][] readByteGrid(String path, int width, int height) throws IOException {
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        Logger.logAt("Loading..." + path, Logger.INFO);

        byte[][] result = new byte[height][width];
        byte[] array = null;
        int index = 0;
        String tempValue = "";
        char temp = '\u0000';

        InputStream in = Gdx.files.internal(path).read();

        array = readChunk(in);

        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                while (true) {
                    temp = (char) array[index++];
                    if (index >= array.length) {
                        array = readChunk(in);
                        index = 0;
                    }
                    if (temp == ',') {
                        break;
                    }
                    tempValue += temp;
                }
                result[i][j] = Byte.parseByte(tempValue);
                tempValue = "";
            }
        }

        return result;
    }

    public static String readText(String resName)throws IOException{
        if (resName.startsWith("/")) {
            resName = resName.substring(1);
        }
        Logger.logAt("Loading..." + resName, Logger.INFO);

        String result = "";
        byte[] array = null;

        InputStream in = Gdx.files.internal(resName).read();

        while ((array = readChunk(in)) != null) {
            result += new String(array);
        }
        return result;
    }

    private static byte[] readChunk(InputStream in) throws IOException {
        byte[] temp = new byte[1000];
        byte[] result = null;

        int length = in.read(temp, 0, temp.length);
        if (length != 0 && length != -1) {
            result = new byte[length];
            System.arraycopy(temp, 0, result, 0, length);
        }
        return result;
    }
}
