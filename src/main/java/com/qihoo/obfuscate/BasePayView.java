/*
 * Base of every pay page: build() stacks an optional header above the subclass's createContent()
 * view in a vertical white root, and show() places that root in a new centred frame as the
 * activity content. Setters run before build(), build() runs before show(), and the listener must
 * be set before any header click reaches it. handleEvent lets a page claim an event id; the base
 * page claims none.
 */
package com.qihoo.obfuscate;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.qihoopay.outsdk.pay.view.PayHeaderView;

/** A page of the pay flow: an optional header above its content; its events go to the listener. */
public abstract class BasePayView {
    protected final Activity activity;
    protected final Intent intent;
    public ViewEventListener listener;
    protected int channelType;
    protected boolean showHeader;
    protected LinearLayout root;

    protected BasePayView(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public void setListener(ViewEventListener listener) {
        this.listener = listener;
    }

    /** The header leaves the flow; its reply button opens the pay records. */
    public void build() {
        root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        if (showHeader) {
            // The header's second callback reopens this same intent with the records extra, so
            // PayActivity shows the records list.
            root.addView(new PayHeaderView(activity, v -> listener.onViewEvent(65285, v, false),
                    v -> activity.startActivity(new Intent(intent).putExtra(PayActivity.EXTRA_RECORDS, true))));
        }
        root.addView(createContent());
    }

    protected abstract View createContent();

    /** Shows the page as the activity's content, centred and at most maxWidth pixels wide. */
    public void show(int maxWidth) {
        // Detaches a root left in an earlier frame, since a view may have only one parent.
        if (root.getParent() != null) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
        FrameLayout frame = new FrameLayout(activity);
        // The width is capped by the screen: maxWidth 800 on a 720-pixel screen gives 720.
        int width = Math.min(maxWidth, activity.getResources().getDisplayMetrics().widthPixels);
        frame.addView(root, new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        activity.setContentView(frame);
    }

    public boolean handleEvent(int id) {
        return false;
    }
}
