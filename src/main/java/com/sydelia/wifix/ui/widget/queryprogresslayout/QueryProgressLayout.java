/*
 * A RelativeLayout that, from each of its constructors, adds one LoadingCircleView that fills it
 * and is centered in it.
 */
package com.sydelia.wifix.ui.widget.queryprogresslayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class QueryProgressLayout extends RelativeLayout {

    private LoadingCircleView progressView;
    private RelativeLayout.LayoutParams params;



    public QueryProgressLayout(Context context) {
        super(context);
        initView(context, null);
    }

    public QueryProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public QueryProgressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // -1 is MATCH_PARENT for both width and height.
        params = new RelativeLayout.LayoutParams(-1, -1);
        // -1 as the rule value is RelativeLayout.TRUE, which turns centering on.
        params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

        // Passing null attrs means the ring colors come only from resources in LoadingCircleView's
        // initResources.
        progressView = new LoadingCircleView(getContext(), null);

        this.addView(progressView, params);
    }


}
