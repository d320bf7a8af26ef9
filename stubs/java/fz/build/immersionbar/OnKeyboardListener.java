// Stand-in for fz.build.immersionbar (not available): keyboard listener, handed on to com.gyf.immersionbar.
package fz.build.immersionbar;

public interface OnKeyboardListener {
    void onKeyboardChange(boolean isPopup, int keyboardHeight);
}
