package com.obnolix.common.utils;

public class TimeUtils {

    /**
     * The remaining seconds as days, hours, minutes and seconds.
     */
    public static String timeCountByDay(long seconds) {
        return String.format("%d天%02d时%02d分%02d秒", seconds / 86400, seconds % 86400 / 3600,
                seconds % 3600 / 60, seconds % 60);
    }
}
