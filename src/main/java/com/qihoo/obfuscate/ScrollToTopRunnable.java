/*
 * Runnable that scrolls the container's scroll view to the top with fullScroll(FOCUS_UP), which
 * also gives focus to the topmost view in the area that becomes visible.
 */
package com.qihoo.obfuscate;

import android.view.View;

import com.qihoopay.outsdk.pay.view.PayUnFixContainer;

/**
 * 滚动到顶部行为
 */
public final class ScrollToTopRunnable implements Runnable {
	final PayUnFixContainer container;

	public ScrollToTopRunnable(PayUnFixContainer payunfixcontainer) {
		container = payunfixcontainer;
	}

	@Override
	public final void run() {
		PayUnFixContainer.getScrollView(container).fullScroll(View.FOCUS_UP);
	}
}
