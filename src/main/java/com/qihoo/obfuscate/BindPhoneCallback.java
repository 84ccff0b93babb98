/*
 * Handles the result of the bind-phone request for the success view. When the map's "result"
 * string parses to JSON with errno 0, it logs a stat event whose id depends on bind_type, updates
 * the view's bind state and sets its result.
 */
package com.qihoo.obfuscate;

import com.qihoopay.outsdk.pay.view.PaySuccessView;

import java.util.Map;

import org.json.JSONObject;

public final class BindPhoneCallback implements ResultCallback {
	final PaySuccessView successView;

	public BindPhoneCallback(PaySuccessView paysuccessview) {
		super();
		successView = paysuccessview;
	}

	@Override
	public final void onResult(Map map) {
		if (map != null) {
			JSONObject jsonobject = JsonUtils.parse((String) map.get("result"));
			ViewLog.d();
			if (jsonobject != null) {
				String statId;
				// A missing errno defaults to -1, so it counts as failure, and a null map,
				// unparseable JSON or nonzero errno changes nothing.
				int j = jsonobject.optInt("errno", -1);
				if (j == 0) {
					if ("0".equals(map.get("bind_type"))) {
						statId = "62";
					} else {
						statId = "64";
					}
					StatManager.getInstance(PaySuccessView.getHostContext(successView)).onEvent(statId, "1");
					successView.updateBindState();
					successView.setResult(PaySuccessView.getHostContext(successView));
				}
			}
		}
	}
}
