/*
 * Wraps ViewPager so one widget pages either sideways or vertically. setDirection switches modes:
 * vertical installs a transformer that undoes each page's sideways offset and applies it along y,
 * while horizontal removes the transformer and resets the translations. In vertical mode both
 * touch hooks rescale the event, so a downward drag reaches ViewPager as a sideways one.
 */
package com.elvevel.vtreader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that pages in the direction it is given: sideways (HORIZONTAL, the default) or up and
 * down (VERTICAL). Vertically, each page is laid over the current one by a page transformer and the
 * touch's x and y are swapped, so ViewPager's own horizontal dragging follows a vertical swipe.
 */
public class DirectionalViewPager extends ViewPager {

    public enum Direction {
        HORIZONTAL,
        VERTICAL
    }

    /**
     * The page listener the reader registers; ViewPager's own, named here.
     */
    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    /**
     * With no setDirection call the pager acts like a plain ViewPager.
     */
    private Direction direction = Direction.HORIZONTAL;

    public DirectionalViewPager(@NonNull Context context) {
        super(context);
    }

    public DirectionalViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Direction getDirection() {
        return direction;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
        if (direction == Direction.VERTICAL) {
            // true asks ViewPager to draw its pages in reverse order.
            setPageTransformer(true, new VerticalPageTransformer());
            setOverScrollMode(OVER_SCROLL_NEVER);
        } else {
            setPageTransformer(false, null);
            // Vertical paging moved the pages; they go back to their own places.
            for (int i = 0; i < getChildCount(); i++) {
                View page = getChildAt(i);
                page.setTranslationX(0f);
                page.setTranslationY(0f);
            }
        }
    }

    /**
     * Moves to the next page. Returns false when there is none.
     */
    public boolean goToNextPage() {
        PagerAdapter adapter = getAdapter();
        // With 5 pages and current 4 the check fails; an empty adapter gives -1, so nothing moves.
        if (adapter != null && getCurrentItem() < adapter.getCount() - 1) {
            setCurrentItem(getCurrentItem() + 1, true);
            return true;
        }
        return false;
    }

    /**
     * Moves to the previous page. Returns false on the first page.
     */
    public boolean goToPreviousPage() {
        if (getAdapter() != null && getCurrentItem() > 0) {
            setCurrentItem(getCurrentItem() - 1, true);
            return true;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (direction != Direction.VERTICAL) {
            return super.onInterceptTouchEvent(ev);
        }
        // ViewPager decides whether to take the gesture from the swapped coordinates, so a
        // vertical drag counts as horizontal.
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // The event goes on to the children as it came.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (direction != Direction.VERTICAL) {
            return super.onTouchEvent(ev);
        }
        return super.onTouchEvent(swapXY(ev));
    }

    /**
     * Swaps the event's x and y, each scaled to the other side of the view.
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Without a size the scaling below would divide by zero, so the event passes unchanged.
        if (width == 0f || height == 0f) {
            return ev;
        }
        // On a 1080 by 1920 view, (100, 1920) becomes (1080, about 177.8); a second swap restores
        // the point up to float rounding, as onInterceptTouchEvent needs.
        float newX = ev.getY() / height * width;
        float newY = ev.getX() / width * height;
        ev.setLocation(newX, newY);
        return ev;
    }

    /**
     * Cancels ViewPager's sideways placement of a page and slides it by its height instead.
     */
    private static class VerticalPageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(@NonNull View page, float position) {
            // Pages farther than one place away stay invisible.
            if (position < -1f || position > 1f) {
                page.setAlpha(0f);
            } else {
                page.setAlpha(1f);
                // At position 0.5 the page shifts left by half its width, cancelling ViewPager's
                // offset, and down by half its height.
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(position * page.getHeight());
            }
        }
    }
}
