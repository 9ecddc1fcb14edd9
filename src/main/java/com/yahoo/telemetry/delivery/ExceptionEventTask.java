/*
 * Reports an error as an event named YI13NException and sends it straight to the geo server, using
 * the same URL, cookie and header steps as ordinary events. run() first writes the error message
 * into the supplied params under _err_rs. It then applies sampling against a threshold of 100 and
 * the logDirectEnabled switch before building the request. The query string carries a fixed space
 * id plus the app's id, timestamps, page params, event params, and the common params drawn from
 * the client's session and settings, with the fixed event name as _E. The task reads and advances
 * the client's sequence counter and cookie map, and it calls fallbackLogEvent when the upload does
 * not return 200.
 */
package com.yahoo.telemetry.delivery;

import android.net.Uri;

import com.yahoo.telemetry.EventParams;
import com.yahoo.analytics.util.AppData;
import com.yahoo.analytics.util.AppSettings;
import com.yahoo.analytics.util.DeviceData;
import com.yahoo.analytics.util.Utils;
import com.yahoo.cookie.CookieProviderFactory;
import com.yahoo.cookie.AppInfo;

import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.util.Iterator;

import org.json.JSONObject;

final class ExceptionEventTask implements Runnable{
	
	final LogDirectClient client;
	
	/**
	 * Placed into params as _err_rs at the start of run(); an empty or null message adds nothing.
	 */
	final String errorMessage;
	
	final EventParams params;
	
	final JSONObject pageParams;
		
	final int samplingThreshold;
	
	final int timestamp;
	
	final int millis;
	
	ExceptionEventTask(LogDirectClient client,final String errorMessage,final EventParams params,final JSONObject pageParams,final int timestamp,final int millis){
		this.client = client;
		this.errorMessage = errorMessage;
		this.params = params;
		this.pageParams = pageParams;
		this.timestamp = timestamp;
		this.millis = millis;
		samplingThreshold = 100;

	}
	
	@Override
	public final void run(){
		//Manually setting error message
		if (!Utils.isEmpty(errorMessage)) {
			// This changes the EventParams object the caller passed in. Because it runs before the
			// sampling check, _err_rs is added even when the event is then dropped.
			params.put("_err_rs", errorMessage);
		}
		final long spaceId=1197767039L;
		final long appSpaceId=client.appSpaceId;
		// A fixed event name that is sent as the _E common parameter and also passed to
		// fallbackLogEvent.
		final String eventName="YI13NException";
		final String host=null;
		final boolean fallbackFromLogDirect=true;
		// Same limit of 100 set in the constructor: a samplingValue of 99 lets the event through,
		// while 100 drops it.
		if (client.samplingValue>=samplingThreshold) {
			// Not sampled we don't send the event
			Logger.debug("LogDirect", "Not sampled! Event will not be sent!");
			return;
		}
		if (!((AppSettings)client.settings.getClient()).logDirectEnabled) {
			LogDirectClient.fallbackLogEvent(spaceId, appSpaceId,eventName, params,host,fallbackFromLogDirect);
			return;
		}
		Uri.Builder urlBuilder = new Uri.Builder();
		if (!Utils.isEmpty(host)) {
			urlBuilder.scheme("https").encodedAuthority(host).appendPath("p");
		} else {
			urlBuilder.scheme("https").encodedAuthority(client.geoServerHost).appendPath("p");
		}				
		//Add space id info
		if (spaceId==0) {
			urlBuilder.appendQueryParameter("s", Long.toString(appSpaceId));
		} 
		else {
			urlBuilder.appendQueryParameter("s", Long.toString(spaceId));
			urlBuilder.appendQueryParameter("_appsid", Long.toString(appSpaceId));
			
		}				
		//Add timestamps info
		urlBuilder.appendQueryParameter("t", Integer.toString(timestamp));
		urlBuilder.appendQueryParameter("_ts", Integer.toString(timestamp));
		urlBuilder.appendQueryParameter("_ms", Integer.toString(millis));				
		//Add page parameter
		Iterator<?> it = pageParams.keys();
		while (it.hasNext()) {
			String key = (String) it.next();					
			// A page parameter named outcm is refused, because outcm is filled from the event's _E
			// value in the next loop.
			if ((key != null) && (key.equals("outcm"))) {
				Logger.error("LogDirect","YI13N ERROR: Invalid page parameter key: "+ key+ ". User should never use the key "+ key);
				continue;
			}					
			String value = pageParams.optString(key);					
			if (!Utils.isValidKey(key) || !Utils.isValidValue(value))
				continue;
			urlBuilder.appendQueryParameter(key, value);
		}				
		if(params!=null){
			//Add event parameter
			JSONObject outerNode=params.toJson();					
			it = outerNode.keys();
			while (it.hasNext()) {
				String key=(String) it.next();						
				String value=outerNode.optString(key);						
				// Keys or values that fail the Utils checks are left out without any log message,
				// unlike the outcm case above.
				if (!Utils.isValidKey(key) || !Utils.isValidValue(value))
					continue;			
				if("_E".equals(key)){
					//The event name is also sent as 'outcm'
					urlBuilder.appendQueryParameter("outcm", value);
				}												
				urlBuilder.appendQueryParameter(key,value);					
			}
		}				
		// Add common request params
		AppInfo transferState=client.session.getStateSnapshot();
		EventParams extraParams = new EventParams();
		Utils.addJsonParams(extraParams, Utils.buildTransferJson(transferState,-1));
		Utils.addCommonParams(extraParams, (AppSettings)client.settings.getClient(), (DeviceData)client.pageConfig.getClient(), (AppData)client.deviceConfig.getClient(), client.properties,-1);
		// Reads the shared counter and then advances it, so the next event of any kind that
		// reaches this step gets the following number.
		extraParams.put("_gsqno", client.sequenceNumber);
		client.sequenceNumber++;
		if (!Utils.isEmpty(eventName)) {
			extraParams.put("_E", eventName);
		}
		extraParams.complete();
		final JSONObject extraJson=extraParams.toJson();
		final Iterator<?> extraParamsIt=extraJson.keys(); 
		while (extraParamsIt.hasNext()) {
			final String key = (String)extraParamsIt.next();
			urlBuilder.appendQueryParameter(key, extraJson.optString(key));	
		}
		Logger.debug("LogDirect", "URL Preparation done for logDirect");
		//Prepare cookies
		boolean containsYCookie=false;
		boolean containsTCookie=false;
		// The client's cookie map is written into the session store with a null URI, and the
		// resulting store, not just the map, becomes the Cookie header.
		final CookieStore store = client.session.getStateSnapshot().cookieStore;				
		for(String key : client.cookies.keySet()) {
			final HttpCookie cookie=new HttpCookie(key, client.cookies.get(key));					
			store.add(null,cookie);					
			if (key.equalsIgnoreCase("Y")) {
				containsYCookie=true;
			}
			if (key.equalsIgnoreCase("T")) {
				containsTCookie=true;
			}
		}	

		
		// Cookie names are matched case-insensitively: a map holding only t gives 2, one holding Y
		// and T gives 3, and an empty map gives 0.
		String X_YT="0";
		if(containsYCookie && !containsTCookie){
			X_YT="1";
		}
		else if(!containsYCookie && containsTCookie){
			X_YT="2";
		}
		else if(containsYCookie && containsTCookie){
			X_YT="3";
		}
		final String cookies = CookieProviderFactory.toCookieString(store);
		final String X_YDI = transferState.ydi;
		Logger.debug("LogDirect", "Cookies Preparation done for logDirect");
		final String urlString=urlBuilder.build().toString();
		Logger.debug("LogDirect", "LogDirect URL : " + urlString);
		// At most three attempts; a return of 0 means that none of them answered 200.
		int retVal=client.uploadToGeo(urlString,cookies,X_YDI,X_YT,3);
		if(retVal!=HttpURLConnection.HTTP_OK){
			LogDirectClient.fallbackLogEvent(spaceId, appSpaceId, eventName, params,host ,fallbackFromLogDirect);
		}
		
	}
}
