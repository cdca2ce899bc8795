package com.bridetra.platform.single.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/** 日期工具: 按天统计的键统一为 yyyy-MM-dd */
public class DateUtil {

    public static String getToday() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    public static String currentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** 将 yyyy-MM-dd 开头的日期或时间规整为 yyyy-MM-dd, 其他格式原样返回 */
    public static String formatDate(String date) {
        if (date != null && date.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
            return date.substring(0, 10);
        }
        return date;
    }
}
