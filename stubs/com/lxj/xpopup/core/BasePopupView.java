// Stand-in for XPopup's BasePopupView (com.lxj.xpopup.core): only the members this app calls, plus the hooks its popups override.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.lxj.xpopup.enums.PopupAnimation;

/**
 * A popup is a FrameLayout holding the layout of {@link #getImplLayoutId()}. The layout is inflated
 * and {@link #onCreate()} called on the first {@link #show()}. Centered, bottom and full-screen
 * popups are shown in a {@link Dialog}; attach popups drop down below their anchor in a {@link PopupWindow}.
 */
public class BasePopupView extends FrameLayout {
    /** Settings from XPopup.Builder; a popup shown without a builder uses the defaults. */
    public PopupInfo popupInfo;

    private boolean created;
    private boolean showing;
    private Dialog dialog;
    private PopupWindow popupWindow;

    public BasePopupView(Context context) {
        super(context);
    }

    /** Layout inflated into this popup on first show; 0 for none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once, after the layout is inflated and before the popup first appears. */
    protected void onCreate() {
    }

    /** Called each time the popup has appeared. */
    protected void onShow() {
    }

    /** Called each time the popup has gone away. */
    protected void onDismiss() {
    }

    // How the popup is placed; the popup kinds override these.
    protected int getHostGravity() {
        return Gravity.CENTER;
    }

    protected int getHostWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    protected int getHostHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    protected boolean isAttachHost() {
        return false;
    }

    protected boolean hasPartShadow() {
        return false;
    }

    protected PopupAnimation getDefaultAnimation() {
        return null;
    }

    public boolean isShow() {
        return showing;
    }

    public BasePopupView show() {
        if (showing) {
            return this;
        }
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        if (!created) {
            created = true;
            int layoutId = getImplLayoutId();
            if (layoutId != 0) {
                LayoutInflater.from(getContext()).inflate(layoutId, this, true);
            }
            onCreate();
        }
        View anchor = popupInfo.atView;
        if (isAttachHost() && anchor != null && anchor.getWindowToken() != null) {
            showAttached(anchor);
        } else {
            showInDialog();
        }
        return this;
    }

    /**
     * The popup closes at once with no exit animation, whereas XPopup first animates a popup out
     * and then removes it.
     */
    public void dismiss() {
        if (!showing) {
            return;
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        } else {
            afterDismiss();
        }
    }

    private void showInDialog() {
        if (dialog == null) {
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
            dialog.setContentView(this, new ViewGroup.LayoutParams(getHostWidth(), getHostHeight()));
            dialog.setCanceledOnTouchOutside(true);
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface d) {
                    afterShow();
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    afterDismiss();
                }
            });
        }
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setLayout(getHostWidth(), getHostHeight());
            window.setGravity(getHostGravity());
            // This is a plain half-strength dialog dim. popupInfo.hasStatusBarShadow is never read
            // here, while XPopup uses it to decide whether the status bar is shaded as well.
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(0.5f);
            window.setSoftInputMode(popupInfo.moveUpToKeyboard
                    ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
        showing = true;
        dialog.show();
    }

    private void showAttached(View anchor) {
        if (popupWindow == null) {
            View content = this;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
            if (hasPartShadow()) {
                // The area below the popup is shaded; touching it closes the popup.
                FrameLayout shadow = new FrameLayout(getContext());
                shadow.setBackgroundColor(0x80000000);
                shadow.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                setClickable(true);
                shadow.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                content = shadow;
                height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            popupWindow = new PopupWindow(content, getHostWidth(), height, true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setSoftInputMode(popupInfo.moveUpToKeyboard
                    ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    afterDismiss();
                }
            });
        }
        if (hasPartShadow()) {
            int[] loc = new int[2];
            anchor.getLocationOnScreen(loc);
            int screen = getResources().getDisplayMetrics().heightPixels;
            popupWindow.setHeight(Math.max(screen - loc[1] - anchor.getHeight(), ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        showing = true;
        popupWindow.showAsDropDown(anchor);
        afterShow();
    }

    private void afterShow() {
        // Only a slide up from the bottom or a 200 ms fade-in is played here. XPopup has many
        // animations, such as a scale-and-fade as the default for centered popups.
        PopupAnimation animation = popupInfo.popupAnimation != null ? popupInfo.popupAnimation : getDefaultAnimation();
        if (animation == PopupAnimation.TranslateFromBottom) {
            final View target = this;
            target.post(new Runnable() {
                @Override
                public void run() {
                    target.setTranslationY(target.getHeight());
                    target.animate().translationY(0).setDuration(250).start();
                }
            });
        } else {
            setAlpha(0f);
            animate().alpha(1f).setDuration(200).start();
        }
        onShow();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onShow();
        }
    }

    private void afterDismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        onDismiss();
        if (popupInfo != null && popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss();
        }
    }
}
