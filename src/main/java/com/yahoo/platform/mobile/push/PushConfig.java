/*
 * Holds agent configuration values together with a bit mask that records which of them have been
 * set, and every setter stores its value and ORs in the matching CFG_INFO_ bit. One constructor
 * starts from a caller-given mask, and the other parses a JSON string, calling the setter for each
 * key present so the mask reflects the keys read. toJsonString writes back only the fields whose
 * bits are set. Only fields that have a JSON key take part in that round trip.
 */
package com.yahoo.platform.mobile.push;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * Wrapper for agent configuration
 *
 */
public final class PushConfig {
    /**
     * Each CFG_INFO_ value is a distinct single bit so several can be combined in flags; for
     * example, setLabel followed by setKeepAlive leaves flags = 0x1 | 0x10 = 0x11.
     */
    public static final int CFG_INFO_LABEL = 1;
    public static final int CFG_INFO_REG_URL = 2;
    public static final int CFG_INFO_SUB_URL = 4;
    public static final int CFG_INFO_NOTIF_SERVER = 8;
    public static final int CFG_INFO_KEEP_ALIVE = 0x10;
    public static final int CFG_INFO_CON_RETRY = 0x20;
    public static final int CFG_INFO_SERVICE_CHECK = 0x80;
    public static final int CFG_INFO_SERVICE_RETRY = 0x100;
    public static final int CFG_INFO_GET_DEV_ID = 0x200;
    public static final int CFG_INFO_NOTIF_ENABLED = 0x400;
    public static final int CFG_INFO_IF_SAVE_LOG = 0x800;
    public static final int CFG_INFO_HTTP_CON_TIMEOUT = 0x1000;
    public static final int CFG_INFO_HTTP_SO_TIMEOUT = 0x2000;
    public static final int CFG_INFO_NOTIF_SVR_IS_SSL = 0x8000;
    public static final int CFG_INFO_RETRY_DELAY = 0x20000;
    public static final int CFG_INFO_VALID_PERIOD = 0x40000;
    public static final int CFG_INFO_CFG_SERVER = 0x80000;
    public static final int CFG_INFO_CFG_RETRY = 0x100000;
    public static final int CFG_INFO_RESERVED2 = 0x200000;
    public static final int CFG_INFO_TRANSACTION_TIMEOUT = 0x400000;
    public static final int CFG_INFO_LOG_LEVEL = 0x800000;
    /**
     * JSON key names shared by the parsing constructor and toJsonString; renaming one changes both
     * reading and writing.
     */
    private static final String KEY_REG_URL = "regURL";
    private static final String KEY_SUB_URL = "subURL";
    private static final String KEY_NOTIF_IP = "notifSVRIP";
    private static final String KEY_NOTIF_PORT = "notifPort";
    private static final String KEY_KEEP_ALIVE = "keepAlive";
    private static final String KEY_CONN_RETRY = "conRetry";
    private static final String KEY_CONN_RETRY_CNT = "conRetryCount";
    private static final String KEY_HTTP_CON_TIMEOUT = "httpConTimeout";
    private static final String KEY_HTTP_SO_TIMEOUT = "httpSoTimeout";
    private static final String KEY_NOTF_SVR_IS_SSL = "notifSvrIsSSL";
    private static final String KEY_SERVICE_CHECK = "serviceCheck";
    private static final String KEY_SERVICE_RETRY = "serviceRetry";
    private static final String KEY_GETDEVID_RETRY = "getDevIDRetry";
    private static final String KEY_GETDEVID_RETRY_COUNT = "getDevIDRetryCount";
    private static final String KEY_GETCFG_RETRY = "getCfgRetry";
    private static final String KEY_GETCFG_RETRY_COUNT = "getCfgRetryCount";
    private static final String KEY_TRANSACTION_TIMEOUT = "transactionTimeout";
    private static final String KEY_IF_SAVE_LOG = "IfSaveLog";
    private static final String KEY_LOG_LEVEL = "logLevel";
    private static final String KEY_CFG_VALID_PERIOD = "cfgValidPeriod";
    private static final String KEY_CFG_SERVER = "cfgServer";
    /**
     * Public fields can be assigned directly, but only the setters add the bit that toJsonString
     * checks.
     */
    public String label;
    public String regUrl;
    public String subUrl;
    public String notifServerIp;
    public int notifPort;
    public long keepAlive;
    public long connRetryInterval;
    public int connRetryCount;
    public int httpConTimeout;
    public int httpSoTimeout;
    public boolean notifSvrIsSsl;
    public int transactionTimeout;
    public String cfgServer;
    public int reserved2;
    long serviceCheckInterval;
    long serviceRetryInterval;
    long getDevIdRetryInterval;
    int getDevIdRetryCount;
    /**
     * notifEnabled and retryDelay get bits from their setters but have no JSON key, so they never
     * appear in parsed or serialized output.
     */
    boolean notifEnabled;
    boolean ifSaveLog;
    int logLevel;
    int cfgValidPeriod;
    long retryDelay;
    long getCfgRetryInterval;
    int getCfgRetryCount;
    boolean reserved1;
    /**
     * Bit mask of the CFG_INFO_ values whose fields have been set; 0 means nothing has been set.
     */
    int flags = 0;

    /**
     * Starts from a mask without touching values; for example, new
     * PushConfig(CFG_INFO_KEEP_ALIVE).toJsonString() gives {"keepAlive":0} because the field is
     * still 0.
     */
    public PushConfig(int flags) {
	this.flags = flags;
    }

    public PushConfig(String configInfo) {
	// A null string leaves flags at 0, so toJsonString returns null.
	if (configInfo == null)
	    return;

	// A JSONException stops parsing at the failing key; fields set before it keep their values and
	// bits.
	try {
	    JSONObject info = new JSONObject(configInfo);
	    if (info.has(KEY_REG_URL))
		this.setRegUrl(info.getString(KEY_REG_URL));

	    if (info.has(KEY_SUB_URL))
		this.setSubUrl(info.getString(KEY_SUB_URL));

	    // Paired keys are applied only when both are present; one alone is ignored.
	    if (info.has(KEY_NOTIF_IP) && info.has(KEY_NOTIF_PORT))
		this.setNotifServer(info.getString(KEY_NOTIF_IP), info.getInt(KEY_NOTIF_PORT));

	    if (info.has(KEY_KEEP_ALIVE))
		this.setKeepAlive(info.getLong(KEY_KEEP_ALIVE));

	    if (info.has(KEY_CONN_RETRY) && info.has(KEY_CONN_RETRY_CNT))
		this.setConnRetry(info.getLong(KEY_CONN_RETRY), info.getInt(KEY_CONN_RETRY_CNT));

	    if (info.has(KEY_SERVICE_CHECK))
		this.setServiceCheck(info.getLong(KEY_SERVICE_CHECK));

	    if (info.has(KEY_SERVICE_RETRY))
		this.setServiceRetry(info.getLong(KEY_SERVICE_RETRY));

	    if (info.has(KEY_GETDEVID_RETRY) && info.has(KEY_GETDEVID_RETRY_COUNT))
		this.setGetDevIdRetry(info.getLong(KEY_GETDEVID_RETRY), info.getInt(KEY_GETDEVID_RETRY_COUNT));

	    if (info.has(KEY_HTTP_CON_TIMEOUT))
		this.setHttpConTimeout(info.getInt(KEY_HTTP_CON_TIMEOUT));

	    if (info.has(KEY_HTTP_SO_TIMEOUT))
		this.setHttpSoTimeout(info.getInt(KEY_HTTP_SO_TIMEOUT));

	    if (info.has(KEY_NOTF_SVR_IS_SSL))
		this.setNotifSvrIsSsl(info.getBoolean(KEY_NOTF_SVR_IS_SSL));

	    if (info.has(KEY_CFG_VALID_PERIOD))
		this.setCfgValidPeriod(info.getInt(KEY_CFG_VALID_PERIOD));

	    if (info.has(KEY_CFG_SERVER))
		this.setCfgServer(info.getString(KEY_CFG_SERVER));

	    if (info.has(KEY_GETCFG_RETRY) && info.has(KEY_GETCFG_RETRY_COUNT))
		this.setCfgRetry(info.getLong(KEY_GETCFG_RETRY), info.getInt(KEY_GETCFG_RETRY_COUNT));

	    if (info.has(KEY_TRANSACTION_TIMEOUT))
		this.setTransactionTimeout(info.getInt(KEY_TRANSACTION_TIMEOUT));

	    if (info.has(KEY_IF_SAVE_LOG))
		this.setIfSaveLog(info.getBoolean(KEY_IF_SAVE_LOG));
	    
	    if (info.has(KEY_LOG_LEVEL))
		this.setLogLevel(info.getInt(KEY_LOG_LEVEL));
	    
	} catch (JSONException e) {
	    // Errors are only logged, and the object stays usable with whatever was parsed.
	    if (Logger.level <= Log.ERROR)
		Logger.logError("Config", "parseConfig() : exception - " + e);
	}
    }

    public final String toJsonString() {
	// With only the label bit set the result is {} because label has no JSON key, whereas flags 0
	// returns null.
	if (this.flags == 0)
	    return null;

	JSONObject info = new JSONObject();
	try {
	    if ((this.flags & CFG_INFO_REG_URL) != 0)
		info.put(KEY_REG_URL, regUrl);

	    if ((this.flags & CFG_INFO_SUB_URL) != 0)
		info.put(KEY_SUB_URL, subUrl);

	    // Address and port share one bit and are written together, matching the parser's rule that
	    // both keys be present.
	    if ((this.flags & CFG_INFO_NOTIF_SERVER) != 0) {
		info.put(KEY_NOTIF_IP, notifServerIp);
		info.put(KEY_NOTIF_PORT, notifPort);
	    }

	    if ((this.flags & CFG_INFO_KEEP_ALIVE) != 0)
		info.put(KEY_KEEP_ALIVE, keepAlive);

	    if ((this.flags & CFG_INFO_CON_RETRY) != 0) {
		info.put(KEY_CONN_RETRY, connRetryInterval);
		info.put(KEY_CONN_RETRY_CNT, connRetryCount);
	    }

	    if ((this.flags & CFG_INFO_SERVICE_CHECK) != 0)
		info.put(KEY_SERVICE_CHECK, this.serviceCheckInterval);

	    if ((this.flags & CFG_INFO_SERVICE_RETRY) != 0)
		info.put(KEY_SERVICE_RETRY, this.serviceRetryInterval);

	    if ((this.flags & CFG_INFO_GET_DEV_ID) != 0) {
		info.put(KEY_GETDEVID_RETRY, this.getDevIdRetryInterval);
		info.put(KEY_GETDEVID_RETRY_COUNT, this.getDevIdRetryCount);
	    }

	    if ((this.flags & CFG_INFO_HTTP_CON_TIMEOUT) != 0)
		info.put(KEY_HTTP_CON_TIMEOUT, this.httpConTimeout);

	    if ((this.flags & CFG_INFO_HTTP_SO_TIMEOUT) != 0)
		info.put(KEY_HTTP_SO_TIMEOUT, this.httpSoTimeout);

	    if ((this.flags & CFG_INFO_NOTIF_SVR_IS_SSL) != 0)
		info.put(KEY_NOTF_SVR_IS_SSL, this.notifSvrIsSsl);

	    if ((this.flags & CFG_INFO_VALID_PERIOD) != 0)
		info.put(KEY_CFG_VALID_PERIOD, this.cfgValidPeriod);

	    if ((this.flags & CFG_INFO_CFG_SERVER) != 0)
		info.put(KEY_CFG_SERVER, this.cfgServer);

	    if ((this.flags & CFG_INFO_CFG_RETRY) != 0) {
		info.put(KEY_GETCFG_RETRY, this.getCfgRetryInterval);
		info.put(KEY_GETCFG_RETRY_COUNT, this.getCfgRetryCount);
	    }

	    if ((this.flags & CFG_INFO_TRANSACTION_TIMEOUT) != 0)
		info.put(KEY_TRANSACTION_TIMEOUT, this.transactionTimeout);

	    if ((this.flags & CFG_INFO_IF_SAVE_LOG) != 0)
		info.put(KEY_IF_SAVE_LOG, this.ifSaveLog);

	    if ((this.flags & CFG_INFO_LOG_LEVEL) != 0)
		info.put(KEY_LOG_LEVEL, this.logLevel);	    
	    
	    return info.toString();
	} catch (JSONException e) {
	    // Any JSONException yields null rather than a partly built string.
	    return null;
	}
    }

    /**
     * Each setter stores its value and ORs in its bit; calling one twice overwrites the value and
     * leaves the bit set, and no setter clears a bit.
     */
    public final void setLabel(String label) {
	this.label = label;
	this.flags |= CFG_INFO_LABEL;
    }

    public final void setRegUrl(String regUrl) {
	this.regUrl = regUrl;
	this.flags |= CFG_INFO_REG_URL;
    }

    public final void setSubUrl(String subUrl) {
	this.subUrl = subUrl;
	this.flags |= CFG_INFO_SUB_URL;
    }

    public final void setNotifServer(String notifServer, int port) {
	this.notifServerIp = notifServer;
	this.notifPort = port;
	this.flags |= CFG_INFO_NOTIF_SERVER;
    }

    public final void setKeepAlive(long keepAlive) {
	this.keepAlive = keepAlive;
	this.flags |= CFG_INFO_KEEP_ALIVE;
    }

    /**
     * Interval and maximum count are stored together under one bit, as are the device-ID and
     * config retry pairs below.
     */
    public final void setConnRetry(long interval, int maxCount) {
	this.connRetryInterval = interval;
	this.connRetryCount = maxCount;
	this.flags |= CFG_INFO_CON_RETRY;
    }

    public final void setServiceCheck(long serviceCheckInterval) {
	this.flags |= CFG_INFO_SERVICE_CHECK;
	this.serviceCheckInterval = serviceCheckInterval;
    }

    public final void setServiceRetry(long serviceRetryInterval) {
	this.flags |= CFG_INFO_SERVICE_RETRY;
	this.serviceRetryInterval = serviceRetryInterval;
    }

    public final void setGetDevIdRetry(long getDevIdRetryInterval, int getDevIdRetryCount) {
	this.flags |= CFG_INFO_GET_DEV_ID;
	this.getDevIdRetryInterval = getDevIdRetryInterval;
	this.getDevIdRetryCount = getDevIdRetryCount;
    }

    /**
     * The bit is recorded, but toJsonString has no branch for it.
     */
    public final void setNotifEnabled(boolean notifEnabled) {
	this.flags |= CFG_INFO_NOTIF_ENABLED;
	this.notifEnabled = notifEnabled;
    }

    /**
     * ifSaveLog and logLevel are only stored and serialized here; nothing in this class passes
     * them to Logger.
     */
    public final void setIfSaveLog(boolean ifSaveLog) {
	this.flags |= CFG_INFO_IF_SAVE_LOG;
	this.ifSaveLog = ifSaveLog;
    }

    public final void setLogLevel(int logLevel) {
	this.flags |= CFG_INFO_LOG_LEVEL;
	this.logLevel = logLevel;
    }    
    
    public final void setHttpConTimeout(int httpConTimeout) {
	this.flags |= CFG_INFO_HTTP_CON_TIMEOUT;
	this.httpConTimeout = httpConTimeout;
    }

    public final void setHttpSoTimeout(int httpSoTimeout) {
	this.flags |= CFG_INFO_HTTP_SO_TIMEOUT;
	this.httpSoTimeout = httpSoTimeout;
    }

    public final void setNotifSvrIsSsl(boolean notifSvrIsSsl) {
	this.flags |= CFG_INFO_NOTIF_SVR_IS_SSL;
	this.notifSvrIsSsl = notifSvrIsSsl;
    }

    public final void setCfgValidPeriod(int cfgValidPeriod) {
	this.flags |= CFG_INFO_VALID_PERIOD;
	this.cfgValidPeriod = cfgValidPeriod;
    }

    /**
     * retryDelay gets a bit but no JSON key, so it is not serialized.
     */
    public final void setRetryDelay(long retryDelay) {
	this.flags |= CFG_INFO_RETRY_DELAY;
	this.retryDelay = retryDelay;
    }

    public final void setCfgServer(String cfgServer) {
	this.flags |= CFG_INFO_CFG_SERVER;
	this.cfgServer = cfgServer;
    }

    public final void setCfgRetry(long getCfgRetryInterval, int getCfgRetryCount) {
	this.flags |= CFG_INFO_CFG_RETRY;
	this.getCfgRetryInterval = getCfgRetryInterval;
	this.getCfgRetryCount = getCfgRetryCount;
    }

    /**
     * reserved2 gets a bit but no JSON key, so it is not serialized either.
     */
    public final void setReserved2(int reserved2) {
	this.flags |= CFG_INFO_RESERVED2;
	this.reserved2 = reserved2;
    }

    public final void setTransactionTimeout(int transactionTimeout) {
	this.flags |= CFG_INFO_TRANSACTION_TIMEOUT;
	this.transactionTimeout = transactionTimeout;
    }
}
