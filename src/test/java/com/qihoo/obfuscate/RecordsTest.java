/*
 * Robolectric tests of the pay records screen, opened with EXTRA_RECORDS on orders that were paid
 * or added straight to PayServer. Records are read back through PayRecordView's static getters and
 * printed in yuan with their status text, to check tab filtering, paging, pull refresh, item
 * expansion and the toast on a server error.
 */
package com.qihoo.obfuscate;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.qihoopay.outsdk.pay.view.PayRecordView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.qihoo.obfuscate.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The pay records screen, on orders that the pay stand-in took. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
    private static void addOrders(String userId, int count, PayResult result) {
        for (int i = 1; i <= count; i++) {
            // Order i has amount i×100, so amounts() prints it as i; all orders are bank orders
            // for the same product.
            PayServer.addOrder(userId, Map.of("amount", i + "00", "pay_type", "bank", "pay_type_name", "银行卡",
                    "product_name", "钻石"), result);
        }
    }

    private static PayRecordView records(String userId) {
        PayActivity activity = open(intent(userId).putExtra(PayActivity.EXTRA_RECORDS, true));
        return find(activity.getWindow().getDecorView(), PayRecordView.class, null);
    }

    private static String amounts(PayRecordView view) {
        StringBuilder out = new StringBuilder();
        for (PayRecord record : PayRecordView.getRecords(view)) {
            // Integer division, so 1000 prints as 10.
            out.append(record.amount / 100).append(record.statusText).append(' ');
        }
        return out.toString();
    }

    @Test
    public void tabsListPaidOrdersByStatus() {
        pay(intent("u-rec"), "10", PayResult.SUCCESS, null);
        pay(intent("u-rec"), "20", PayResult.FAILED, null);
        pay(intent("u-rec"), "30", PayResult.ONGOING, null);
        PayRecordView view = records("u-rec");
        // Newest first, across all statuses on the first tab.
        assertEquals("30处理中 20支付失败 10支付成功 ", amounts(view));
        // The second tab keeps only successes, the third only failures.
        PayRecordView.getSecondTab(view).performClick();
        idle();
        assertEquals("10支付成功 ", amounts(view));
        PayRecordView.getThirdTab(view).performClick();
        idle();
        assertEquals("20支付失败 ", amounts(view));

        addOrders("u-rec-ok", 1, PayResult.SUCCESS);
        view = records("u-rec-ok");
        PayRecordView.getThirdTab(view).performClick();
        idle();
        // A tab with no matching records shows the empty view.
        assertEquals(View.VISIBLE, PayRecordView.getEmptyView(view).getVisibility());
    }

    @Test
    public void loadMoreAppendsPagesAndPullRefreshes() {
        addOrders("u-page", 12, PayResult.SUCCESS);
        PayRecordView view = records("u-page");
        ListView list = PayRecordView.getListView(view);
        // The last adapter row is the load-more footer; getView builds it so it can be clicked.
        View more = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        // The first page holds 10 of the 12 orders.
        assertEquals(10, PayRecordView.getRecords(view).size());
        more.performClick();
        idle();
        assertEquals(12, PayRecordView.getRecords(view).size());
        // Once all 12 are loaded, the footer hides.
        assertEquals(View.GONE, more.getVisibility());

        addOrders("u-page", 1, PayResult.FAILED);
        long now = SystemClock.uptimeMillis();
        // A press at y 10 and release at y 400 is a 390-pixel pull down, which reloads from the
        // first page.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 400, 0));
        idle();
        assertTrue(amounts(view).startsWith("1支付失败 12支付成功"));
        // The refresh replaces the list with one page of 10, the new failed order first.
        assertEquals(10, PayRecordView.getRecords(view).size());
    }

    @Test
    public void clickExpandsOneItemAtATime() {
        addOrders("u-expand", 2, PayResult.SUCCESS);
        ListView list = PayRecordView.getListView(records("u-expand"));
        View first = list.getChildAt(0);
        // Clicking the same row twice folds it again; opening another row folds the first.
        list.performItemClick(first, 0, 0);
        assertTrue(PayRecordAdapter.isExpanded(first));
        list.performItemClick(first, 0, 0);
        assertFalse(PayRecordAdapter.isExpanded(first));
        list.performItemClick(first, 0, 0);
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertTrue(!PayRecordAdapter.isExpanded(first) && PayRecordAdapter.isExpanded(list.getChildAt(1)));
    }

    @Test
    public void serverErrorShowsToastAndKeepsRecords() {
        addOrders("u-down", 12, PayResult.SUCCESS);
        PayRecordView view = records("u-down");
        // Makes server calls fail; it is set back right after idle so other tests are not
        // affected.
        PayServer.down = true;
        view.query();
        idle();
        PayServer.down = false;
        assertEquals(Strings.get(StringId.loading_error_tips), ShadowToast.getTextOfLatestToast());
        // The failed query keeps the 10 records already shown.
        assertEquals(10, PayRecordView.getRecords(view).size());
    }
}
