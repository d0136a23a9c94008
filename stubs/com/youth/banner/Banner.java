// Stand-in for youth Banner 1.x's Banner (com.youth.banner): only the members this app calls.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * An image carousel: a ViewPager with one page per element of setImages, each page made and
 * filled by the caller's image loader, an indicator at the bottom, and optional auto-play.
 * Configure with the setters, then call start().
 */
public class Banner extends FrameLayout {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final ViewPager mViewPager;
    private final LinearLayout mDots;
    private final TextView mNumber;
    private final float mDensity;

    private final List<Object> mImages = new ArrayList<>();
    private final List<ImageView> mPages = new ArrayList<>();
    private ImageLoaderInterface mImageLoader;
    private OnBannerListener mListener;
    private int mBannerStyle = BannerConfig.CIRCLE_INDICATOR;
    private boolean mAutoPlay = true;
    private int mDelayTime = 2000;
    private boolean mPlaying;

    private final Runnable mPlayTask = new Runnable() {
        @Override
        public void run() {
            int count = mPages.size();
            if (!mPlaying || count <= 1) {
                return;
            }
            // From the last page this jumps straight back to page 0 without animation. The
            // library's Banner instead pads the pager with a copy at each end, so auto-play keeps
            // sliding forward in a loop. This stub also stops at either end when swiped by hand.
            int next = (mViewPager.getCurrentItem() + 1) % count;
            mViewPager.setCurrentItem(next, next != 0);
            mHandler.postDelayed(this, mDelayTime);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDensity = context.getResources().getDisplayMetrics().density;

        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mDots = new LinearLayout(context);
        mDots.setOrientation(LinearLayout.HORIZONTAL);
        mDots.setGravity(Gravity.CENTER);
        LayoutParams dlp = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (24 * mDensity), Gravity.BOTTOM);
        addView(mDots, dlp);

        mNumber = new TextView(context);
        mNumber.setTextColor(Color.WHITE);
        mNumber.setTextSize(12);
        int pad = (int) (6 * mDensity);
        mNumber.setPadding(pad * 2, pad / 2, pad * 2, pad / 2);
        GradientDrawable numberBg = new GradientDrawable();
        numberBg.setColor(0x66000000);
        numberBg.setCornerRadius(10 * mDensity);
        mNumber.setBackground(numberBg);
        LayoutParams nlp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.RIGHT);
        nlp.setMargins(pad, pad, pad * 2, pad * 2);
        addView(mNumber, nlp);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    public Banner setImages(List<?> images) {
        mImages.clear();
        if (images != null) {
            mImages.addAll(images);
        }
        return this;
    }

    /** BannerConfig.CIRCLE_INDICATOR shows dots; 0 shows none; any other style shows "page/total". */
    public Banner setBannerStyle(int bannerStyle) {
        // The library also has title styles that add a title line next to dots or numbers. This
        // stub has no titles, so any style other than 0 and CIRCLE_INDICATOR shows only the number
        // badge.
        mBannerStyle = bannerStyle;
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        // Throws when the transformer class cannot be instantiated, where the library's Banner
        // logs the failure and carries on.
        try {
            mViewPager.setPageTransformer(true, transformer.newInstance());
        } catch (InstantiationException e) {
            throw new IllegalArgumentException("Cannot create " + transformer, e);
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException("Cannot create " + transformer, e);
        }
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        mAutoPlay = isAutoPlay;
        return this;
    }

    /** Milliseconds each page stays before auto-play moves on. */
    public Banner setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    /** Builds one page per image through the image loader, shows the first and starts auto-play. */
    public Banner start() {
        stopAutoPlay();
        mPages.clear();
        Context context = getContext();
        for (int i = 0; i < mImages.size(); i++) {
            ImageView page = mImageLoader != null ? mImageLoader.createImageView(context) : null;
            if (page == null) {
                page = new ImageView(context);
            }
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            final int position = i;
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.OnBannerClick(position);
                    }
                }
            });
            if (mImageLoader != null) {
                mImageLoader.displayImage(context, mImages.get(i), page);
            }
            mPages.add(page);
        }
        mViewPager.setAdapter(new PagesAdapter(new ArrayList<>(mPages)));
        mViewPager.setCurrentItem(0, false);
        buildIndicator();
        updateIndicator(0);
        if (mAutoPlay) {
            startAutoPlay();
        }
        return this;
    }

    private void startAutoPlay() {
        mHandler.removeCallbacks(mPlayTask);
        mPlaying = true;
        if (mPages.size() > 1) {
            mHandler.postDelayed(mPlayTask, mDelayTime);
        }
    }

    public void stopAutoPlay() {
        mPlaying = false;
        mHandler.removeCallbacks(mPlayTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Holding a page pauses auto-play; it resumes when the finger lifts.
        if (mAutoPlay && !mPages.isEmpty()) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                if (mPlaying) {
                    mHandler.removeCallbacks(mPlayTask);
                }
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                if (mPlaying) {
                    startAutoPlay();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mPlayTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mPlaying) {
            startAutoPlay();
        }
    }

    private void buildIndicator() {
        mDots.removeAllViews();
        int count = mPages.size();
        boolean dots = mBannerStyle == BannerConfig.CIRCLE_INDICATOR && count > 1;
        boolean number = mBannerStyle != 0 && mBannerStyle != BannerConfig.CIRCLE_INDICATOR && count > 1;
        mDots.setVisibility(dots ? View.VISIBLE : View.GONE);
        mNumber.setVisibility(number ? View.VISIBLE : View.GONE);
        if (dots) {
            int size = (int) (7 * mDensity);
            int margin = (int) (3 * mDensity);
            for (int i = 0; i < count; i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                lp.leftMargin = margin;
                lp.rightMargin = margin;
                mDots.addView(dot, lp);
            }
        }
    }

    private void updateIndicator(int position) {
        for (int i = 0; i < mDots.getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == position ? Color.WHITE : 0x88ffffff);
            mDots.getChildAt(i).setBackground(circle);
        }
        if (!mPages.isEmpty()) {
            mNumber.setText((position + 1) + "/" + mPages.size());
        }
    }

    private static class PagesAdapter extends PagerAdapter {

        private final List<ImageView> mViews;

        PagesAdapter(List<ImageView> views) {
            mViews = views;
        }

        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mViews.get(position);
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
