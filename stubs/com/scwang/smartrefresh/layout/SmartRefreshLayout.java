// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): only the members this app calls.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A FrameLayout around one content view (the child given in the layout). Pulling down when the
 * content is at its top shows a header and, past the header's height, starts a refresh; pulling
 * up at the bottom shows a footer and starts a load-more. The listeners are called when a
 * refresh or load-more starts; finishRefresh / finishLoadMore end it and hide the header/footer.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;
    private final int mHeaderHeight;
    private final int mFooterHeight;

    private final LinearLayout mHeader;
    private final ProgressBar mHeaderProgress;
    private final TextView mHeaderText;
    private final LinearLayout mFooter;
    private final ProgressBar mFooterProgress;
    private final TextView mFooterText;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private boolean mEnableLoadMore = true;
    private boolean mEnableLoadMoreWhenContentNotFull = true;
    private boolean mNoMoreData;
    private boolean mRefreshing;
    private boolean mLoading;

    /** Offset of the content: positive shows the header, negative shows the footer. */
    private float mOffset;
    private ValueAnimator mAnimator;

    private float mDownY;
    private float mLastY;
    /** 1 while dragging down for refresh, -1 while dragging up for load-more, 0 otherwise. */
    private int mDragDirection;

    private final Runnable mAutoRefresh = new Runnable() {
        @Override
        public void run() {
            if (mRefreshing || mLoading) {
                return;
            }
            animateOffset(mHeaderHeight);
            startRefresh();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = (int) (60 * density);
        mFooterHeight = (int) (50 * density);

        // The header and footer are plain spinner-and-text indicators. Unless another header or
        // footer is set, SmartRefreshLayout 1.x uses a radar-style header and a ball-pulse footer.
        mHeader = new LinearLayout(context);
        mHeaderProgress = new ProgressBar(context);
        mHeaderText = new TextView(context);
        buildIndicator(mHeader, mHeaderProgress, mHeaderText, density);
        LayoutParams hlp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeaderHeight, Gravity.TOP);
        addView(mHeader, hlp);

        mFooter = new LinearLayout(context);
        mFooterProgress = new ProgressBar(context);
        mFooterText = new TextView(context);
        buildIndicator(mFooter, mFooterProgress, mFooterText, density);
        LayoutParams flp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mFooterHeight, Gravity.BOTTOM);
        addView(mFooter, flp);

        applyOffset(0);
    }

    private static void buildIndicator(LinearLayout box, ProgressBar progress, TextView text, float density) {
        box.setOrientation(LinearLayout.HORIZONTAL);
        box.setGravity(Gravity.CENTER);
        int size = (int) (20 * density);
        LinearLayout.LayoutParams plp = new LinearLayout.LayoutParams(size, size);
        plp.rightMargin = (int) (8 * density);
        progress.setIndeterminate(true);
        progress.setVisibility(View.GONE);
        box.addView(progress, plp);
        text.setTextSize(14);
        text.setTextColor(0xff666666);
        box.addView(text, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** The content child: the first child that is not the header or footer. */
    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                return child;
            }
        }
        return null;
    }

    // ---- listeners and switches ----

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mEnableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    /** Marks that every page has been loaded: pulling up then only shows "no more data". */
    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        updateFooterText();
        return this;
    }

    // ---- refresh ----

    /** Starts a refresh right away (on the main thread): shows the header and calls onRefresh. */
    @Override
    public boolean autoRefresh() {
        return autoRefresh(0);
    }

    /** Starts a refresh after the given delay in milliseconds. */
    @Override
    public boolean autoRefresh(int delayed) {
        if (mRefreshing || mLoading) {
            return false;
        }
        mHandler.removeCallbacks(mAutoRefresh);
        mHandler.postDelayed(mAutoRefresh, Math.max(0, delayed));
        return true;
    }

    private void startRefresh() {
        mRefreshing = true;
        // A new first page is coming: later pages may exist again.
        mNoMoreData = false;
        updateFooterText();
        mHeaderText.setText("正在刷新...");
        mHeaderProgress.setVisibility(View.VISIBLE);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        mHandler.removeCallbacks(mAutoRefresh);
        boolean wasRefreshing = mRefreshing;
        mRefreshing = false;
        mHeaderProgress.setVisibility(View.GONE);
        if (wasRefreshing) {
            mHeaderText.setText("刷新完成");
        }
        if (mDragDirection == 0 && !mLoading) {
            animateOffset(0);
        }
        return this;
    }

    // ---- load more ----

    private void startLoadMore() {
        mLoading = true;
        mFooterText.setText("正在加载...");
        mFooterProgress.setVisibility(View.VISIBLE);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        mLoading = false;
        mFooterProgress.setVisibility(View.GONE);
        updateFooterText();
        if (mDragDirection == 0 && !mRefreshing) {
            animateOffset(0);
        }
        return this;
    }

    private void updateFooterText() {
        if (mLoading) {
            return;
        }
        mFooterText.setText(mNoMoreData ? "没有更多数据了" : "上拉加载更多");
    }

    // ---- dragging ----

    private static boolean canScroll(View view, int direction) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean canStartRefresh() {
        return !mRefreshing && !mLoading && !canScroll(getContentView(), -1);
    }

    /**
     * Load-more starts only when the user pulls past the footer. By default, SmartRefreshLayout
     * also starts it on its own when the content is scrolled to the bottom.
     */
    private boolean canStartLoadMore() {
        if (!mEnableLoadMore || mRefreshing || mLoading) {
            return false;
        }
        View content = getContentView();
        if (canScroll(content, 1)) {
            return false;
        }
        boolean full = canScroll(content, -1);
        return full || mEnableLoadMoreWhenContentNotFull;
    }

    /**
     * Pulls are caught only by intercepting touch events. SmartRefreshLayout also takes part in
     * nested scrolling with scrolling children, which this stub does not.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mLastY = mDownY;
                mDragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (Math.abs(dy) > mTouchSlop) {
                    if (dy > 0 && canStartRefresh()) {
                        mDragDirection = 1;
                    } else if (dy < 0 && canStartLoadMore()) {
                        mDragDirection = -1;
                    }
                    if (mDragDirection != 0) {
                        mLastY = ev.getY();
                        stopAnimation();
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDragDirection == 0) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                float y = ev.getY();
                float next = mOffset + (y - mLastY) * DRAG_RATE;
                mLastY = y;
                if (mDragDirection > 0) {
                    next = Math.max(0, Math.min(next, mHeaderHeight * 2.5f));
                    mHeaderText.setText(next >= mHeaderHeight ? "释放立即刷新" : "下拉可以刷新");
                } else {
                    next = Math.min(0, Math.max(next, -mFooterHeight * 2.5f));
                    if (!mNoMoreData) {
                        mFooterText.setText(-next >= mFooterHeight ? "释放立即加载" : "上拉加载更多");
                    }
                }
                applyOffset(next);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                int direction = mDragDirection;
                mDragDirection = 0;
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (direction > 0 && released && mOffset >= mHeaderHeight) {
                    animateOffset(mHeaderHeight);
                    startRefresh();
                } else if (direction < 0 && released && !mNoMoreData && -mOffset >= mFooterHeight) {
                    animateOffset(-mFooterHeight);
                    startLoadMore();
                } else {
                    animateOffset(0);
                    if (direction < 0) {
                        updateFooterText();
                    }
                }
                return true;
            }
            default:
                return true;
        }
    }

    private void applyOffset(float offset) {
        mOffset = offset;
        View content = getContentView();
        if (content != null) {
            content.setTranslationY(offset);
        }
        mHeader.setTranslationY(offset - mHeaderHeight);
        mFooter.setTranslationY(mFooterHeight + offset);
        mHeader.setVisibility(offset > 0 ? View.VISIBLE : View.INVISIBLE);
        mFooter.setVisibility(offset < 0 ? View.VISIBLE : View.INVISIBLE);
    }

    private void stopAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    private void animateOffset(float target) {
        stopAnimation();
        if (mOffset == target) {
            applyOffset(target);
            return;
        }
        final ValueAnimator animator = ValueAnimator.ofFloat(mOffset, target);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyOffset((Float) animation.getAnimatedValue());
            }
        });
        final float end = target;
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mAnimator == animator) {
                    mAnimator = null;
                    applyOffset(end);
                }
            }
        });
        mAnimator = animator;
        animator.start();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child != mHeader && child != mFooter) {
            child.setTranslationY(mOffset);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mAutoRefresh);
        stopAnimation();
        super.onDetachedFromWindow();
    }
}
