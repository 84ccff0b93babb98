/*
 * STAND-IN for the SDK's servers, in memory: pay records by status and page from the orders that
 * PayManager took, reply counts per player, phone binding, uploaded stats and status reports.
 * down = true makes the records server fail.
 */
package com.qihoo.obfuscate;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PayServer {
    private static final List<JSONObject> orders = new ArrayList<>();
    private static final Map<String, Integer> replies = new HashMap<>();
    private static final Map<String, String> phones = new HashMap<>();
    public static final Map<String, List<String>> uploadedStats = new HashMap<>();
    public static final List<String> statusReports = new ArrayList<>();
    public static volatile boolean down;

    private PayServer() {
    }

    /** Record status: 1 success, 2 failure, 3 ongoing. */
    static synchronized void addOrder(String userId, Map<String, String> order, PayResult result) {
        long now = System.currentTimeMillis() / 1000L;
        int status = result == PayResult.SUCCESS ? 1 : result == PayResult.ONGOING ? 3 : 2;
        Map<String, Object> record = new HashMap<>(order);
        record.put("id", String.valueOf(1000000 + orders.size()));
        record.put("qid", String.valueOf(userId));
        record.put("status", status);
        record.put("status_text", status == 1 ? "支付成功" : status == 3 ? "处理中" : "支付失败");
        record.put("created_time", now);
        record.put("success_time", status == 1 ? now : 0);
        orders.add(new JSONObject(record));
    }

    /** status "0" lists all, "1" and "2" one status; newest first, pages from 1. */
    public static synchronized String queryRecords(String userId, String status, int page, int pageSize) {
        if (down || page < 1 || !List.of("0", "1", "2").contains(status)) {
            return "{\"error_code\":4001}";
        }
        List<JSONObject> hits = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            JSONObject order = orders.get(i);
            if (order.optString("qid").equals(String.valueOf(userId)) && ("0".equals(status) || status.equals(order.optString("status")))) {
                hits.add(order);
            }
        }
        int from = Math.min((page - 1) * pageSize, hits.size());
        JSONArray records = new JSONArray(hits.subList(from, Math.min(from + pageSize, hits.size())));
        return new JSONObject(Map.of("error_code", 0, "total", hits.size(), "records", records)).toString();
    }

    public static synchronized void setReplyCount(String userId, int count) {
        replies.put(userId, count);
    }

    public static synchronized String replyCount(String userId) {
        return "{\"error_code\":0,\"content\":{\"reply_num\":" + replies.getOrDefault(userId, 0) + "}}";
    }

    /** Binds an 11-digit mobile number; bind_type "0" for a first binding, "1" for a change. */
    public static synchronized void bindPhone(String userId, String phone, ResultCallback callback) {
        boolean valid = phone.matches("1\\d{10}");
        String old = valid ? phones.put(userId, phone) : null;
        callback.onResult(Map.of("result", "{\"errno\":" + (valid ? 0 : 1) + "}", "bind_type", old == null ? "0" : "1"));
    }

    public static synchronized void uploadStats(String userId, List<String> events) {
        uploadedStats.computeIfAbsent(String.valueOf(userId), k -> new ArrayList<>()).addAll(events);
    }

    public static synchronized void reportStatus(String userId, String status) {
        statusReports.add(userId + ":" + status);
    }
}
