// Stand-in for BGABanner (cn.bingoogolapple.bgabanner): only the members this app calls.
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * A guide pager: one full-size ImageView page per drawable given to setData. The "enter" view
 * (found by id in the same window) shows only on the last page, the "skip" view on the others;
 * clicking either calls the GuideDelegate.
 */
public class BGABanner extends FrameLayout {

    public interface GuideDelegate {
        void onClickEnterOrSkip();
    }

    private final ViewPager mViewPager;
    private final List<ImageView> mPages = new ArrayList<>();
    private int mEnterViewId;
    private int mSkipViewId;
    private View mEnterView;
    private View mSkipView;
    private GuideDelegate mGuideDelegate;

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BGABanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateEnterSkip();
            }
        });
    }

    /** Shows the drawables as pages, decoded within the given size and shown with scaleType. */
    public void setData(BGALocalImageSize localImageSize, ImageView.ScaleType scaleType, int... resIds) {
        mPages.clear();
        if (resIds != null) {
            for (int resId : resIds) {
                ImageView page = new ImageView(getContext());
                page.setScaleType(scaleType != null ? scaleType : ImageView.ScaleType.CENTER_CROP);
                Bitmap bitmap = localImageSize != null ? localImageSize.decode(getResources(), resId) : null;
                if (bitmap != null) {
                    page.setImageBitmap(bitmap);
                } else {
                    page.setImageResource(resId);
                }
                page.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                mPages.add(page);
            }
        }
        mViewPager.setAdapter(new PagesAdapter(new ArrayList<>(mPages)));
        mViewPager.setCurrentItem(0, false);
        updateEnterSkip();
    }

    /**
     * Ties the enter and skip views (ids in the same layout; 0 for none) to the delegate: clicking
     * either calls onClickEnterOrSkip.
     */
    public void setEnterSkipViewIdAndDelegate(int enterViewId, int skipViewId, GuideDelegate delegate) {
        mEnterViewId = enterViewId;
        mSkipViewId = skipViewId;
        mGuideDelegate = delegate;
        findEnterSkipViews();
        updateEnterSkip();
    }

    private void findEnterSkipViews() {
        View root = getRootView();
        mEnterView = mEnterViewId != 0 && root != null ? root.findViewById(mEnterViewId) : null;
        mSkipView = mSkipViewId != 0 && root != null ? root.findViewById(mSkipViewId) : null;
        OnClickListener click = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGuideDelegate != null) {
                    mGuideDelegate.onClickEnterOrSkip();
                }
            }
        };
        if (mEnterView != null) {
            mEnterView.setOnClickListener(click);
        }
        if (mSkipView != null) {
            mSkipView.setOnClickListener(click);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if ((mEnterViewId != 0 && mEnterView == null) || (mSkipViewId != 0 && mSkipView == null)) {
            findEnterSkipViews();
            updateEnterSkip();
        }
    }

    private void updateEnterSkip() {
        int count = mPages.size();
        boolean last = count == 0 || mViewPager.getCurrentItem() == count - 1;
        if (mEnterView != null) {
            mEnterView.setVisibility(last ? View.VISIBLE : View.GONE);
        }
        if (mSkipView != null) {
            mSkipView.setVisibility(last ? View.GONE : View.VISIBLE);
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
