/*
 * Numbers the alarm categories and maps each code to a Chinese display label.
 */
package com.tv.xtreamonline.schedule;

public class AlarmType {
    public static final int DEFAULT = 0;    // 默认
    public static final int IMPORTANT = 1;  // 重要
    public static final int SILENT = 2;     // 静默
    public static final int URGENT = 3;     // 紧急
    public static final int REMINDER = 4;   // 提醒
    public static final int CUSTOM = 5;     // 自定义
    
    /**
     * Any code outside 0–5, such as -1 or 6, gets "未知" instead of an error.
     */
    public static String getTypeName(int type) {
        switch (type) {
            case DEFAULT:
                return "默认";
            case IMPORTANT:
                return "重要";
            case SILENT:
                return "静默";
            case URGENT:
                return "紧急";
            case REMINDER:
                return "提醒";
            case CUSTOM:
                return "自定义";
            default:
                return "未知";
        }
    }
}
