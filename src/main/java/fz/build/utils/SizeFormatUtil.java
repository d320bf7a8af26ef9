package fz.build.utils;

import java.util.Locale;

public class SizeFormatUtil {

    /**
     * 字节数转可读大小，如 512B、1.5KB、12.3MB（一位小数）
     */
    public static String formatSize(long size) {
        if (size < 1024) return size + "B";
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int i = -1;
        do {
            value /= 1024;
            i++;
        } while (value >= 1024 && i < units.length - 1);
        return String.format(Locale.US, "%.1f%s", value, units[i]);
    }
}
