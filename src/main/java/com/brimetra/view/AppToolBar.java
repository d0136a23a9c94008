/*
 * Extends the support Toolbar with optional child views that it creates on first use: a centered
 * title, a right-side text that can carry compound icons, and a right-side image button. Each
 * setter creates its view only for non-empty text or a non-null drawable; later calls just update
 * that view. So the setter that runs first fixes settings such as width, icons and starting color.
 * The center title and the built-in title displace each other through setCenterTitle and the
 * setTitle override. Text appearances read in the constructor and the color stored by
 * setTitleTextColor feed views created later.
 */
package com.brimetra.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.brimetra.R;

/**
 * 封装android toolbar
 * 可进行自定义title view
 * 可增加tilte-right和右边加图片icon
 */
public class AppToolBar extends Toolbar {
    /**
     * Last color passed to setTitleTextColor; 0 means none was set, so a color value of 0 is never
     * applied to views created afterwards.
     */
    private int mTitleTextColor;
    /**
     * Resource ids read from the Toolbar styleable; 0 means the style gave none, and the creators
     * then skip setTextAppearance. The center title uses the title appearance, the right text the
     * subtitle appearance.
     */
    private final int mTitleTextAppearance;
    private final int mSubtitleTextAppearance;

    /**
     * These views stay null until a setter gets non-empty text (or a non-null drawable for the
     * icon), which is why every caller checks for null first.
     */
    private AppCompatTextView mTvCenterTitle;
    private CharSequence mTitleCenterText;
    private AppCompatTextView mTvRightText;
    private AppCompatImageButton mTvRightIcon;

    public AppToolBar(Context context) {
        this(context, null);
    }

    /**
     * Defaults to the appcompat toolbarStyle attribute so the theme's toolbar style applies
     * whether the view is inflated or built in code.
     */
    public AppToolBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, R.attr.toolbarStyle);
    }

    @SuppressLint({"CustomViewStyleable", "PrivateResource"})
    public AppToolBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Reads the same styleable that the parent Toolbar reads, so the custom views can reuse
        // the built-in title and subtitle text appearances.
        final TypedArray a = context.obtainStyledAttributes(attrs,
                android.support.v7.appcompat.R.styleable.Toolbar, defStyleAttr, 0);

        // styleable indices of the title and subtitle text appearances
        mTitleTextAppearance = a.getResourceId(27, 0);
        mSubtitleTextAppearance = a.getResourceId(18, 0);

        // Recycled only after both ids are copied out, since a recycled TypedArray must not be
        // read.
        a.recycle();
    }

    /**
     * 设置居中的title
     */
    public AppToolBar setCenterTitle(@StringRes int resId) {
        // Passing null selects the listener overload, which uses wrap-content width and also
        // clears any click listener on an existing center title.
        return setCenterTitle(getResources().getString(resId), null);
    }

    public AppToolBar setCenterTitle(@StringRes int resId, boolean fillWidth) {
        return setCenterTitle(getResources().getString(resId), fillWidth);
    }

    public AppToolBar setCenterTitle(@NonNull CharSequence text) {
        return setCenterTitle(text, null);
    }

    /**
     * The view is created only for non-empty text when none exists, so fillWidth counts only on
     * that first call; e.g. setCenterTitle("A", true) then setCenterTitle("B", false) leaves a
     * match-parent view showing B.
     */
    public AppToolBar setCenterTitle(@NonNull CharSequence text, boolean fillWidth) {
        if (!TextUtils.isEmpty(text) && mTvCenterTitle == null) {
            final Context context = getContext();
            mTvCenterTitle = new AppCompatTextView(getContext());
            mTvCenterTitle.setText(text);
            mTvCenterTitle.setGravity(Gravity.CENTER);
            mTvCenterTitle.setSingleLine();
            mTvCenterTitle.setEllipsize(TextUtils.TruncateAt.END);
            // The appearance is applied first, then the stored color, so a color from
            // setTitleTextColor wins over the style's color.
            if (mTitleTextAppearance != 0) {
                mTvCenterTitle.setTextAppearance(context, mTitleTextAppearance);
            }
            if (mTitleTextColor != 0) {
                mTvCenterTitle.setTextColor(mTitleTextColor);
            }

            // With fillWidth the view spans the width Toolbar leaves for it; otherwise it wraps
            // its text and Gravity.CENTER centers it.
            LayoutParams layoutParams = fillWidth ?
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER) :
                    new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            addView(mTvCenterTitle, layoutParams);
        }
        // Runs for new and existing views alike; empty text blanks the center title but leaves the
        // built-in title as it is.
        if (mTvCenterTitle != null) {
            mTvCenterTitle.setText(text);

            if (!TextUtils.isEmpty(text)) {
                // Clearing the built-in title keeps only one title visible. setTitle("") does not
                // call back into setCenterTitle, since the override reacts only to non-empty
                // titles, so there is no recursion.
                setTitle("");
                setSubtitle("");
            }
        }
        mTitleCenterText = text;
        if (mTvCenterTitle != null) {
            // Bold is reapplied on every call, overriding any typeface from the text appearance.
            mTvCenterTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        return this;
    }

    /**
     * 设置右侧的文本
     */
    public AppToolBar setTitleRight(@StringRes int resId) {
        return setTitleRight(getResources().getString(resId));
    }

    /**
     * 设置右侧文本的可见性
     * @param visibility
     */
    public void setTitleRightVisibility(int visibility){
        // No effect until a right-text setter has created the view.
        if(mTvRightText!=null){
            mTvRightText.setVisibility(visibility);
        }
    }

    public AppToolBar setTitleRight(@NonNull CharSequence text) {
        // Created once. Later calls here or in the icon variants only replace the text, so the
        // first creator decides the color and compound icons.
        if (!TextUtils.isEmpty(text) && mTvRightText == null) {
            final Context context = getContext();
            mTvRightText = new AppCompatTextView(getContext());
            mTvRightText.setText(text);
            mTvRightText.setGravity(Gravity.CENTER);
            mTvRightText.setSingleLine();
            mTvRightText.setEllipsize(TextUtils.TruncateAt.END);
            if (mSubtitleTextAppearance != 0) {
                mTvRightText.setTextAppearance(context, mSubtitleTextAppearance);
            }
            // Starts in colorPrimary whatever mTitleTextColor holds; a later setTitleTextColor
            // still recolors it.
            mTvRightText.setTextColor(getResources().getColor(R.color.colorPrimary));
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            // Converts 10 dp to pixels for the screen density, e.g. about 30 px at density 3.
            layoutParams.rightMargin = SizeUtils.dp2px(10);
            addView(mTvRightText, layoutParams);
        }
        if (mTvRightText != null) {
            mTvRightText.setText(text);
            mTvRightText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        return this;
    }

    /**
     * 设置右侧的图片
     */
    public AppToolBar setNavRightIcon(@DrawableRes int tipDrawable, final OnClickListener listener) {
        // Loads the drawable and delegates to the drawable-and-listener overload.
        return setNavRightIcon(getResources().getDrawable(tipDrawable), listener);
    }

    /**
     * A non-null drawable creates the button if needed and attaches it once. A null drawable only
     * clears the image of an existing button, which stays in the layout.
     */
    public AppToolBar setNavRightIcon(Drawable drawable) {
        if (drawable != null) {
            ensureNavButtonView();

            // Prevents adding the button twice; ViewGroup.addView throws for a child that already
            // has a parent.
            if (!isChild(mTvRightIcon)) {
                addView(mTvRightIcon, mTvRightIcon.getLayoutParams());
            }
        }
        if (mTvRightIcon != null) {
            mTvRightIcon.setImageDrawable(drawable);
        }
        return this;
    }

    /**
     * 判断子view是否已添加
     */
    private boolean isChild(View child) {
        return child.getParent() == this;
    }

    @SuppressLint("RtlHardcoded")
    private void ensureNavButtonView() {
        if (mTvRightIcon == null) {
            // Uses the style attribute of Toolbar's navigation button, so the right icon takes the
            // theme's navigation-button styling.
            mTvRightIcon = new AppCompatImageButton(getContext(), null,
                    R.attr.toolbarNavigationButtonStyle);
            final LayoutParams lp = generateDefaultLayoutParams();
            // Gravity.CENTER (0x11) ORed with RIGHT (0x05) gives 0x15, which is RIGHT plus
            // CENTER_VERTICAL: right edge, vertically centered.
            lp.gravity = Gravity.RIGHT | Gravity.CENTER;
            mTvRightIcon.setLayoutParams(lp);
        }
    }

    @Override
    public void setTitle(@NonNull CharSequence title) {
        super.setTitle(title);
        if (!TextUtils.isEmpty(title)) {
            // A non-empty built-in title blanks the center title so only one title shows. The
            // center view is kept, and none is created if it is absent.
            setCenterTitle("", false);
        }
    }

    @Override
    public void setTitleTextColor(@ColorInt int color) {
        super.setTitleTextColor(color);

        // Stored so that views created later by setCenterTitle or by the icon variants of the
        // right text pick it up.
        mTitleTextColor = color;

        if (mTvCenterTitle != null) {
            mTvCenterTitle.setTextColor(color);
        }

        // Also recolors the right text, overriding the colorPrimary it got from setTitleRight.
        if (mTvRightText != null) {
            mTvRightText.setTextColor(color);
        }
    }

    /**
     * 设置返回按钮和响应事件
     *
     * @param listener
     * @return
     */
    public AppToolBar setNavOnClickListener(final OnClickListener listener) {
        // The back icon is always this fixed drawable, and the listener goes on Toolbar's own
        // navigation button.
        setNavigationIcon(getResources().getDrawable(R.drawable.icon_fanhui));
        setNavigationOnClickListener(listener);
        return this;
    }

    /**
     * 设置居中的title和响应事件
     */
    public AppToolBar setCenterTitle(@NonNull CharSequence text, final OnClickListener listener) {
        // Text is applied first so that a newly created view exists for the listener. With empty
        // text and no view, the listener is dropped.
        setCenterTitle(text, false);
        if (mTvCenterTitle != null) {
            mTvCenterTitle.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * 设置右侧title和响应事件
     */
    public AppToolBar setTitleRight(@StringRes int resId, final OnClickListener listener) {
        // As with the center title, the listener is dropped if no right text exists after the
        // call.
        setTitleRight(resId);
        if (mTvRightText != null) {
            mTvRightText.setOnClickListener(listener);
        }
        return this;
    }

    public AppToolBar setTitleRight(@NonNull CharSequence text, final OnClickListener listener) {
        setTitleRight(text);
        if (mTvRightText != null) {
            mTvRightText.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * 设置右侧图片和事件响应
     */
    public AppToolBar setNavRightIcon(Drawable drawable, final OnClickListener listener) {
        setNavRightIcon(drawable);
        if (mTvRightIcon != null) {
            mTvRightIcon.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * 设置右侧icon和文本
     */
    public AppToolBar setTitleRightAndIcon(String text, int iconId) {
        // The icon is applied only when this call creates the view; on an existing right text,
        // e.g. one made by setTitleRight, only the text changes.
        if (!TextUtils.isEmpty(text) && mTvRightText == null) {
            Drawable drawableDown = getResources().getDrawable(iconId);
            final Context context = getContext();
            mTvRightText = new AppCompatTextView(getContext());
            mTvRightText.setText(text);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // first set to its minimum size.
            drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(), drawableDown.getMinimumHeight());
            mTvRightText.setCompoundDrawables(null, null, drawableDown, null);
            // Padding between the text and the icon is in raw pixels, not dp.
            mTvRightText.setCompoundDrawablePadding(8);
            mTvRightText.setGravity(Gravity.CENTER);
            mTvRightText.setSingleLine();
            mTvRightText.setEllipsize(TextUtils.TruncateAt.END);
            if (mSubtitleTextAppearance != 0) {
                mTvRightText.setTextAppearance(context, mSubtitleTextAppearance);
            }
            // Unlike setTitleRight, this creator applies a stored title color; otherwise the
            // appearance's color stays.
            if (mTitleTextColor != 0) {
                mTvRightText.setTextColor(mTitleTextColor);
            }
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            layoutParams.rightMargin = SizeUtils.dp2px(10);
            addView(mTvRightText, layoutParams);
        }
        if (mTvRightText != null) {
            mTvRightText.setText(text);
        }
        return this;
    }
    public AppToolBar setTitleRightAndIconAndTextLeftImg(String text, int iconId,int iconId2) {
        if (!TextUtils.isEmpty(text) && mTvRightText == null) {
            Drawable drawableDown = getResources().getDrawable(iconId);//右侧图片
            Drawable drawableleft = getResources().getDrawable(iconId2);//左侧图片
            final Context context = getContext();
            mTvRightText = new AppCompatTextView(getContext());
            mTvRightText.setText(text);
            drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(), drawableDown.getMinimumHeight());
            drawableleft.setBounds(0, 0, drawableleft.getMinimumWidth(), drawableleft.getMinimumHeight());
            // The left image goes before the text and the right image after it; both need the
            // bounds set just above.
            mTvRightText.setCompoundDrawables(drawableleft,null, drawableDown, null);
            mTvRightText.setCompoundDrawablePadding(10);
            mTvRightText.setGravity(Gravity.CENTER);
            mTvRightText.setSingleLine();
            mTvRightText.setEllipsize(TextUtils.TruncateAt.END);
            if (mSubtitleTextAppearance != 0) {
                mTvRightText.setTextAppearance(context, mSubtitleTextAppearance);
            }
            if (mTitleTextColor != 0) {
                mTvRightText.setTextColor(mTitleTextColor);
            }
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            layoutParams.rightMargin = SizeUtils.dp2px(10);
            addView(mTvRightText, layoutParams);
        }
        if (mTvRightText != null) {
            mTvRightText.setText(text);
        }
        return this;
    }

    /**
     * 设置右侧icon、点击事件和文本
     */
    public AppToolBar setTitleRightAndIcon(String text, int iconId, final OnClickListener listener) {
        setTitleRightAndIcon(text, iconId);
        if (mTvRightText != null) {
            mTvRightText.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * 设置右侧icon和文本和左侧icon
     */
    public AppToolBar setTitleRightAndIconAndTextLeftIm(String text,int Rightid,int Leftid, final OnClickListener listener) {
        // Size and color are reapplied on every call, overriding the subtitle appearance and any
        // stored title color; setTextSize(14) is in sp.
        setTitleRightAndIconAndTextLeftImg(text, Rightid,Leftid);
        if (mTvRightText != null) {
            mTvRightText.setOnClickListener(listener);
            mTvRightText.setTextSize(14);
            mTvRightText.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
        return this;
    }
    /**
     * 修改右侧文本及其左右图标
     */
    public AppToolBar changeRightTextColorAndLeftIm(String text,int iconId,int TextImg) {
        // Works only on an existing right text. The right icon is always icon_xiangxia, and the
        // left icon comes from TextImg.
        if (mTvRightText != null) {
            Drawable drawableDown = getResources().getDrawable(R.drawable.icon_xiangxia);//右侧箭头向下
            Drawable drawableleft = getResources().getDrawable(TextImg);//左侧图片
            drawableleft.setBounds(0, 0, drawableleft.getMinimumWidth(), drawableleft.getMinimumHeight());
            drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(), drawableDown.getMinimumHeight());
            mTvRightText.setCompoundDrawables(drawableleft, null,drawableDown,null); //设置左右图标
            mTvRightText.setText(text);
        }
        return this;
    }

}
