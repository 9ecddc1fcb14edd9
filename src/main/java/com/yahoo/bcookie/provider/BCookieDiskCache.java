/*
 * Stores B and AO cookie data in app-private files and reads it back, running all file access
 * inside Runnables handed to the ThreadBoundExecutor that this class extends. The B file holds
 * five lines (version "1", B value, io, MAC address, JS status), the AO file holds a version line
 * and the AO value, and a domains file is read one entry per line but never written here.
 * loadCookieState merges all three files and the consent-based privacy string into an AppInfo,
 * while the get methods read in a submitted task and answer through CookieCallbacks. Read errors
 * are logged, not thrown, so values not yet read keep their empty or zero defaults.
 */
package com.yahoo.bcookie.provider;

import android.content.Context;
import android.util.Log;

import com.valvatec.core.ContextRegistry;
import com.yahoo.actor.BaseExecutor;
import com.yahoo.actor.ThreadBoundExecutor;
import com.yahoo.cookie.AppInfo;
import com.yahoo.cookie.model.Base32Alphabet;
import com.yahoo.cookie.model.CookieCallbacks;
import com.yahoo.cookie.util.CookieUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.util.HashSet;

public final class BCookieDiskCache extends ThreadBoundExecutor
{

	/**
	 * Writers use the platform separator, and BufferedReader.readLine accepts \n, \r or \r\n, so
	 * the readers split these files the same way on any platform.
	 */
	private static final String LINE_SEPARATOR = System.getProperty("line.separator");
	private Context context;

	/**
	 * The context opens every cache file, so each file lives in the app's private storage for that
	 * context.
	 */
	BCookieDiskCache(BaseExecutor baseExecutor, Context context)
	{
		super("DiskCache Actor", baseExecutor);
		this.context = context;
	}

	/**
	 * The AppInfo is passed out through a one-element array, because the anonymous Runnable can
	 * only write into an effectively final local; the method returns whatever run stored in
	 * data[0] by the time execute returns.
	 */
	protected final AppInfo loadCookieState()
	{
		final AppInfo data[] = new AppInfo[1];
		execute(new Runnable() {

					@Override
					public final void run()
					{
						java.lang.String aoCookieRawValue;
						java.lang.String domain;
						java.lang.String bcookieRawValue;
						java.lang.String usedMacAddress;
						java.lang.String io;
						int jsStatus;
						java.io.FileInputStream net;
						java.io.BufferedReader domainReader;
						// The AO cookie, privacy string and privacy cookies are built before the B
						// file is opened, so a missing or broken B file does not stop them from
						// being loaded.
						aoCookieRawValue = readAoCookie();
						domain = PrivacyCookieActor.buildPrivacyString(ContextRegistry.getInstance(context).getConsentRecord());
						java.util.List<java.net.HttpCookie> privacyCookies = PrivacyCookieActor.buildCookies(domain, readDomains());
						// These defaults survive when the B file cannot be opened; when a read
						// fails partway, the lines already read keep their values.
						bcookieRawValue = "";
						io = "";
						usedMacAddress = "";
						jsStatus = 0;
						net = null;
						domainReader = null;
						try
						{
							net = context.openFileInput("com.yahoo.data.bcookieprovider.diskcache_file.bcookie");
							domainReader = new java.io.BufferedReader(new java.io.InputStreamReader(net, "UTF-8"));


							// A version other than "1" is only logged, and the next lines are
							// still read in the same fixed order.
							String version = domainReader.readLine();
							if (!"1".equals(version))
							{
								android.util.Log.e("BCookieProvider", "B Cookie file's version is not equal to 1");
							}

							bcookieRawValue = domainReader.readLine();
							io = domainReader.readLine();
							usedMacAddress = domainReader.readLine();
							try
							{
								// Integer.parseInt throws NumberFormatException on both an empty
								// line and null, the value readLine gives at end of file.
								// saveBCookie writes an empty line for a status of 0, so a saved 0
								// reads back as 0.
								jsStatus = Integer.parseInt(domainReader.readLine());
							}
							catch (NumberFormatException e)
							{
								// an empty or malformed status line keeps the default of 0
							}
						}
						catch (RuntimeException e)
						{
							android.util.Log.e("BCookieProvider", (new StringBuilder()).append("Retrieving b cookie encountered an exception : ").append(e.toString()).toString());
						}
						catch (Exception e)
						{
							android.util.Log.e("BCookieProvider", (new StringBuilder()).append("Retrieving b cookie encountered an exception : ").append(e.toString()).toString());
						}
						finally
						{

							// Each close has its own try, so a failure closing the stream does not
							// stop the reader from being closed.
							if (net != null)
							{
								try
								{
									net.close();
								}
								catch (Exception e)
								{
									android.util.Log.e("BCookieProvider", (new StringBuilder()).append("Closing b cookie file encountered an exception : ").append(e.toString()).toString());
								}
							}
							if(domainReader != null){
								try	{ domainReader.close(); }
								catch (Exception e)	{ android.util.Log.e("BCookieProvider", (new StringBuilder()).append("Closing b cookie file encountered an exception : ").append(e.toString()).toString()); }
							}

						}

						HttpCookie b = null;
						// A B cookie is made only when BCookieActor accepts the raw value, so an
						// empty or rejected line leaves b null and it is not added to the store.
						if (BCookieActor.isValidBCookie(bcookieRawValue))
						{
							b = CookieUtils.createCookie("B", bcookieRawValue, Base32Alphabet.STANDARD);
						}

						HttpCookie ao = null;
						if (!CookieUtils.isEmpty(aoCookieRawValue))
						{
							ao = CookieUtils.createCookie("AO", aoCookieRawValue, Base32Alphabet.STANDARD);
						}
						// A new CookieManager gives a fresh, empty store on each call; cookies are
						// added with a null URI, so they are not tied to any address.
						CookieStore cstore = (new CookieManager()).getCookieStore();

						if (ao != null)
						{
							cstore.add(null, ao);
						}
						if (b != null)
						{
							cstore.add(null, b);
						}
						if (privacyCookies != null)
						{
							for (HttpCookie privacyCookie : privacyCookies)
							{
								cstore.add(null, privacyCookie);
							}
						}
						// Only the B and AO cookies, io, MAC address, JS status, privacy string
						// and cookie store are filled in here; every other AppInfo field is passed
						// as null.
						AppInfo cstate = new AppInfo(b, ao, null, null, null, io, null, null, null, usedMacAddress, jsStatus, null, null, null,
								null, null, domain, cstore);
						data[0] = cstate;
					}
				});
		return data[0];
	}

	/**
	 * Reads the AO file inside a submitted task and hands the callback whatever readAoCookie
	 * returns, which is an empty string when the file cannot be opened.
	 */
	protected final void getAoCookie(final CookieCallbacks.IdCallback idCallback)
	{
		submit(new Runnable() {

					@Override
					public final void run()
					{
						String aoCookie = readAoCookie();
						idCallback.onId(aoCookie);
					}
				});
	}

	/**
	 * Hands the callback the set from readDomains, which is empty when the domains file is missing
	 * or unreadable.
	 */
	protected final void getDomains(final CookieCallbacks.DomainSetCallback domainSetCallback)
	{
		submit(new Runnable() {

					@Override
					public final void run()
					{
						HashSet<String> domains = readDomains();
						domainSetCallback.onDomainSet(domains);
					}
				});
	}

	/**
	 * Reads the same five-line B file as loadCookieState, but returns the raw strings without
	 * checking or building cookies.
	 */
	protected final void getBCookie(final CookieCallbacks.CookieSetCallback bcookieSetCallback)
	{
		submit(new Runnable() {

					@Override
					public final void run()
					{
						String b = "";
						int bm = 0;
						String mac = "";
						String io = "";

						FileInputStream net = null;
						BufferedReader domainReader = null;
						try
						{
							net = context.openFileInput("com.yahoo.data.bcookieprovider.diskcache_file.bcookie");
							domainReader = new BufferedReader(new InputStreamReader(net, "UTF-8"));

							String version = domainReader.readLine();
							if (!"1".equals(version))
							{
								Log.e("BCookieProvider", "B Cookie file's version is not equal to 1");
							}
							b = domainReader.readLine();
							io = domainReader.readLine();
							try
							{
								mac = domainReader.readLine();
								// The MAC address is read before parsing, so a bad status line
								// still leaves mac filled in.
								bm = Integer.parseInt(domainReader.readLine());
							}
							catch (NumberFormatException e)
							{
								// an empty or malformed status line keeps the default of 0
							}

						}
						catch (RuntimeException e)
						{
							Log.e("BCookieProvider", (new StringBuilder()).append("Retrieving b cookie encountered an exception : ").append(e.toString()).toString());
						}
						catch (Exception e)
						{
							Log.e("BCookieProvider", (new StringBuilder()).append("Retrieving b cookie encountered an exception : ").append(e.toString()).toString());
						}
						finally
						{
							if (net != null)
							{
								try
								{
									net.close();
								}
								catch (Exception e)
								{
									Log.e("BCookieProvider", (new StringBuilder()).append("Closing b cookie file encountered an exception : ").append(e.toString()).toString());
								}
							}
							if (domainReader != null)
							{
								try
								{
									domainReader.close();
								}
								catch (Exception e)
								{
									Log.e("BCookieProvider", (new StringBuilder()).append("Closing b cookie file encountered an exception : ").append(e.toString()).toString());
								}
							}
						}
						// The callback takes its arguments in the order B, status, MAC, io, which
						// is not the order of the lines in the file.
						bcookieSetCallback.onCookieSet(b, bm, mac, io);
					}
				});
	}

	/**
	 * Writes the whole B file again in the order getBCookie and loadCookieState read it. Null
	 * strings become empty lines and a status of 0 becomes an empty line, so saveBCookie("abc",
	 * null, "m", 0) writes "1", "abc", "", "m", "" on five lines.
	 */
	protected final void saveBCookie(final String b, final String io, final String macAddress, final int jsStatus)
	{
		submit(new Runnable() {

					@Override
					public final void run()
					{
						java.lang.String bcookie;
						// one value per line: version, bcookie, io, mac address, js status
						StringBuilder builder = new StringBuilder();
						builder.append((new StringBuilder()).append("1").append(BCookieDiskCache.LINE_SEPARATOR).toString());

						if(b!=null){
							builder.append(b);
						}

						builder.append(BCookieDiskCache.LINE_SEPARATOR);

						if(io!=null){
							builder.append(io);
						}

						builder.append(BCookieDiskCache.LINE_SEPARATOR);
						if(macAddress != null)
						{
							builder.append(macAddress);
						}

						builder.append(BCookieDiskCache.LINE_SEPARATOR);
						if(jsStatus!=0){
							builder.append(jsStatus);
						}

						builder.append(BCookieDiskCache.LINE_SEPARATOR);

						bcookie = builder.toString();

						// The builder always holds at least the version line and separators.
						if(!CookieUtils.isEmpty(bcookie)){
							FileOutputStream net = null;
							try
							{
								// MODE_PRIVATE replaces the file's earlier contents instead of
								// appending, so each save writes a complete new file.
								net = context.openFileOutput("com.yahoo.data.bcookieprovider.diskcache_file.bcookie", Context.MODE_PRIVATE);
								net.write(bcookie.getBytes("UTF-8"));
							}
							catch (RuntimeException e)
							{
							}
							catch (Exception e)
							{
							}
							finally
							{
								if (net != null)
									try
									{
										net.close();
									}
									catch (IOException e)
									{

									}
							}
						}
						android.util.Log.e("BCookieProvider", "Cache bcookie data saved");
					}
				});

	}

	/**
	 * Writes the AO file as a version line "1" followed by the AO value; a null value is written
	 * as an empty line.
	 */
	protected final void saveAoCookie(final String aoCookie)
	{
		submit(new Runnable() {

					@Override
					public final void run()
					{
						java.lang.String cookie;
						StringBuilder builder = new StringBuilder();
						builder.append((new StringBuilder()).append("1").append(BCookieDiskCache.LINE_SEPARATOR).toString());

						if(aoCookie!=null){
							builder.append(aoCookie);
						}

						builder.append(BCookieDiskCache.LINE_SEPARATOR);

						cookie = builder.toString();
						if(!CookieUtils.isEmpty(cookie)){
							FileOutputStream net = null;
							try
							{
								net = context.openFileOutput("com.yahoo.data.bcookieprovider.diskcache_file.aocookie", Context.MODE_PRIVATE);
								net.write(cookie.getBytes("UTF-8"));
							}
							catch (RuntimeException e)
							{
							}
							catch (Exception e)
							{
							}
							finally
							{
								if (net != null)
									try
									{
										net.close();
									}
									catch (IOException e)
									{

									}
							}
						}
						Log.e("BCookieProvider", "Cache aocookie data saved");
					}
				});

	}

	/**
	 * Runs on the calling thread, and is called only from inside tasks passed to execute or
	 * submit. Returns "" when the file cannot be opened, and null when the file ends after the
	 * version line.
	 */
	private String readAoCookie() {
		String aoCookie="";
		FileInputStream net = null;
		BufferedReader domainReader = null;
		try
		{
			net = context.openFileInput("com.yahoo.data.bcookieprovider.diskcache_file.aocookie");
			domainReader = new BufferedReader(new InputStreamReader(net, "UTF-8"));

			String version = domainReader.readLine();
			if (!"1".equals(version))
			{
				Log.e("BCookieProvider", "AO Cookie file's version is not equal to 1");
			}

			// Only the line after the version line is read; any later lines are ignored.
			aoCookie = domainReader.readLine();

		}
		catch (RuntimeException e)
		{
			Log.e("BCookieProvider", (new StringBuilder()).append("Retrieving ao cookie encountered an exception : ").append(e.toString()).toString());
		}
		catch (Exception e)
		{
			Log.e("BCookieProvider", (new StringBuilder()).append("Retrieving ao cookie encountered an exception : ").append(e.toString()).toString());
		}
		finally
		{
			if (net != null)
			{
				try
				{
					net.close();
				}
				catch (Exception e)
				{
					Log.e("BCookieProvider", (new StringBuilder()).append("Closing ao cookie file encountered an exception : ").append(e.toString()).toString());
				}
			}
			if (domainReader != null)
			{
				try
				{
					domainReader.close();
				}
				catch (Exception e)
				{
					Log.e("BCookieProvider", (new StringBuilder()).append("Closing ao cookie file encountered an exception : ").append(e.toString()).toString());
				}
			}
		}

		return aoCookie;
	}

	/**
	 * Collects one domain per line into a HashSet, so repeated lines count once. If an error
	 * occurs partway, the domains read so far are still returned.
	 */
	private HashSet<String> readDomains() {
		HashSet<String> domains = new HashSet<String>();
		FileInputStream net = null;
		BufferedReader domainReader = null;
		try
		{
			net = context.openFileInput("com.yahoo.data.bcookieprovider.diskcache_file.domains");
			domainReader = new BufferedReader(new InputStreamReader(net, "UTF-8"));

			// The loop stops as soon as the reader reports no more input ready, rather than when
			// readLine returns null.
			while (domainReader.ready())
			{
				String cacheDomain = domainReader.readLine();
				// Blank lines are skipped, so they never add an empty domain to the set.
				if (!CookieUtils.isEmpty(cacheDomain))
				{
					domains.add(cacheDomain);
				}
			}

		}
		catch (RuntimeException e)
		{
			Log.e("BCookieProvider", (new StringBuilder()).append("Retrieving domains encountered an exception : ").append(e.toString()).toString());
		}
		catch (Exception e)
		{
			Log.e("BCookieProvider", (new StringBuilder()).append("Retrieving domains encountered an exception : ").append(e.toString()).toString());
		}
		finally
		{
			if (net != null)
			{
				try
				{
					net.close();
				}
				catch (Exception e)
				{
					Log.e("BCookieProvider", (new StringBuilder()).append("Closing domains file encountered an exception : ").append(e.toString()).toString());
				}
			}
			if (domainReader != null)
			{
				try
				{
					domainReader.close();
				}
				catch (Exception e)
				{
					Log.e("BCookieProvider", (new StringBuilder()).append("Closing domain file encountered an exception : ").append(e.toString()).toString());
				}
			}
		}
		return domains;
	}
}
