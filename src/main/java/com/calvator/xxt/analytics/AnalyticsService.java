/*
 * Collects analytics actions in a DBCache and uploads all cached actions in a single request when
 * submit is called.
 */
package com.calvator.xxt.analytics;

import com.calvator.xxt.Client;
import com.calvator.xxt.comm.DBCache;
import com.calvator.xxt.request.xxt.AnalyticRequest;
import com.calvator.xxt.response.xxt.BaseResponse;

import java.util.List;

public class AnalyticsService {
	
	private DBCache cache;
	private Client client;
	
	public AnalyticsService(DBCache cache, Client client){
		this.cache = cache;
		this.client = client;
	}
	
	public void action(Action action){
		cache.cache(action);
	}
	
	public void submit(){
		List<Action> acs = cache.getCache();
		if(acs!=null && !acs.isEmpty()){
			AnalyticRequest rq = new AnalyticRequest();
			rq.setActions(acs);
		
			try {
				BaseResponse rs = client.execute(rq);
				
				// The cache is cleared only when the server returns code 1. Any other code, or an
				// exception, keeps the actions for the next submit.
				if(rs.getCode() == 1){
					cache.deleteAllAction();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
