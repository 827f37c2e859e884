/*
 * Uploads recorded analytics actions to the app's own server. setActions supplies the list,
 * getParams serializes it into one JSON array string under the key actions, and isPost makes the
 * client send it by POST.
 */
package com.calvator.xxt.request.xxt;

import com.calvator.xxt.analytics.Action;
import com.calvator.xxt.response.xxt.BaseResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * Http方式Post/Analytic,提交统计动作
 */
public class AnalyticRequest extends BaseRequest<BaseResponse> {

	private List<Action> actions;

	public AnalyticRequest() {
		super("Analytic", BaseResponse.class);
	}

	public void setActions(List<Action> actions) {
		this.actions = actions;
	}

	@Override
	public boolean isPost() {
		return true;
	}

	@Override
	public Map<String, Object> getParams() {
		Map<String, Object> params = super.getParams();
		JSONArray array = new JSONArray();
		// Each action becomes an object with action, timestamp and three value fields. Any
		// exception while building the array, including one from an actions list that was never
		// set, is rethrown unchecked as IllegalStateException.
		try {
			for (Action action : actions) {
				array.put(new JSONObject().put("action", action.getAction())
						.put("timestamp", action.getTimestamp())
						.put("value1", action.getValue1())
						.put("value2", action.getValue2())
						.put("value3", action.getValue3()));
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		params.put("actions", array.toString());
		return params;
	}
}
