/*
 * Reads a whole asset file as UTF-8 text, 4096 characters at a time, and always closes the reader.
 */
package com.brimetra.common;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/*
 * 读取 assets 目录下的文件（如省市区数据 province.json），按 UTF-8 返回其全部内容；读不到时返回空串
 */
public class GetJsonDataUtil {

    public String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader reader = null;
        try {
            AssetManager assetManager = context.getAssets();
            // The charset is set explicitly, so Chinese text does not depend on the device's
            // default encoding.
            reader = new BufferedReader(new InputStreamReader(assetManager.open(fileName), "UTF-8"));
            char[] buffer = new char[4096];
            int read;
            while ((read = reader.read(buffer)) != -1) {
                stringBuilder.append(buffer, 0, read);
            }
        } catch (IOException e) {
            // If reading fails partway, the text read so far is returned. If opening fails, the
            // result is an empty string.
            e.printStackTrace();
        } finally {
            // reader stays null when open() throws, so there is nothing to close.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        return stringBuilder.toString();
    }
}
