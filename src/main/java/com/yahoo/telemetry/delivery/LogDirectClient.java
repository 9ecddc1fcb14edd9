/*
 * Sends analytics events as HTTPS GET requests to a geo server host, and hands an event to the
 * regular Yi13nProvider logging path when a direct send does not go through. Each entry point
 * queues its work with submit. The constructor stores the shared config objects and parses
 * appspid, refresh sets the user agent, host and sampling value once, and setCookie edits the
 * cookie map. logEvent, logSimpleEvent and logExceptionEvent build and send the request. EventTask
 * and ExceptionEventTask read this client's package-level fields and advance its sequenceNumber,
 * so they depend on the constructor and refresh tasks having set those fields first. uploadToGeo
 * performs the network retries and returns 200 or 0.
 */
package com.yahoo.telemetry.delivery;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.yahoo.actor.BaseExecutor;
import com.yahoo.actor.ThreadBoundExecutor;
import com.yahoo.telemetry.EventParams;
import com.yahoo.telemetry.Yi13nProvider;
import com.yahoo.analytics.util.AppData;
import com.yahoo.analytics.util.AppSettings;
import com.yahoo.analytics.util.DataCallbacks;
import com.yahoo.analytics.util.DeviceData;
import com.yahoo.analytics.util.Utils;
import com.yahoo.cookie.CookieProvider;
import com.yahoo.cookie.CookieProviderFactory;
import com.yahoo.cookie.AppInfo;

import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Scanner;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

/**
 * This class is for logDirect support.
 * It sends log events directly to the geo server over HTTPS and falls back to the normal logEvent when that fails.
 */
public final class LogDirectClient extends ThreadBoundExecutor {
	
	/**
	 * Its getClient() is cast to AppSettings for the logDirectEnabled switch and the common
	 * params, and its context is copied in the constructor task.
	 */
	TransferConfigurator settings;
	
	CookieProvider session;
	
	/**
	 * getClient() of this object is passed as AppData to Utils.addCommonParams.
	 */
	AppTelemetryConfig deviceConfig;
	
	/**
	 * getClient() of this object is passed as DeviceData to Utils.addCommonParams.
	 */
	StandardTelemetry pageConfig;
	
	private SamplingProvider samplingProvider;
	
	Properties properties;
	
	private Context context;
	
	private final long sourceSpaceId=1197767039;
	
	/**
	 * Parsed from the appspid property; sent as s when an event has no space id of its own, and
	 * otherwise as _appsid.
	 */
	long appSpaceId;
	
	/**
	 * User agent to be used for logDirect
	 */
	private String userAgent;
	
	/**
	 * sequence number for the log event
	 */
	long sequenceNumber=1;
	
	/**
	 * Events whose sampling threshold is not above this value are not sent
	 */
	int samplingValue=0;	
		
	/**
	 * Whether initialize() has already run
	 */
	private boolean initialized=false;
	
	/**
	 * Host that logDirect requests are sent to, unless an event passes its own host
	 */
	String geoServerHost;
	
	/**
	 * Cookies added to every logDirect request
	 */
	Map<String, String> cookies = new HashMap<String, String>();
	
	public LogDirectClient(BaseExecutor parent, final TransferConfigurator settings,final CookieProvider session,final AppTelemetryConfig deviceConfig,final StandardTelemetry pageConfig,final SamplingProvider samplingProvider,final Properties properties) {
		super("LogDirect", parent);
		// The fields are assigned inside a queued task, so they stay unset until that task has
		// run. appspid must be present and numeric, or Long.parseLong throws inside the task.
		submit(new Runnable(){
					
			public final void run(){
				LogDirectClient.this.settings = settings;
				LogDirectClient.this.session = session;
				LogDirectClient.this.deviceConfig = deviceConfig;
				LogDirectClient.this.pageConfig = pageConfig;
				LogDirectClient.this.samplingProvider=samplingProvider;
				LogDirectClient.this.properties=properties;
				LogDirectClient.this.context=settings.context;
				appSpaceId = Long.parseLong(LogDirectClient.this.properties.getProperty("appspid"));	
			}
		});
	}
	
	protected final void refresh(final DataCallbacks.DoneCallback callback){
		submit(new Runnable(){
			
			public final void run(){
				final LogDirectClient client = LogDirectClient.this;
				// The setup runs once, and later refreshes only fire the callback, so changing
				// appname, appvers or the geo server property afterwards has no effect.
				if (!client.initialized) {
					String prodName = client.properties.getProperty("appname");
					if (Utils.isEmpty(prodName))
						prodName = "not set";
					String productVersion = client.properties.getProperty("appvers");
					if (Utils.isEmpty(productVersion))
						productVersion = Utils.getAppVersion(client.context);
					String sdkVersion = Utils.getSdkVersionName();
					// Example: with appname Foo and appvers 2.1 the agent begins SampleAgent/1.0
					// (Foo; 2.1), followed by the Android release, the product and the SDK version
					// name.
					client.userAgent = "SampleAgent/1.0 (" + prodName + "; "+ productVersion + "); (Linux; U; Android "+ Build.VERSION.RELEASE + "; " + Build.PRODUCT + " Build/"+ sdkVersion + ");";
					final String overridableGeoServer = client.properties.getProperty("__overridable_geo_server");
					// An empty or absent __overridable_geo_server keeps the default host.
					if (Utils.isEmpty(overridableGeoServer)) {
						client.geoServerHost = "collector.example";
					} 
					else {
						client.geoServerHost = overridableGeoServer;
					}
					// Read only once here; an event is dropped when this value is at or above the
					// event's threshold.
					client.samplingValue=client.samplingProvider.getSamplingValue();
					Logger.debug("LogDirect", "SamplingValue has been set to "+client.samplingValue);
					client.initialized = true;
				}
				// The callback fires on every refresh, whether or not setup ran this time.
				if (callback != null) {
					callback.onDone();
				}
			}
		});
	}
	
	protected final void setCookie(final String name, final String value){
		submit(new Runnable(){
			
			public final void run(){
				// An empty or null value deletes the cookie; for example, setCookie with name Y
				// and an empty value removes Y, so X-YT no longer counts it.
				if (Utils.isEmpty(value)) {
					cookies.remove(name);
				}
				else {
					cookies.put(name, value);
				}
			}
		});
	}
	
	protected final void logEvent(final String eventName,final EventParams params,final JSONObject pageParams,final int procedure,final int timestamp,final int millis,final String host) {
		submit(new Runnable(){
			
			public final void run(){
				final LogDirectClient client = LogDirectClient.this;
				// Zero means no separate space id, so s carries appSpaceId and _appsid is not
				// sent.
				final long spaceId=0;
				final long appSpaceId=client.appSpaceId;				
				// false lets fallbackLogEvent actually log through Yi13nProvider when logDirect is
				// off or the upload fails.
				final boolean fallbackFromLogDirect=false;
				// procedure is the caller's sampling threshold: with a samplingValue of 20,
				// procedure 50 sends the event and procedure 20 drops it.
				if (samplingValue>=procedure) {
					// Not sampled we don't send the event
					Logger.debug("LogDirect", "Not sampled! Event will not be sent!");
					return;
				}			
				if (!((AppSettings)client.settings.getClient()).logDirectEnabled) {
					fallbackLogEvent(spaceId, appSpaceId,eventName, params,host,fallbackFromLogDirect);
					return;
				}				
				Uri.Builder urlBuilder = new Uri.Builder();
				// A host supplied by the caller overrides geoServerHost for this request only.
				if (!Utils.isEmpty(host)) {
					urlBuilder.scheme("https").encodedAuthority(host).appendPath("p");
				} else {
					urlBuilder.scheme("https").encodedAuthority(geoServerHost).appendPath("p");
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
				// The task classes use the same counter, so all three send paths draw from one
				// sequence.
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
				int retVal=client.uploadToGeo(urlString,cookies,X_YDI,X_YT,3);
				if(retVal!=HttpURLConnection.HTTP_OK){
					fallbackLogEvent(spaceId, appSpaceId, eventName, params,host,fallbackFromLogDirect);
				}
				
			}
		});
	}
	
	protected final void logExceptionEvent(final String errorStack,final EventParams params,final JSONObject pageParams,final int timestamp,final int millis) {
		// The queued task uses a fixed threshold of 100 and its own constant space id, unlike
		// logEvent, which takes these from its arguments.
		submit(new ExceptionEventTask(this, errorStack, params, pageParams, timestamp, millis));
	}
	
	protected final void logSimpleEvent(final String eventName,final EventParams params,final JSONObject pageParams,final int timestamp,final int millis) {
		// Same as above: the queued task has a fixed threshold of 100 and a constant space id, and
		// it always uses geoServerHost as the host.
		submit(new EventTask(this,eventName,params,pageParams,timestamp,millis));
	}
	
	static void fallbackLogEvent(long spaceId,long appSpaceId,String eventName,EventParams params,String host,boolean fallbackFromLogDirect){
		// Returns at once when the flag is true, so callers that pass true get no fallback event.
		if (fallbackFromLogDirect) {
			return;
		}
		final EventParams extParams = new EventParams();
		if (!Utils.isEmpty(host)) {
			extParams.put("logDirectHostName", host);
		}
		// A spaceId of 0 is replaced by appSpaceId and no _appsid is added. For example, (0, 42)
		// logs under 42, while (7, 42) logs under 7 with _appsid 42.
		if (spaceId==0) {
			spaceId=appSpaceId;
		} 
		else {
			extParams.put("_appsid", new Long(appSpaceId));
		}
		// _err_rs marks the event as one delivered through the fallback path.
		extParams.put("_err_rs", "LogDirect network unreachable");
		Utils.copyParams(extParams, params);
		Logger.debug("LogDirect","LogDirect fails due to network reason. Fallback to use normal logEvent");
		try{
			// Exceptions from Yi13nProvider are logged and not rethrown, so the caller does not
			// learn that the fallback failed.
			Yi13nProvider.getDefault().logTimed(spaceId, eventName, extParams);
		}
		catch(Exception e){
			Logger.error("LogDirect", "Fallback log event failed");
		}
	}
	
	int uploadToGeo(String urlString, String cookies, String X_YDI, String X_YT,int attemp){
		// attemp counts down, so a value of 3 gives tries logged as 3, 2 and 1, stopping early at
		// the first 200.
		while (attemp!=0) {
			Logger.debug("LogDirect", "Try "+attemp+" times to send data to geo");
			HttpsURLConnection urlConn=null;
			Scanner scanner=null;
			int statusCode=0;
			String response="";
			try {
				// A new connection is opened for each try. The cast assumes an https URL; any
				// other URL throws ClassCastException, which is caught below as a failed try.
				urlConn = (HttpsURLConnection)new URL(urlString).openConnection();
				urlConn.setDoInput(true);
				urlConn.setReadTimeout(10000);
				String contentType = "application/x-www-form-urlencoded";
				urlConn.setRequestMethod("GET");
				urlConn.setRequestProperty("Content-Type", contentType);
				urlConn.setRequestProperty("User-Agent", userAgent);
				urlConn.setRequestProperty("X-GUC", "1");
				urlConn.setRequestProperty("X-YT", X_YT);				
				if(!Utils.isEmpty(X_YDI)){
					urlConn.setRequestProperty("X-YDI", X_YDI);
					Logger.debug("LogDirect", "X_YDI is set to "+X_YDI);
				}
				if(!Utils.isEmpty(cookies)){	
					urlConn.setRequestProperty("Cookie", cookies);
					Logger.debug("LogDirect", "Cookie header is set");
				}
				urlConn.connect();
				// statusCode is set before the body is read, so a 200 still counts as success even
				// if reading the body then throws.
				statusCode=urlConn.getResponseCode();
				final StringBuilder sb=new StringBuilder();
				if(statusCode==HttpURLConnection.HTTP_OK){
					scanner=new Scanner(urlConn.getInputStream());
				}
				else{
					// Non-200 bodies come from the error stream, and the text is used only for the
					// debug log.
					scanner=new Scanner(urlConn.getErrorStream());
				}
				while(scanner.hasNextLine()) {
					sb.append(scanner.nextLine());
				}
				response=sb.toString();
			} 
			catch (Exception e) {
				Logger.errorWithThrowable("LogDirect", "Error happened when uploading to GEO",e);
				response="";
			} 
			finally {
				// Cleanup runs on every try, whether it succeeded or failed.
				if (urlConn != null) {
					urlConn.disconnect();
				}
				if (scanner != null) {
					scanner.close();
				}
			}
			Logger.debug("LogDirect", "Status code : " + statusCode + " Response : " + response);
			if(statusCode==HttpURLConnection.HTTP_OK){
				//Enough for returning success
				return statusCode;
			}
			attemp--;
		}
		// 0 means no try returned 200; it is not an HTTP status code.
		return 0;
	}
}
