package fz.build.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class Base64ImageUtils {

    /**
     * base64 图片写入文件（覆盖），可带 "data:image/png;base64," 前缀
     *
     * @return 是否成功
     */
    public static boolean base64ToFile(String base64, String filePath) {
        if (TextUtils.isEmpty(base64) || TextUtils.isEmpty(filePath)) return false;
        String data = base64;
        int comma = data.indexOf(',');
        if (data.startsWith("data:") && comma >= 0) {
            data = data.substring(comma + 1);
        }
        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            if (bytes.length == 0) return false;
            File file = new File(filePath);
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) dir.mkdirs();
            try (OutputStream out = new FileOutputStream(file, false)) {
                out.write(bytes);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
