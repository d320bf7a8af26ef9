/*
 * Gives every JsLifecycle callback an empty body, so a handler only has to implement invoke and
 * override the events it needs.
 */
package fz.build.jsinvoke;

import android.content.Intent;

/**
 * JsInvoke 实现类
 */
public abstract class JsInvokeImpl implements JsInvoke {
    @Override
    public void onActivityResult(JsInterface jsInterface, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onResume(JsInterface jsInterface) {

    }

    @Override
    public void onPause(JsInterface jsInterface) {

    }

    @Override
    public void onStop(JsInterface jsInterface) {

    }

    @Override
    public void onDestroy(JsInterface jsInterface) {

    }
}
