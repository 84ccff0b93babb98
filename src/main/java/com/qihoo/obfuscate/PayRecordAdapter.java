/*
 * A list adapter that builds each record row as a vertical layout with the summary at child 0 and
 * the details at child 1; expand, collapse and isExpanded rely on that order. It tracks at most
 * one expanded position: getView re-opens that row's details and remembers its view, and expand
 * updates both. A click handler can therefore collapse the previous row through
 * getLastClickedView.
 */
package com.qihoo.obfuscate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Pay records: a summary, marked new after lastBigTime, and details shown while expanded. */
public final class PayRecordAdapter extends BaseAdapter {
    private final Context context;
    /**
     * setRecords keeps the caller's list itself, so later changes show after a notify.
     */
    private List<PayRecord> records = new ArrayList<>();
    private long lastBigTime;
    /**
     * -1 means no row is expanded.
     */
    private int clickedPosition = -1;
    private View lastClickedView;

    public PayRecordAdapter(Context context) {
        this.context = context;
    }

    public void setClickedPosition(int position) {
        clickedPosition = position;
    }

    public View getLastClickedView() {
        return lastClickedView;
    }

    public void expand(View view, int position) {
        ((ViewGroup) view).getChildAt(1).setVisibility(View.VISIBLE);
        clickedPosition = position;
        lastClickedView = view;
    }

    /**
     * Static because it only touches the view; it leaves clickedPosition unchanged.
     */
    public static void collapse(View view) {
        ((ViewGroup) view).getChildAt(1).setVisibility(View.GONE);
    }

    public static boolean isExpanded(View view) {
        return ((ViewGroup) view).getChildAt(1).getVisibility() == View.VISIBLE;
    }

    public void setLastBigTime(long lastBigTime) {
        this.lastBigTime = lastBigTime;
    }

    public void setRecords(List records) {
        this.records = records;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PayRecord record = records.get(position);
        // A new row on every call, with convertView never reused, so child indexes stay fixed.
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        int padding = CommonUtils.dip2px(context, 8);
        item.setPadding(padding, padding, padding, padding);
        TextView summary = new TextView(context);
        // Rows newer than lastBigTime are marked new: with lastBigTime 1000, createdTime 1500 gets
        // the prefix. Amounts use integer division, so 1999 fen shows 19元.
        summary.setText((record.createdTime > lastBigTime ? "[新] " : "") + record.productName + "  "
                + record.amount / 100 + "元  " + record.statusText);
        TextView details = new TextView(context);
        details.setText("订单号：" + record.id + "\n支付方式：" + record.payTypeName + "\n时间："
                + android.text.format.DateFormat.format("yyyy-MM-dd HH:mm", record.createdTime));
        details.setVisibility(position == clickedPosition ? View.VISIBLE : View.GONE);
        item.addView(summary);
        item.addView(details);
        if (position == clickedPosition) {
            lastClickedView = item;
        }
        return item;
    }
}
