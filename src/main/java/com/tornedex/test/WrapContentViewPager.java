/*
 * Sizes a ViewPager to fit its current page and decides, gesture by gesture, whether a horizontal
 * swipe may reach ViewPager. onMeasure measures the current page's fragment view with no limits
 * and fixes the pager height to that height plus a per-language question height. onTouchEvent and
 * onInterceptTouchEvent both defer to IsSwipeAllowed, whose per-gesture fields are reset on every
 * ACTION_DOWN. Callers enable forward swipes through setNextSwipeEnabledFlag.
 */
package com.tornedex.test;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lorrerio.helper.AppTypeController;
import com.lorrerio.helper.Constants;

public class WrapContentViewPager extends ViewPager{

    AppTypeController appTypeController;

    float initialXValue;
    /**
     * Holds the X where a leftward move first turns right; it equals initialXValue until such a
     * turn happens.
     */
    float initialNextXValue;
    float previousXCoordinate;
    float centerXCoordinate;
    /**
     * Holds the X where a rightward move first turns left; it equals initialXValue until then.
     */
    float initialPrevXValue;

    /**
     * While false, moves that end left of the gesture's start are refused, which blocks swiping to
     * the next page.
     */
    boolean nextSwipeEnabledFlag=false;
    /**
     * Once set, every remaining move of the gesture is refused, until the next ACTION_DOWN clears
     * it.
     */
    boolean dragFlag=false;
    boolean prevSwipeFlag=false;
    boolean nextSwipeFlag=false;

    public WrapContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public void setCenterXCoordinate(float centerXCoordinate){
        this.centerXCoordinate=centerXCoordinate;
    }
    public void setNextSwipeEnabledFlag(boolean nextSwipeEnabledFlag, int currentQuestionNo){
        this.nextSwipeEnabledFlag=nextSwipeEnabledFlag;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass gives a measured width to reuse below; with no pages the result of this
        // pass stands.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        appTypeController = new AppTypeController();
        if (getChildCount() <= 0)
            return;

        boolean heightAtMost = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST;

        int width = getMeasuredWidth();
        // Extra height reserved for the question, depending on the page and language
        int questionHeight;
        if(getCurrentItem()==0)
            questionHeight = Constants.triviaFirstQuestionSizeBasedOnLanguageType.get(WWIIApplication.getInstance().getLanguageKeyApi());
        else
            questionHeight = Constants.triviaRestQuestionSizeBasedOnLanguageType.get(WWIIApplication.getInstance().getLanguageKeyApi());

        // With an AT_MOST height, the width measured above is pinned as EXACTLY for the second
        // pass.
        if (heightAtMost) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        }
        // The adapter returns the current page's fragment, whose view's natural height sets the
        // pager height; for example, a question height of 200 and a fragment of 600 give an exact
        // 800.
        int currentViewPageFragmentHeight = measureFragment(((Fragment) getAdapter().instantiateItem(this, getCurrentItem())).getView());
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(questionHeight+currentViewPageFragmentHeight, MeasureSpec.EXACTLY));
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Refused events are handled by neither method, so the pager neither scrolls nor
        // intercepts.
        if (IsSwipeAllowed(event)) {
            return super.onTouchEvent(event);
        }

        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        if (IsSwipeAllowed(event)) {
            return super.onInterceptTouchEvent(event);
        }

        return false;
    }
    /**
     * Decides from X movement alone: a reversal of at least 5 px past the turning point locks the
     * gesture. Example: down at 100, then 90 (leftward, nextSwipeFlag), 95 (turn,
     * initialNextXValue 95), 101 (101 >= 95+5, dragFlag), so every later move is refused.
     */
    private boolean IsSwipeAllowed(MotionEvent event) {
        if(event.getAction()==MotionEvent.ACTION_DOWN) {
            initialXValue = event.getX();
            previousXCoordinate=initialXValue;
            prevSwipeFlag=false;
            nextSwipeFlag=false;

            initialNextXValue=initialXValue;
            initialPrevXValue=initialXValue;
            dragFlag=false;
            return true;
        }
        if(event.getAction()==MotionEvent.ACTION_MOVE) {
            try {
                float diffX = event.getX() - initialXValue;

                if(previousXCoordinate>event.getX() && (nextSwipeFlag==false)){
                    nextSwipeFlag=true;
                }
                else if(previousXCoordinate<event.getX() && (prevSwipeFlag==false)){
                    prevSwipeFlag=true;
                }
                if(nextSwipeFlag && previousXCoordinate<event.getX() && initialNextXValue==initialXValue){
                    initialNextXValue=event.getX();
                }
                if(prevSwipeFlag && previousXCoordinate>event.getX() && initialPrevXValue==initialXValue){
                    initialPrevXValue=event.getX();
                }

                // A turn that happens exactly at the start X leaves its marker equal to
                // initialXValue, so that side cannot set dragFlag.
                if((initialNextXValue!=initialXValue && event.getX()>=initialNextXValue+5) || (initialPrevXValue!=initialXValue && event.getX()<=initialPrevXValue-5))
                    dragFlag=true;

                previousXCoordinate=event.getX();

                // Left of the start is allowed only when next swipes are enabled; at or right of
                // the start is refused only on page 0.
                if(dragFlag==false) {
                    if (diffX < 0) {
                        if (nextSwipeEnabledFlag)
                            return true;
                        else
                            return false;
                    } else {
                        if (this.getCurrentItem() == 0)
                            return false;
                        else
                            return true;
                    }
                }
                else
                    return false;

            } catch (Exception e) {
                e.printStackTrace();
                // Errors, and actions other than DOWN and MOVE such as UP, fall through to
                // ViewPager.
                return true;
            }
        }
        return true;
    }
    public  int measureFragment(View view) {

        if (view == null) {
            return 0;
        }

        // UNSPECIFIED in both directions lets the view report its natural height, unbounded by the
        // pager.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        // Get the height of the fragment view
        return view.getMeasuredHeight();
    }

}
