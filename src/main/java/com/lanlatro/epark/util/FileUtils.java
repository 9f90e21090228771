/*
 * Makes sure a directory exists, creating any missing parent directories through mkdirs.
 */
package com.lanlatro.epark.util;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 目录存在时为true，不存在时创建；是文件或创建失败时为false
     */
    public static boolean createOrExistsDir(File file) {
        return file != null && (file.exists() ? file.isDirectory() : file.mkdirs());
    }
}
