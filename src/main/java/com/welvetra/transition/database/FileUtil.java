/*
 * Small file helpers: a size formatter in B, KB, MB and GB, a directory creator, a size reader
 * that treats a missing file as 0, and a name generator that joins a random number with today's
 * date.
 */
package com.welvetra.transition.database;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class FileUtil {
    public static String formatFileSize(long size) {
        // The pattern always prints two decimals, e.g. 1536 bytes becomes 1.50KB and 500 becomes
        // 500.00B.
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        if (size == 0) {
            return "0B";
        } else if (size < 1024) {
            fileSizeString = df.format((double) size) + "B";
        } else if (size < 1048576) {
            fileSizeString = df.format((double) size / 1024) + "KB";
        } else if (size < 1073741824) {
            fileSizeString = df.format((double) size / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) size / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    public static boolean createDir(String path) {
        File vFile = new File(path);
        if (!vFile.exists()) {
            return vFile.mkdirs();
        } else if (vFile.isFile()) {
            return vFile.mkdirs();
        }
        return false;
    }

    public static long getFileSize(File file) {
        // A missing file and a failure while reading its length both yield 0.
        long size = 0L;
        try {
            if (file.exists()) {
                size = file.length();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    public static String generateFileName() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

        String timestamp = dateFormat.format(new Date());

        // nextDouble is in [0,1), so this gives 10000 to 99999, always five digits.
        int random5Digit = (int) (new Random().nextDouble() * 90000) + 10000;

        // The random part comes first, then the yyyyMMdd date, giving 13 characters.
        return random5Digit + timestamp;
    }
}
