/*
 * Static helpers used by UI code: walking a Context back to its Activity, deciding from
 * reward-alert data whether a new user still has open tasks, scaling a money string, drawing an
 * image with a fading reflection, and filtering the mine-tab menu. The menu filter relies on two
 * checks that both read the shared User store: the apprentice flag and the list of apprentice URL
 * fragments held in the cached AllAppModel.
 */
package com.tellevan.mob.longhbao.app.helper;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.text.TextUtils;

import com.tellevan.mob.longhbao.app.base.NewBaseApp;
import com.tellevan.mob.longhbao.app.mvp.model.AllAppModel;
import com.tellevan.mob.longhbao.app.mvp.model.MineModel;
import com.tellevan.mob.longhbao.app.sp.User;

import java.util.ArrayList;
import java.util.List;

public class CheckHelper {

    /**
     * Unwraps nested ContextWrapper layers recursively until it finds an Activity. It returns null
     * for null input, or when the chain ends in a context that is neither an Activity nor a
     * wrapper.
     */
    public static Activity scanForActivity(Context context) {
        if (context == null)
            return null;
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    /**
     * 判断是否是新用户
     *
     * @param rewardAlert 接口数据
     */
    public static boolean checkNewUser(AllAppModel.RewardAlert rewardAlert) {
        // Returns true only when the data list is non-empty and at least one entry still has
        // status 0. A null model or an empty list gives false.
        if (rewardAlert == null)
            return false;

        if (rewardAlert.getData().size() > 0) {
            return checkNewUserItemState(rewardAlert.getData());
        }

        return false;
    }

    /**
     * 循环检查新用户引导的是否有任务未完成
     */
    private static boolean checkNewUserItemState(List<AllAppModel.RewardAlert.RewardAlertData> list) {
        for (AllAppModel.RewardAlert.RewardAlertData data : list) {
            if (data.status == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 将服务器传过来的金额乘以10000后取整，解析失败返回"0"
     */
    public static String castMoney(String money) {
        String result = "";
        if (TextUtils.isEmpty(money)) {
            result = "0";
        } else {
            try {
                // Example: "1.5" becomes 15000, and "abc" falls into the catch and gives "0". The
                // scaling is done in float before rounding to the nearest whole number.
                result = "" + Math.round(Float.parseFloat(money) * 10000);
            } catch (Exception e) {
                result = "0";
            }
        }
        return result;
    }

    /**
     * 生成倒影效果的图片
     */
    public static Bitmap createReflectedBitmap(int resId) {
        Bitmap originalImage = BitmapFactory.decodeResource(NewBaseApp.getApp().getResources(), resId);
        int width = originalImage.getWidth();
        int height = originalImage.getHeight();

        Matrix matrix = new Matrix();

        matrix.preScale(1, -1);// 进行绕x轴进行图像翻转，并保存在matrix中

        // The source rectangle is the lower half of the image, flipped vertically by the matrix,
        // so the strip's first row is the original's bottom row.
        Bitmap reflectionImage = Bitmap.createBitmap(originalImage, 0, height / 2, width, height / 2, // 执行图像翻转
                matrix, false);// false ,不进行

        // The canvas adds only height/4 rows below the original, so just the top half of the
        // flipped strip is visible. For a 200 px image the result is 250 px tall, and 50 of the
        // 100 reflection rows show.
        Bitmap finalBitmap = Bitmap.createBitmap(width, (height + height / 4), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(finalBitmap);
        canvas.drawBitmap(originalImage, 0, 0, null);

        Paint defaultPaint = new Paint();
        canvas.drawRect(0, height, width, height + 0, defaultPaint);
        canvas.drawBitmap(reflectionImage, 0, height + 0, null);

        Paint paint = new Paint();
        LinearGradient shader = new LinearGradient(0, originalImage.getHeight(), 0,
                finalBitmap.getHeight() + 0, 0x70ffffff, 0x00ffffff, Shader.TileMode.MIRROR); // 渐变的阴影效果
        paint.setShader(shader);

        // DST_IN keeps the pixels already drawn, scaled by the gradient's alpha. This fades the
        // reflection from alpha 0x70 at the original's bottom edge to fully transparent at the
        // bottom of the result.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawRect(0, height, width, finalBitmap.getHeight() + 0, paint);

        return finalBitmap;
    }


    /**
     * 检查我的tab的数据列表
     */
    public static List<MineModel.MineMenu> checkMineMenuList(int type, List<MineModel.MineMenu> menu) {
        List<MineModel.MineMenu> cache = new ArrayList<>();

        // Keeps only the entries whose list field equals type.
        for (MineModel.MineMenu m : menu) {
            if (m.list == type) {
                cache.add(m);
            }
        }
        // When the apprentice flag is false, entries whose url contains any configured apprentice
        // fragment are dropped. Otherwise the type-filtered list is returned unchanged.
        if (!is_apprentice()) {
            List<MineModel.MineMenu> menus = new ArrayList<>();
            for (int i = 0; i < cache.size(); i++) {
                if (!isApprentice(cache.get(i).url + "")) {
                    menus.add(cache.get(i));
                }
            }
            return menus;
        } else
            return cache;
    }


    /**
     * 是否是徒弟
     */
    public static boolean is_apprentice() {
        // True for every stored value except 2.
        return User.get().is_apprentice() != 2;
    }

    /**
     * 链接是否包含配置中的徒弟相关地址
     */
    public static boolean isApprentice(String url) {
        AllAppModel appModel = User.get().getAllApp();

        if (appModel == null) return false;
        if (TextUtils.isEmpty(url)) return false;

        // Does a substring match against each configured fragment, so a url "a/b/c" matches the
        // fragment "b/". A null AllAppModel or an empty url never matches.
        for (int i = 0; i < appModel.getApprentice().size(); i++) {
            if (url.contains(appModel.getApprentice().get(i)))
                return true;
        }
        return false;
    }


}
