package com.tellevan.mob.longhbao.app.permission;

import android.content.Intent;

import java.util.List;

/**
 * 只关心授权成功时使用。
 */
public abstract class PermissionCallImpl implements PermissionTool.PermissionCall {

    @Override
    public void onPermissionNo(List<String> allP, List<String> resultNo) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
