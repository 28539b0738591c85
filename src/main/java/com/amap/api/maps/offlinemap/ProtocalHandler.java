/*
 * Base for HTTP request handlers that fetch data in a retry loop and hand the response body to a
 * subclass parser. GetData works only once a task object is set. Each attempt builds the URL from
 * getUrl plus getRequestString, opens a connection through ConnectionFactory with the shared
 * proxy, unwraps gzip when the body starts with the gzip magic bytes, and passes the stream to
 * loadData. After maxTry failed attempts, onExceptionOccur runs and a new exception carrying the
 * last message is thrown. Lenient string, JSON and encoding helpers serve subclass parsers.
 */
package com.amap.api.maps.offlinemap;

import com.amap.api.mapcore.net.ConnectionFactory;
import com.amap.api.maps.AMapException;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ProtocalHandler {
    protected int error = 0;
    protected String recommandURL = "";
    protected Proxy proxy;
    protected Object task;
    protected int timeoutSeconds = 20;
    /**
     * Pause between failed attempts, in seconds; 0 retries at once.
     */
    protected int waitSeconds = 0;
    /**
     * Number of attempts; at 0 or below the loop never runs and fetchWithRetry returns null.
     */
    protected int maxTry = 1;

    protected abstract Object loadData(InputStream inputStream)
            throws AMapException;

    protected abstract String getUrl();

    protected abstract String getRequestString();

    protected abstract byte[] getProtoBufferRequest();

    public ProtocalHandler(Proxy proxy) {
        initTaskAndProxy(null, proxy);
    }

    public ProtocalHandler(Object task, Proxy proxy) {
        initTaskAndProxy(task, proxy);
    }

    /**
     * Returns null without any network call while no task has been set.
     */
    public Object GetData() throws AMapException {
        if (this.task != null) {
            return fetchWithRetry();
        }
        return null;
    }

    private Object fetchWithRetry() throws AMapException {
        AMapException lastError;
        Object data = null;
        InputStream is = null;
        HttpURLConnection urlConnection = null;
        int count = 0;
        while (count < this.maxTry) {
            try {
                // The URL is rebuilt on every attempt, so subclasses may return different values
                // per try.
                this.recommandURL = getUrl();
                this.recommandURL += getRequestString();
                urlConnection = ConnectionFactory.getConnection(this.recommandURL, this.proxy);
                is = sendRequest(urlConnection);
                data = parseResponse(is);
                return data;
            } catch (AMapException e) {
                lastError = e;
                count++;
                // On the last failure the hook runs and the message is rethrown; e.g. maxTry 3
                // means two sleeps and then a throw.
                if (count >= this.maxTry) {
                    onExceptionOccur();
                    throw new AMapException(lastError.getErrorMessage());
                } else {
                    try {
                        // Milliseconds for Thread.sleep; waitSeconds 2 gives 2000.
                        Thread.sleep(this.waitSeconds * 1000);
                    } catch (InterruptedException ie) {
                        throw new AMapException(ie.getMessage());
                    }
                }
            } finally {
                // Runs even after a successful return, so loadData must read everything it needs
                // before returning. A close failure here throws and replaces the parsed result.
                if (is != null) {
                    try {
                        is.close();
                        is = null;
                    } catch (IOException ioe) {
                        throw new AMapException("IO 操作异常 - IOException");
                    }
                }
                if (urlConnection != null) {
                    urlConnection.disconnect();
                    urlConnection = null;
                }
            }
        }
        return data;
    }

    private Object parseResponse(InputStream is) throws AMapException {
        return loadData(is);
    }

    protected int getInt(InputStream in) throws IOException {
        byte[] data = new byte[4];
        new DataInputStream(in).readFully(data, 0, 4);
        // Little-endian: bytes 01 00 00 00 give 1. readFully blocks until four bytes arrive or
        // throws at end of stream.
        return ((data[3] & 255) << 24) + ((data[2] & 255) << 16) + ((data[1] & 255) << 8) + (data[0] & 255);
    }

    /**
     * Hook called once, when the retries run out; fetchWithRetry ignores the return value.
     */
    protected Object onExceptionOccur() {
        return null;
    }

    private void initTaskAndProxy(Object task, Proxy proxy) {
        this.task = task;
        this.proxy = proxy;
    }

    protected byte[] makeProtobufRequestBytes() {
        return getProtoBufferRequest();
    }

    protected InputStream sendRequest(HttpURLConnection httpConnection) throws AMapException {
        InputStream in;
        try {
            in = httpConnection.getInputStream();
            // A two-byte pushback buffer lets the header be peeked and then restored, so the
            // caller still sees the whole body.
            PushbackInputStream datain = new PushbackInputStream(in, 2);
            byte[] header = new byte[2];
            datain.read(header);
            datain.unread(header);
            // gzip magic bytes 0x1f 0x8b
            if (header[0] == 31 && header[1] == -117) {
                return new GZIPInputStream(datain);
            }
            // Plain bodies are returned with the peeked bytes pushed back.
            return datain;
        } catch (ProtocolException e) {
            throw new AMapException("协议解析错误 - ProtocolException");
        } catch (UnknownHostException e) {
            throw new AMapException("未知主机 - UnKnowHostException");
        } catch (UnknownServiceException e) {
            throw new AMapException("服务器连接失败 - UnknownServiceException");
        } catch (IOException e) {
            throw new AMapException("IO 操作异常 - IOException");
        }
    }

    /**
     * Setting a non-null task enables GetData.
     */
    public void setTask(Object task) {
        this.task = task;
    }

    /**
     * Null, empty, "[]" or unparseable text gives 0.0f; e.g. "3.5" gives 3.5f and "abc" gives 0.
     */
    protected float str2float(String str) {
        if (str == null || str.equals("") || str.equals("[]")) {
            return 0.0f;
        }
        try {
            return Float.parseFloat(str);
        } catch (NumberFormatException e) {
            return 0.0f;
        }
    }

    /**
     * Same fallback as str2float; "12.0" gives 0 because parseInt rejects a decimal point.
     */
    protected int str2int(String str) {
        if (str == null || str.equals("") || str.equals("[]")) {
            return 0;
        }
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    protected long str2long(String str) {
        if (str == null || str.equals("") || str.equals("[]")) {
            return 0;
        }
        try {
            return Long.parseLong(str);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Only exactly "1" is true; "true", "2" and everything else give false.
     */
    protected boolean str2boolean(String str) {
        if (str == null || str.equals("") || str.equals("[]") || str.equals("0")) {
            return false;
        }
        if (str.equals("1")) {
            return true;
        }
        return false;
    }

    protected String getJsonString(JSONObject data, String key) throws JSONException {
        // A missing key or the value "[]" yields an empty string.
        if (data.has(key) && !data.getString(key).equals("[]")) {
            return data.getString(key);
        }
        return "";
    }

    protected boolean isNullString(String str) {
        if (str == null || str.equals("")) {
            return true;
        }
        return false;
    }

    /**
     * Unlike isNullString, this also treats "0" as empty.
     */
    protected boolean isNull(String str) {
        if (str == null || str.equals("") || str.equals("0")) {
            return true;
        }
        return false;
    }

    /**
     * Form-style UTF-8 encoding, so "a b" becomes "a+b"; an unsupported charset falls back to an
     * empty string.
     */
    protected String strEncoder(String str) {
        String strencode = "";
        try {
            return URLEncoder.encode(str, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return strencode;
        }
    }
}
