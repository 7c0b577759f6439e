/*
 * Builds fixed lists for the wallpapers and sounds. There are six wallpaper URLs built on
 * ApiConfig.baseUrl, and six training titles that match by index the file names train_1 to
 * train_6. There are also fifteen cat sound names, cat_1 to cat_15.
 */
package com.welvetra.transition.database;

import com.welvetra.transition.entity.ApiConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 壁纸、猫咪训练声音和猫语的数据
 */
public class DataUtil {

    /** 壁纸地址（服务器 wallpaper 目录） */
    public static List<String> getImages() {
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= 6; i++) {
            list.add(ApiConfig.baseUrl + "wallpaper/cat" + i + ".png");
        }
        return list;
    }

    /** 猫咪训练声音的标题，与 getData() 一一对应 */
    public static List<String> getTitles() {
        // Arrays.asList gives a fixed-size list, so calling add or remove on it throws
        // UnsupportedOperationException.
        return Arrays.asList("呼唤猫咪", "开饭啦", "不许抓", "表扬猫咪", "一起玩耍", "该睡觉了");
    }

    /** 猫咪训练声音文件名（assets/voice） */
    public static List<String> getData() {
        return names("train_", 6);
    }

    /** 猫语声音文件名（assets/voice） */
    public static List<String> getVoiceNames() {
        return names("cat_", 15);
    }

    private static List<String> names(String prefix, int count) {
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            list.add(prefix + i);
        }
        return list;
    }
}
