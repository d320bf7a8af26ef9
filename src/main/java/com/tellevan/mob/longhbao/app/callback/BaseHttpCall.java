package com.tellevan.mob.longhbao.app.callback;

import com.tellevan.mob.longhbao.app.bean.AppCfg;
import com.tellevan.mob.longhbao.app.bean.ApprenticeShareData;
import com.tellevan.mob.longhbao.app.bean.ArtInfo;
import com.tellevan.mob.longhbao.app.bean.IncomeHeadData;
import com.tellevan.mob.longhbao.app.bean.MyDataBean;
import com.tellevan.mob.longhbao.app.mvp.model.ApprenticeModel;
import com.tellevan.mob.longhbao.app.mvp.model.MineModel;
import com.tellevan.mob.longhbao.app.mvp.model.SharePkgModel;
import com.tellevan.mob.longhbao.app.mvp.model.SignInModel;
import com.tellevan.mob.longhbao.app.mvp.model.V2SignInModel;

import java.util.List;

/**
 * CustomHttpReq 等公共请求的回调。单方法的接口保持函数式（调用方用 lambda）。
 */
public interface BaseHttpCall {

    /**
     * 远程配置
     */
    interface AppConfig {
        void cfgSuccess(AppCfg cfg);

        void cfgError();
    }

    /**
     * 个人资料
     */
    interface Call {
        void onSuccess(MyDataBean data);
    }

    /**
     * 收徒顶部数据
     */
    interface ApprenticeDataCall {
        void apprentice(ApprenticeModel.ApprenticeMyDataSeri data);
    }

    /**
     * 个人中心
     */
    interface MineCenterCall {
        void mineCenter(MineModel model);

        void mineErr(String msg);
    }

    /**
     * 签到数据是否拉取成功
     */
    interface SignDataCall {
        void call(boolean success);
    }

    /**
     * 分享包配置
     */
    interface SharePkgCall {
        void onPkgCall(SharePkgModel model);

        void onPkgErr(String msg);
    }

    /**
     * 签到上报结果
     */
    interface V2SignInCall {
        void v2SignInCall(V2SignInModel model);
    }

    /**
     * 签到弹窗的随机文章
     */
    interface V2RandomArtCall {
        void v2RandomArtCall(List<ArtInfo> list);
    }

    /**
     * 随机系统文章，失败时为 null
     */
    interface RandomArtCall {
        void art(SignInModel.SignInArt art);
    }

    /**
     * 收徒分享数据，失败时为 null
     */
    interface ShareDataCall {
        void data(ApprenticeShareData data);
    }

    /**
     * 收入明细头部数据
     */
    interface IncomeHeadDataCall {
        void data(IncomeHeadData.HeaderData data);
    }

    /**
     * 首页弹窗依次展示完毕
     */
    interface DialogShowComplete {
        void showComplete();
    }
}
