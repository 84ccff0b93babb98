/*
 * The record screen: three status tabs, an empty-state text, and a list whose footer loads the
 * next page. Queries run as ServerTasks keyed by the current status and the number of records
 * already held, and RecordQueryCallback receives each result. The static getters and setters,
 * together with stopQuery, give that callback and the tab, item and refresh listeners access to
 * the list, adapter, records and footer. lastBigTime is loaded once at construction, so only
 * records newer than the last saved time are marked new.
 */
package com.qihoopay.outsdk.pay.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.qihoo.obfuscate.CommonUtils;
import com.qihoo.obfuscate.PayRecord;
import com.qihoo.obfuscate.PayRecordAdapter;
import com.qihoo.obfuscate.PayServer;
import com.qihoo.obfuscate.RecordItemClickListener;
import com.qihoo.obfuscate.RecordQueryCallback;
import com.qihoo.obfuscate.RecordRefreshListener;
import com.qihoo.obfuscate.RecordTabClickListener;
import com.qihoo.obfuscate.RefreshListener;
import com.qihoo.obfuscate.ServerTask;

import java.util.ArrayList;
import java.util.List;

/** Pay records: tabs all, success, failure; pages with "加载更多"; pull down at the top refreshes. */
public class PayRecordView extends LinearLayout {
    /**
     * Records per page; the page number is derived from it.
     */
    private static final int PAGE_SIZE = 10;
    private final TextView firstTab;
    private final TextView secondTab;
    private final TextView thirdTab;
    private final ListView listView;
    private final TextView emptyView;
    private final TextView moreView;
    private final PayRecordAdapter adapter;
    /**
     * The same list is handed to the adapter by clear(), so records added here show after a
     * notify.
     */
    private final List<PayRecord> records = new ArrayList<>();
    private final RefreshListener refreshListener = new RecordRefreshListener(this);
    private final String userId;
    private final long lastBigTime;
    /**
     * The tag of the current tab: "0" all, "1" success, "2" failure.
     */
    private String status = "0";
    /**
     * The latest query only; stopQuery cancels just this one.
     */
    private ServerTask task;
    /**
     * The y position of the last touch down, compared on release for the pull gesture.
     */
    private float downY;

    public PayRecordView(Activity activity) {
        super(activity);
        setOrientation(VERTICAL);
        userId = activity.getIntent().getStringExtra("qihoo_user_id");
        // Also sets CommonUtils.maxRecordTime to the saved value.
        lastBigTime = CommonUtils.loadMaxRecordTime(activity);
        LinearLayout tabs = new LinearLayout(activity);
        RecordTabClickListener tabListener = new RecordTabClickListener(this);
        firstTab = addTab(tabs, "全部", "0", tabListener);
        secondTab = addTab(tabs, "成功", "1", tabListener);
        thirdTab = addTab(tabs, "失败", "2", tabListener);
        // addTab leaves every tab unselected, so the first tab is selected afterwards.
        setTabSelected(this, firstTab, true);
        addView(tabs);
        emptyView = new TextView(activity);
        emptyView.setText("暂无支付记录");
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setVisibility(GONE);
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, CommonUtils.dip2px(activity, 120)));
        listView = new ListView(activity);
        moreView = new TextView(activity);
        moreView.setText("加载更多");
        moreView.setGravity(Gravity.CENTER);
        moreView.setPadding(0, 24, 0, 24);
        moreView.setOnClickListener(v -> query());
        // Not selectable, so tapping the footer runs only its own click listener, not the item
        // listener.
        listView.addFooterView(moreView, null, false);
        adapter = new PayRecordAdapter(activity);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new RecordItemClickListener(this));
        // A drag longer than 60 dip counts as a pull.
        int pull = CommonUtils.dip2px(activity, 60);
        // A release more than pull pixels below the press, while the list cannot scroll further up
        // and so shows its top, triggers a refresh. Returning false lets the list still scroll and
        // handle clicks as usual.
        listView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downY = event.getY();
            } else if (event.getAction() == MotionEvent.ACTION_UP && event.getY() - downY > pull
                    && !listView.canScrollVertically(-1)) {
                refreshListener.onRefresh();
            }
            return false;
        });
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The first page loads immediately.
        query();
    }

    /** Adds an unselected tab with text and tag, as the pay types are shown too. */
    static TextView addTab(LinearLayout tabs, String text, String tag, View.OnClickListener listener) {
        TextView tab = new TextView(tabs.getContext());
        tab.setText(text);
        tab.setTag(tag);
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(0, 24, 0, 24);
        tab.setOnClickListener(listener);
        setTabSelected(null, tab, false);
        tabs.addView(tab, new LayoutParams(0, -2, 1));
        return tab;
    }

    public void query() {
        // Pages are 1-based: with 20 records held the next page is 3, and with 15 it is 2.
        final int page = records.size() / PAGE_SIZE + 1;
        // Status and page are captured now, so a tab change during the request does not alter what
        // is asked for.
        final String queried = status;
        task = new ServerTask(getContext(), () -> PayServer.queryRecords(userId, queried, page, PAGE_SIZE),
                new RecordQueryCallback(this));
    }

    public void showItem(View view, int position) {
        listView.smoothScrollToPosition(position);
    }

    public static void stopQuery(PayRecordView view) {
        ServerTask running = view.task;
        // Cleared before cancelling, so during onCancelled the view already reports no running
        // query.
        view.task = null;
        if (running != null) {
            running.cancel();
        }
    }

    public static boolean isQuerying(PayRecordView view) {
        return view.task != null && view.task.isRunning();
    }

    /** Reloads the current status from its first page. */
    public static void refresh(PayRecordView view) {
        // The old task is cancelled before clear() empties the records, so its late result cannot
        // land in the new list, and query() then computes page 1 from the empty list.
        stopQuery(view);
        view.clear();
        view.query();
    }

    private void clear() {
        records.clear();
        // Collapses any expanded row, since positions no longer match after the reset.
        adapter.setClickedPosition(-1);
        adapter.setRecords(records);
        // Shows the footer again, undoing any earlier disableLoadMore.
        moreView.setVisibility(VISIBLE);
    }

    public static void disableLoadMore(PayRecordView view) {
        view.moreView.setVisibility(GONE);
    }

    public static PayRecordAdapter getAdapter(PayRecordView view) {
        return view.adapter;
    }

    public static View getEmptyView(PayRecordView view) {
        return view.emptyView;
    }

    public static ListView getListView(PayRecordView view) {
        return view.listView;
    }

    public static List<PayRecord> getRecords(PayRecordView view) {
        return view.records;
    }

    public static long getLastBigTime(PayRecordView view) {
        return view.lastBigTime;
    }

    public static Context getHostContext(PayRecordView view) {
        return view.getContext();
    }

    public static String getStatus(PayRecordView view) {
        return view.status;
    }

    /** A new status starts again from an empty list. */
    public static void setStatus(PayRecordView view, String status) {
        // Only clears the list; no query is started here.
        view.status = status;
        view.clear();
    }

    public static View getFirstTab(PayRecordView view) {
        return view.firstTab;
    }

    public static View getSecondTab(PayRecordView view) {
        return view.secondTab;
    }

    public static View getThirdTab(PayRecordView view) {
        return view.thirdTab;
    }

    /**
     * Only the tab changes; addTab calls this with a null view.
     */
    public static void setTabSelected(PayRecordView view, View tab, boolean selected) {
        tab.setSelected(selected);
        tab.setBackgroundColor(selected ? 0xFF1976D2 : 0xFFEEEEEE);
        ((TextView) tab).setTextColor(selected ? 0xFFFFFFFF : 0xFF212121);
    }
}
