package com.tellevan.mob.longhbao.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.build.base.widget.IGridView;
import com.ixlevia.selection.databinding.ActivityMaterialSelectionBinding;
import com.ixlevia.selection.databinding.ActivityPreviewBinding;
import com.ixlevia.selection.databinding.PreviewDefaultBinding;
import com.ixlevia.selection.databinding.SelectionItemHeadBinding;
import com.ixlevia.selection.databinding.SelectionLoadingBinding;
import com.tellevan.mob.longhbao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.InvocationTargetException;

import cn.bingoogolapple.bgabanner.BGABanner;

/**
 * 每个布局都能在应用主题下加载，且代码要找的 id 都在、类型对得上。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingsInflateTest {

    /** 所有 ViewBinding 类：bind() 找不到 id 或类型不对时会抛异常 */
    private static final Class<?>[] BINDINGS = {
            ActivityAboutBinding.class, ActivityApprenticeDetailBinding.class, ActivityBaskincomeBinding.class,
            ActivityBindMobileBinding.class, ActivityBindfriendBinding.class, ActivityChatBinding.class,
            ActivityImportWebcontentBinding.class, ActivityIncomeDetailBinding.class, ActivityLoginBinding.class,
            ActivityMainBinding.class, ActivityRankBinding.class, ActivitySetBinding.class,
            ActivitySignBinding.class, ActivitySplashBinding.class, ActivityTixianBinding.class,
            ActivityTixianRecordBinding.class, ActivityUserinfoBinding.class, ActivityUsersetBinding.class,
            ActivityWebcontentBinding.class, BaseToolbarActivityBinding.class, FragmentApprenticeIncomeBinding.class,
            FragmentHomeBinding.class, FragmentMineBinding.class, ItemApprenticeIncomeDetailBinding.class,
            ItemTixianRecordBinding.class, LayoutMineHeadBinding.class, RecycleBinding.class,
            V2DialogSignBinding.class,
            ActivityMaterialSelectionBinding.class, ActivityPreviewBinding.class, PreviewDefaultBinding.class,
            SelectionItemHeadBinding.class, SelectionLoadingBinding.class,
    };

    /** 直接加载的布局：{布局, id, 调用方转成的类型, id, 类型, ...} */
    private static final Object[][] DIRECT = {
            {R.layout.dialog_activitys, R.id.d_activity_iv, ImageView.class, R.id.d_close, ImageView.class},
            {R.layout.dialog_appinfo, R.id.down_progress, ProgressBar.class, R.id.down_msg, TextView.class,
                    R.id.down_liji, TextView.class, R.id.down_dismiss, TextView.class,
                    R.id.down_percent, TextView.class, R.id.down_bottom_ll, LinearLayout.class},
            {R.layout.dialog_appupdate, R.id.version_title, TextView.class, R.id.version_content, TextView.class,
                    R.id.version_commit, TextView.class, R.id.dismiss, TextView.class,
                    R.id.version_progress, ProgressBar.class},
            {R.layout.dialog_rewards, R.id.reward_money, TextView.class},
            {R.layout.dialog_tixian_success, R.id.msg, TextView.class, R.id.ok, TextView.class},
            {R.layout.dialog_weixin_share, R.id.share_root, ConstraintLayout.class,
                    R.id.only_weixin_ll, LinearLayout.class, R.id.only_share_wx_ll, LinearLayout.class,
                    R.id.only_share_pyq_ll, LinearLayout.class, R.id.all_platform_ll, LinearLayout.class,
                    R.id.all_share_wx_ll, LinearLayout.class, R.id.all_share_pyq_ll, LinearLayout.class,
                    R.id.all_share_qq_ll, LinearLayout.class, R.id.all_share_qzone_ll, LinearLayout.class,
                    R.id.dialog_close, ImageView.class},
            {R.layout.item_apprentice_income, R.id.item_appincome_leiji_money, TextView.class,
                    R.id.item_appincome_leiji_ticheng, TextView.class, R.id.item_appincome_nick, TextView.class,
                    R.id.item_appincome_time, TextView.class, R.id.item_appincome_avator, ImageView.class},
            {R.layout.item_artread_income, R.id.item_artread_title, TextView.class,
                    R.id.item_artread_time, TextView.class, R.id.item_artread_totalmoney, TextView.class,
                    R.id.item_artread_article_type_text, TextView.class, R.id.item_artread_img, ImageView.class},
            {R.layout.item_mine_gv_menu, R.id.gv_icon, ImageView.class, R.id.gv_title, TextView.class,
                    R.id.grid_ll, LinearLayout.class},
            {R.layout.item_other_income, R.id.income_root, RelativeLayout.class, R.id.income_title, TextView.class,
                    R.id.income_time, TextView.class, R.id.icome_remain_money, TextView.class},
            {R.layout.item_ranklist, R.id.item_rank_pm_tv, TextView.class, R.id.item_rank_pm_iv, ImageView.class,
                    R.id.item_rank_pm_nick, TextView.class, R.id.item_rank_pm_text, TextView.class,
                    R.id.item_rank_pm_avator, ImageView.class},
            {R.layout.mine_banner, R.id.bgaBanner, BGABanner.class},
            {R.layout.mine_menu_grid, R.id.mine_menu_grid, IGridView.class},
            {R.layout.mine_menu_lin, R.id.mine_lin_iv, ImageView.class, R.id.mine_lin_title, TextView.class,
                    R.id.item_lin_desc, TextView.class, R.id.mine_lin_right_text, TextView.class},
            {R.layout.mine_menu_share, R.id.shareRel1, RelativeLayout.class, R.id.shareRel2, RelativeLayout.class,
                    R.id.item_mine_share_gv_iv, ImageView.class, R.id.item_mine_share_gv_iv2, ImageView.class},
            {R.layout.v2_item_sign_, R.id.item_sign_img, ImageView.class, R.id.item_sign_title, TextView.class,
                    R.id.item_sign_money, TextView.class, R.id.item_sign_fafang, TextView.class,
                    R.id.item_sign_root, RelativeLayout.class},
            {R.layout.v2dialog_tixian_xianzhi, R.id.desc, TextView.class, R.id.know, TextView.class},
    };

    /** 代码给这些 View 设 LinearLayout.LayoutParams：{布局, id}，父布局必须是 LinearLayout */
    private static final int[][] LINEAR_PARENT = {
            {R.layout.activity_main, R.id.bottom_offest_view},
            {R.layout.dialog_activitys, R.id.d_activity_iv},
    };

    private final Application app = RuntimeEnvironment.getApplication();
    private final LayoutInflater inflater =
            LayoutInflater.from(new ContextThemeWrapper(app, R.style.AppTheme));

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        StringBuilder failures = new StringBuilder();
        for (Class<?> c : BINDINGS) {
            try {
                ViewBinding b = (ViewBinding) c.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                if (b.getRoot() == null) failures.append(c.getSimpleName()).append(": no root\n");
            } catch (InvocationTargetException e) {
                failures.append(c.getSimpleName()).append(": ").append(e.getCause()).append('\n');
            }
        }
        assertEquals("", failures.toString());
    }

    @Test
    public void directlyInflatedLayoutsHaveTheIdsTheirCallersCast() {
        StringBuilder failures = new StringBuilder();
        for (Object[] row : DIRECT) {
            int layout = (Integer) row[0];
            View root = inflater.inflate(layout, null);
            for (int i = 1; i < row.length; i += 2) {
                View v = root.findViewById((Integer) row[i]);
                Class<?> type = (Class<?>) row[i + 1];
                if (!type.isInstance(v)) {
                    failures.append(name(layout)).append('/').append(name((Integer) row[i]))
                            .append(": ").append(v == null ? "missing" : v.getClass().getName())
                            .append(", expected ").append(type.getName()).append('\n');
                }
            }
        }
        assertEquals("", failures.toString());
    }

    @Test
    public void viewsGivenLinearLayoutParamsSitInALinearLayout() {
        for (int[] row : LINEAR_PARENT) {
            ViewGroup parent = (ViewGroup) inflater.inflate(row[0], null).findViewById(row[1]).getParent();
            assertTrue(name(row[0]) + "/" + name(row[1]), parent instanceof LinearLayout);
        }
    }

    private String name(int res) {
        return app.getResources().getResourceEntryName(res);
    }
}
