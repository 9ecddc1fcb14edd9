package com.yahoo.mobile.client.share.account.controller;

import android.os.AsyncTask;

import com.yahoo.mobile.client.share.logging.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;

/**
 * Handles walled garden detection
 */
public class CaptivePortalDetector {
	/**
	 * The tag is kept exactly as given; log filtering may depend on it.
	 */
	public static final String TAG = "d";
	public static enum PortalStatus { UNKNOWN, WALLED_GARDEN, NOT_WALLED_GARDEN };

	public static Calendar cal;
	public boolean checking = false;
	/**
	 * Minus one means no walled garden has been seen since the last clean check.
	 */
	public long lastWalledGardenMillis = -1;
	public PortalCheckListener listener;
	
	private static CaptivePortalDetector _instance;

	private CaptivePortalDetector() {
		// The calendar is fixed here, so cal gives this same instant on every later read; walled
		// garden times use the current clock instead.
		cal = Calendar.getInstance();
	}
	
	public static synchronized CaptivePortalDetector getInstance() {
		if (_instance == null) {
			_instance = new CaptivePortalDetector();
		}
		
		return _instance;
	}
	
	/**
	 * Receives the result of a walled garden check.
	 */
	public interface PortalCheckListener {
		public void onStatusChecked(PortalStatus status);
	}
	
	/**
	 * Async Task for checking walled garden state
	 */
	public final class PortalCheckTask extends AsyncTask<Void, Void, PortalStatus> {
		@Override
		protected final void onPreExecute() {
			// Set and cleared on the main thread by the task callbacks, so checking is true only
			// while a task is in flight.
			checking = true;
		}
		
		@Override
		protected final PortalStatus doInBackground(Void ... params) {
			return checkWalledGarden();
		}
		
		@Override
		protected final void onPostExecute(PortalStatus status) {
			checking = false;
			switch (status){
				case NOT_WALLED_GARDEN:
					// An UNKNOWN status leaves the last walled garden time as it was.
					lastWalledGardenMillis = -1;
					break;
				case WALLED_GARDEN:
					lastWalledGardenMillis = System.currentTimeMillis();
					break;
			}
			
			// The listener must be set before the task runs; it is called for every status,
			// including UNKNOWN.
			listener.onStatusChecked(status);
		}
		
		/**
		 * Returns WALLED_GARDEN if the check URL does not answer with 204,
		 * NOT_WALLED_GARDEN if it does, and UNKNOWN if the request fails
		 */
		private PortalStatus checkWalledGarden() {
			HttpURLConnection urlConnection = null;
			try {
				urlConnection = (HttpURLConnection) 
					      new URL("http://clients3.google.com/generate_204")
					          .openConnection();
				// Redirects are not followed, so a portal's redirect shows up as a non-204 code
				// instead of the code of the page it points to.
				urlConnection.setInstanceFollowRedirects(false);
				urlConnection.setConnectTimeout(10000);
				urlConnection.setReadTimeout(10000);
				urlConnection.setUseCaches(false);
				// Any connect or read failure, including either ten second timeout, throws here
				// and gives UNKNOWN.
				urlConnection.getInputStream();
				
				// Any answer other than 204, such as a 200 login page or a 302 redirect, counts as
				// a walled garden.
				if (urlConnection.getResponseCode() != 204) return PortalStatus.WALLED_GARDEN;
				else return PortalStatus.NOT_WALLED_GARDEN;
				
				
			} catch (IOException e) {
				Log.debug("BaseWebViewActivity", "Walled garden check - probably not a portal: exception " + e);
				return PortalStatus.UNKNOWN;
				
			}finally {
				if (urlConnection != null){
					// Disconnect runs on every path, including the early returns and the
					// exception.
					urlConnection.disconnect();
				}
			}
		}
	}
}
