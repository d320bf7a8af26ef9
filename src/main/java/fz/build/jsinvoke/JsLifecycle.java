/*
 * Host events a JsInvoke receives from JsInterfaceImpl; each passes the bridge so handlers can
 * reach the activity or WebView.
 */
package fz.build.jsinvoke;

import android.content.Intent;

public interface JsLifecycle {
    void onActivityResult(JsInterface jsInterface, int requestCode, int resultCode, Intent data);

    void onResume(JsInterface jsInterface);

    void onPause(JsInterface jsInterface);

    void onStop(JsInterface jsInterface);

    void onDestroy(JsInterface jsInterface);
}
