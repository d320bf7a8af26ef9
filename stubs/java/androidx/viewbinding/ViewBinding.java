// Stand-in for androidx.viewbinding (not served anywhere reachable): the interface every generated binding implements.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * 布局绑定类的公共接口：{@link #getRoot()} 返回布局的根 View。
 */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
