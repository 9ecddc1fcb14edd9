/*
 * Keeps the newest device location, together with nearby Wi-Fi access points, as a LocationData in
 * transferClient, and tells listeners through notifyListeners each time it is rebuilt. refresh
 * connects the Google API client if it is not yet connected and then rebuilds the data.
 * onConnected and onConnectionFailed queue a rebuild, and onConnectionSuspended queues a
 * reconnect, all through submit. checkInitialized sets transferClient to null when permissions,
 * providers, the logging flag or any fix are missing; otherwise it picks the latest fix by time
 * from the passive, Google and network sources. queryLocationLogging exposes the flag read from
 * the enable_location_logging property.
 */
package com.yahoo.telemetry.delivery;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.yahoo.actor.BaseExecutor;
import com.yahoo.analytics.util.DataCallbacks;
import com.yahoo.analytics.util.LocationData;

import java.util.List;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This class is responsible for providing location data.
 * Currently, this class is fetching data from following provider.
 * 1) Google Play Service data.
 * 2) From passive provider
 * 3) From network provider
 * 4) Wifi scan results
 * This class is trying to return a best location(lat, lon) by choosing the newest data among google play service data, passive data and network data.
 * Currently, gps data will not be retrieved actively, unless any app is listening to it.
 * 
 * If no location is available, the location data is set to null.
 */
public final class LocationDataProvider extends TransferBase implements GoogleApiClient.ConnectionCallbacks,GoogleApiClient.OnConnectionFailedListener {	
	
	/**
	 * For getting passive & network data, if any.
	 */
	protected LocationManager locationManager;
	
	/**
	 * for getting wifi ap data
	 */
	protected WifiManager wifiManager;
	
	/**
	 * For getting gms location data. Will connect() again if the connection is suspended.
	 */
	protected GoogleApiClient apiClient;
	
	/**
	 * Indicating if google api connection has been established
	 */
	protected boolean connected=false;
	
	/**
	 * Set from the enable_location_logging property in a task queued by the constructor; when it
	 * is false, isLocationReady fails and no location is published.
	 */
	protected boolean locationLoggingEnabled=true;
	
	public LocationDataProvider(String _name,BaseExecutor _parent,Properties _properties,Context _context){
		super(_name,_parent,_properties,_context);
		submit(new Runnable(){
						
			public final void run(){
				// Only the text false, in any letter case, turns logging off; a missing property
				// defaults to true, and any other text, such as no, leaves logging on.
				if (properties.getProperty("enable_location_logging", "true").equalsIgnoreCase("false")) {
					locationLoggingEnabled=false;
				} 
				else {
					locationLoggingEnabled=true;
				}
			}
		});
	}
	
	@Override
	public final void onConnectionSuspended(final int i) {
		Logger.warn("LocationDataProvider", "GP Location connection suspended :"+i);
		// Reconnects inside a queued task. connected is not reset here, so refresh does not call
		// connectGoogleApi on its own while connected is true.
		submit(new Runnable(){
			
			public final void run(){			
				apiClient.connect();			
			}
		});
	}

	@Override
	public final void onConnected(final Bundle bundle) {
		Logger.debug("LocationDataProvider", "GP Location connection has been established");
		submit(new Runnable(){
			
			public final void run(){			
				connected=true;		
				checkInitialized();				
			}
		});
	}

	@Override
	public final void onConnectionFailed(final ConnectionResult connectionResult) {
		Logger.warn("LocationDataProvider", "GP Location connection failed :"+connectionResult);
		submit(new Runnable(){
			
			// A failed Google connection still triggers a rebuild, which then relies on the
			// passive and network providers alone, because getGoogleLastLocation returns null for
			// an unconnected client.
			public final void run(){					
				checkInitialized();
			}
		});
	}
	
	
	/**
	 * Starting locationDataProvider
	 */
	@Override
	protected final void refresh(final DataCallbacks.DoneCallback callback){
		submit(new Runnable(){
			
			public final void run(){
				// Until onConnected sets connected, each refresh calls connectGoogleApi, which
				// reuses the existing client but calls connect() again.
				if(!connected){
					connectGoogleApi();
				}	
				// Runs right after connect() is requested, so a first refresh may see no Google
				// fix yet; onConnected queues another rebuild once the connection exists.
				checkInitialized();
				if (callback!=null){
					callback.onDone();
				}
			}
		});
	}
	
	@Override
	protected final void checkInitialized(){
		super.checkInitialized();
		if(!isLocationReady()){
			//LOCATION : gps service is not available or cannot be used.
			transferClient=null;
			notifyListeners();
			return;
		}
		Location gpsLocation=null;
		Location networkLocation=null;
		Location googlePlayLocation=null;
		if(isLocationReady() && isPassiveLocationEnabled()){
			// The passive provider needs fine permission, and its last known fix is treated as the
			// GPS candidate.
			gpsLocation=locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
		}		
		if(isLocationReady() && isNetworkLocationEnabled()){
			networkLocation=locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}		
		googlePlayLocation=getGoogleLastLocation();
		// Picks the newest of the three by getTime. Example: passive at 1000 ms and Google at 2000
		// ms gives Google; against network also at 2000 ms, the tie goes to network, the second
		// argument.
		Location finalLocation=pickLatestLocation(pickLatestLocation(gpsLocation, googlePlayLocation),networkLocation);
		if(finalLocation==null){
			//LOCATION : all location provider cannot be used
			transferClient=null;
			notifyListeners();
			return;
		}
		final JSONArray visibleAPs=new JSONArray();		
		// The BSSID of the current connection, used to mark the matching scan entry with
		// connected=1.
		final String bssid=wifiManager.getConnectionInfo().getBSSID();
		List<ScanResult> scanResults=null;
		try{				
			// A failure in getScanResults is swallowed and treated as no scan, so the location is
			// still published with an empty access-point list.
			scanResults=wifiManager.getScanResults();
		}
		catch(Exception e){
			scanResults=null;
		}
		if(scanResults!=null){
			for (ScanResult result : scanResults) {
				JSONObject jsonAP=new JSONObject();
				try{
					jsonAP.put("ssid", result.SSID);
					jsonAP.put("ss", Integer.toString(result.level));
					jsonAP.put("mac", result.BSSID);
					// If result.BSSID is null this throws; the catch logs the error, and the entry
					// is still appended with whatever fields were already put.
					if(result.BSSID.equals(bssid)){
						jsonAP.put("connected", 1);
					}
				}
				catch(Exception e){
					Logger.warnWithThrowable("LocationDataProvider", "Error happened when constructing one ap :",e);
				}
				visibleAPs.put(jsonAP);
			}
		}			
		// getTime is in milliseconds, and integer division by 1000 gives whole seconds, so 123456
		// ms becomes 123.
		transferClient=new LocationData(finalLocation.getLatitude(),
									  finalLocation.getLongitude(),
									  finalLocation.getAltitude(),
									  finalLocation.getAccuracy(),
									  finalLocation.getSpeed(),
									  finalLocation.getBearing(),
									  finalLocation.getTime()/1000,
									  visibleAPs							 
					);
			
		notifyListeners();
	}
	
	protected final void connectGoogleApi(){
		// System services are fetched once and kept, and later calls reuse them.
		if(locationManager==null){
			locationManager=(LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
		}
		if(wifiManager==null){
			wifiManager=(WifiManager)context.getSystemService(Context.WIFI_SERVICE);
		}		
		//Connect GP service
		try{
			// The client is built only once, with this object as both the connection and the
			// failure listener; connect() is still called on every invocation.
			if(apiClient==null){
				apiClient=new GoogleApiClient.Builder(context)
	            .addApi(LocationServices.API)
	            .addConnectionCallbacks(this)
	            .addOnConnectionFailedListener(this)
	            .build();				
			}
			apiClient.connect();
		}
		catch(Exception e){
			// Any exception while building or connecting is logged and swallowed, leaving
			// connected false so that the next refresh tries again.
			Logger.warnWithThrowable("LocationDataProvider", "Error happened when trying to initialize the gp location client",e);
		}
	}
	
	/**
	 * True when location can be used: wifi state
	 * permission, fine or coarse location permission, and the network or GPS provider enabled.
	 */
	private boolean canAccessLocation() {
		boolean canAccess = false;
		boolean isNetworkAvail = false;
		boolean isGpsAvail = false;
		// Each provider check catches RuntimeException, so a null locationManager or a provider
		// error counts as unavailable instead of stopping the rebuild.
		try {
			isNetworkAvail = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		} 
		catch (RuntimeException re) {
		}
		try {
			isGpsAvail = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		} 
		catch (RuntimeException re) {
		}
		try {
			boolean permissionFine = context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
			boolean permissionCoarse = context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
			boolean wifiIsOpen = context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED;
			// All three are needed: Wi-Fi state permission, fine or coarse permission, and the
			// network or GPS provider enabled. For example, coarse permission with only GPS on
			// passes, while missing Wi-Fi state permission fails.
			if (wifiIsOpen && (permissionFine || permissionCoarse) && (isNetworkAvail || isGpsAvail)) {
				canAccess = true;
			}
		} 
		catch (RuntimeException re) {
		}		
		return canAccess;
	}
	
	private boolean isNetworkLocationEnabled() {
		boolean isEnabled = false;
		try {
			boolean permissionFine = context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
			boolean permissionCoarse = context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
			// Network fixes accept coarse permission, unlike the passive check below, which needs
			// fine.
			if ((permissionFine || permissionCoarse) && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
				isEnabled = true;
			}
		} catch (RuntimeException re) {
		}
		return isEnabled;
	}
	
	private boolean isPassiveLocationEnabled() {
		boolean isEnabled = false;
		try {
			boolean permissionFine = context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
			if (permissionFine && locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER)) {
				isEnabled = true;
			}
		} 
		catch (RuntimeException re) {
		}
		return isEnabled;
	}
	
	protected final boolean isLocationLoggingEnabled() {
		return locationLoggingEnabled;
	}
	
	private boolean isLocationReady(){
		// Either manager is enough for the first test, but canAccessLocation still queries
		// locationManager, so without it the result is false.
		return ((locationManager!=null || apiClient!=null) && wifiManager!=null && locationLoggingEnabled && canAccessLocation());
	}
	
	protected final boolean queryLocationLogging(){
		// A one-element array lets the inner runnable write a result, since captured locals must
		// be effectively final; the method returns whatever result[0] holds after execute returns.
		final boolean[] result=new boolean[1];
		execute(new Runnable(){
			
			public final void run(){
				result[0]=isLocationLoggingEnabled();
			}
		});
		return result[0];
	}
	
	private Location getGoogleLastLocation() {
		if (!isLocationReady()) {
			return null;
		}
		// Only a client whose isConnected is true is queried; a connecting, unconnected or null
		// client yields null.
		boolean connectedOrConnecting = (apiClient == null) ? false : apiClient.isConnected();
		if (connectedOrConnecting) {
			try {
				// Play services errors are logged and ignored, giving null so that the other
				// providers can still supply a fix.
				return LocationServices.FusedLocationApi.getLastLocation(apiClient);
			} 
			catch (IllegalStateException e) {
				Logger.warn("LocationDataProvider","GP service location data retrieval error "+e.toString());
			} 
			catch (Exception e) {
				// just ignore issues with google play service
				Logger.warn("LocationDataProvider","GP service location data retrieval error "+e.toString());
			}
		}
		return null;
	}
	
	private static Location pickLatestLocation(Location loc1, Location loc2) {
		if ((loc1 == null) && (loc2 != null)) {
			return loc2;
		}
		if ((loc1 != null) && (loc2 == null)) {
			return loc1;
		}
		if ((loc1 == null) && (loc2 == null)) {
			return null;
		}
		if ((loc1 != null) && (loc2 != null)) {
			// loc1 wins only when its time is strictly greater, so equal times return loc2.
			return (loc1.getTime() > loc2.getTime()) ? loc1 : loc2;
		}
		return loc2;
	}
	
}
