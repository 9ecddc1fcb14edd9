/*
 * Requests a device ID from a registration server with a protobuf POST and reports the outcome on
 * a Handler. The constructor loads the registration URL and timeouts from ConfigStore into fields.
 * deviceIdTask is the Runnable whose run() does the blocking work. It builds a RegDeviceIDReq,
 * posts it, reads the response body and parses it with Wire into a RegDeviceIDRsp. Its finally
 * block always posts one Runnable that turns the response or the caught error into a
 * GET_DEVICEID_RESULT intent. That Runnable lets the optional interceptor consume the intent and
 * otherwise broadcasts it under a permission.
 */
package com.yahoo.platform.mobile.push.session2;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.yahoo.platform.mobile.push.ConfigStore;
import com.yahoo.platform.mobile.push.Logger;
import com.yahoo.platform.mobile.push.PushConfig;
import com.yahoo.platform.mobile.push.pdu.RegDeviceIDReq;
import com.yahoo.platform.mobile.push.pdu.RegDeviceIDRsp;
import com.yahoo.platform.mobile.push.pdu.WireHolder;
import com.yahoo.platform.mobile.push.socket.HttpClientFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpParams;

/**
 * 
 * Handles get device ID activity.
 *
 */
public final class RegisterHandler {
    /**
     * url and the two timeouts are set in the constructor but read by deviceIdTask at run time, so
     * assigning these package-visible fields before a run changes the request.
     */
    public Context context;
    Handler handler;
    String url;
    int connectTimeout;
    int socketTimeout;

    public RegisterHandler(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        
        // The configuration is read only here, so a later change in ConfigStore is not seen by an
        // existing RegisterHandler unless the fields are reassigned.
        ConfigStore cfgStore = new ConfigStore(context);
        PushConfig cfg = cfgStore.getConfig(12290);
        this.url = cfg.regUrl;
        this.connectTimeout = cfg.httpConTimeout;
        this.socketTimeout = cfg.httpSoTimeout;
        if (Logger.level <= Log.INFO) {
            Logger.logInfo("RegisterHandler",
                    "RegisterHandler() : url = " + url + "con timeout = " + connectTimeout + ", so timeout = " + socketTimeout);
        }
    }

    public interface ResultInterceptor {
        /**
         * The result of GetDeviceID is intercepted.  
         * @return true  to intercept this intent message. In this case, the
         *               result won't be broadcasted
         *         false to continue GetDeviceID result broadcasting.
         */
        public boolean handleIntent(Intent intent);
    }
    
    /**
     * Read on the Handler's thread when the result is posted. Leaving it null means every result
     * is broadcast.
     */
    public ResultInterceptor interceptor = null;

    public Runnable deviceIdTask = new Runnable() {

        @Override
        public void run() {
            HttpPost httpost = new HttpPost(url);
            httpost.setHeader("Content-Type", "application/x-protobuf");
            HttpResponse res = null;
            InputStream is = null;
            int statusCode = -1;
            String errMsg = null;
            RegDeviceIDRsp result = null;

            try {
                // Only the version field is set on the request.
                RegDeviceIDReq request = new RegDeviceIDReq.Builder().
                	version(26).
                	build();
                int len = request.getSerializedSize();
                byte[] buf = new byte[len];
                byte[] rpdu = request.toByteArray();

                // Request body
                for (int i = 0; i < len; i++) {
                    buf[i] = rpdu[i];
                }

                httpost.setEntity(new ByteArrayEntity(buf));

                HttpClient client = HttpClientFactory.createHttpClient(url);
                HttpParams params = client.getParams();
                params.setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, connectTimeout);
                params.setParameter(CoreConnectionPNames.SO_TIMEOUT, socketTimeout);

                // Execute getting device ID
                res = client.execute(httpost);
                statusCode = res.getStatusLine().getStatusCode();

                if (statusCode == HttpStatus.SC_OK) {
                    is = res.getEntity().getContent();
                    len = (int) res.getEntity().getContentLength();
                    if (Logger.level <= Log.DEBUG) {
                        Logger.logDebug("RegisterHandler", "mRunGetDeviceID - length = " + len);
                    }
                    // An empty body leaves result null, which reports as result -1 with "internal
                    // error" because no exception was thrown; an unknown length (-1) reads until
                    // end of stream.
                    if (len == 0) {
                        if (Logger.level <= Log.ERROR) {
                            Logger.logError("RegisterHandler", "mRunnGetDeviceID() - read failed!");
                        }
                    } else {
                        ByteArrayOutputStream retbuf = new ByteArrayOutputStream();
                        byte[] chunk = new byte[4096];

                        int br = 0;
                        int tbr = 0;
                        // Same bounded loop as the config fetch: with len 5000 it reads at most
                        // 4096 and then 904 bytes. A read returning 0 or -1 ends it early.
                        while ((len < 0 || tbr < len) && (br = is.read(chunk, 0, len < 0 ? chunk.length : Math.min(chunk.length, len - tbr))) > 0) {
                            retbuf.write(chunk, 0, br);
                            tbr += br;
                        }
                        // A declared length must be met exactly, while an unknown length needs at
                        // least one byte; otherwise result stays null. A parse failure throws into
                        // the catch and sets errMsg.
                        if (tbr == len || (len < 0 && tbr > 0)) {
                            // parse the return code and devid
                            result = WireHolder.getWire().parseFrom(retbuf.toByteArray(), RegDeviceIDRsp.class);
                        } // else, read failed, let it go
                    }
                } else {
                    // Any non-200 status becomes an exception so that errMsg is filled from it.
                    throw new IOException();
                }
            } catch (Exception e) {
                errMsg = e.toString();
                if (Logger.level <= Log.ERROR) {
                    Logger.logError("RegisterHandler", "mRunGetDeviceID() -  e : " + e);
                }
            } finally {
                if (Logger.level <= Log.INFO) {
                    Logger.logInfo("RegisterHandler", "mRunGetDeviceID() - finally statusCode: " + statusCode);
                }

                // These are copied into finals so the posted Runnable sees the values fixed at
                // this point, not later changes.
                final RegDeviceIDRsp tmpResult = result;
                final String tmpErrMsg = errMsg;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        RegDeviceIDRsp mResult = tmpResult;
                        String mErrMsg = tmpErrMsg;
                        
                        // Broadcasting the result of GetDeviceID
                        Intent intent = new Intent("com.yahoo.snp.android.GET_DEVICEID_RESULT");
                        intent.addCategory("com.yahoo.snp.android.SUBSCRIBE_SERVICE");
                        String deviceID = "";
                        // deviceID defaults to empty, so the devID extra is present even on
                        // failure; ret starts at DEFAULT_RETCODE.
                        int ret = RegDeviceIDRsp.DEFAULT_RETCODE;
                        boolean intercepted = false;
                        if (mResult != null) {
                            intent.putExtra("errMsg", mResult.errMsg != null? mResult.errMsg : "");
                            deviceID = mResult.deviceID != null? mResult.deviceID : "";
                            ret = mResult.retCode != null? mResult.retCode : RegDeviceIDRsp.DEFAULT_RETCODE;
                            // Only a retCode of 200 maps to result 0 and anything else gives -1; a
                            // missing retCode is first replaced by DEFAULT_RETCODE.
                            if (ret == 200) {
                                intent.putExtra("result", 0);
                            } else {
                                intent.putExtra("result", -1);
                            }
                        } else {
                            // With no parsed response, errMsg is the caught exception's text if
                            // there was one. Otherwise it is "internal error", as happens for an
                            // empty or short body.
                            intent.putExtra("result", -1);
                            if (mErrMsg != null) {
                                intent.putExtra("errMsg", mErrMsg);
                            } else {
                                intent.putExtra("errMsg", "internal error");
                            }
                        }
                        intent.putExtra("devID", deviceID);
                        
                        // The interceptor sees the intent before appID is added, and returning
                        // true stops the broadcast.
                        if (interceptor != null) {
                            intercepted = interceptor.handleIntent(intent);
                        }
                        if (!intercepted) {
                            intent.putExtra("appID", context.getPackageName());
                            context.sendBroadcast(intent, "com.yahoo.snp.android.permission.ACCESS_PUSHAGENT");
                        }
                        
                        // ret is logged as ## when there was no parsed response.
                        if (Logger.level <= Log.INFO) {
                            StringBuilder sb = new StringBuilder();
                            sb.append("reportDeviceID() - id : ").append(deviceID);
                            sb.append(", ret : ").append((mResult != null) ? ret : "##");
                            sb.append(", action : ").append(intent.getAction());
                            Logger.logInfo("RegisterHandler", sb.toString());
                        }
                    }
                });

                // The stream is closed after the post is queued, which is safe because the posted
                // Runnable uses only the parsed result.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        if (Logger.level <= Log.ERROR) {
                            Logger.logError("RegisterHandler", "mRunGetDeviceID() - close input stream exception : " + e);
                        }
                    }
                }

            }
        }
    };
}
