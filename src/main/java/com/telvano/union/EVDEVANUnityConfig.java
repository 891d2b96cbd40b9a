package com.telvano.union;

/**
 * Mutable static fields shared process-wide; each starts as null until assigned elsewhere.
 */
public class EVDEVANUnityConfig {
    public static String platformId; // 平台id
    public static String platformTag; // 平台Tag
    public static String name; // 平台名称
    public static String platformRawId; // 平台渠道号
    public static String syChannel; // 兼容Sy渠道号
    public static String ext; // 扩展字段
    public static String uid; // 用户id
    /**
     * Stored as a String, not a boolean, so null also means not yet set.
     */
    public static String initState; // 是否已经初始化了

}
