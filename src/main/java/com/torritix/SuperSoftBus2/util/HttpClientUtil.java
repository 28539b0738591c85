/*
 * Sends HTTP GET requests, URL-encoded form posts and multipart file uploads, and returns the
 * response body as a string, or null on failure. GET and form post use a new Apache
 * DefaultHttpClient for each attempt and try up to three times, pausing one second after an
 * exception. Uploads use HttpURLConnection in a single attempt. All methods are static and share
 * cookieStore and sessionId: a cookie-enabled form post refreshes both after a 200 reply, and
 * later posts and uploads send sessionId as the Cookie header, so calls carry a session only after
 * such a post has succeeded.
 */
package com.torritix.SuperSoftBus2.util;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

/**
 * 网络请求工具类
 */
public class HttpClientUtil {

    /**
     * Default charset for the one-argument httpGet; it is passed to InputStreamReader as a charset
     * name.
     */
    public static final String UTF_8 = "UTF-8";
    /** http连接超时 **/
    private static final int TIMEOUT_CONNECTION = 5000;
    /** Socket连接超时 **/
    private static final int TIMEOUT_SOCKET = 20000;
    /** 重连次数 **/
    private static final int RETRY_TIME = 3;

    /**
     * Adds each entry as "&name=value", with names and values used as given, and opens a query
     * with '?' if the URL has none; a null or empty map returns url unchanged.
     */
    protected static String appendQueryParams(String url, Map<String, String> queryParams) {
        if (queryParams == null || queryParams.size() == 0) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        if (sb.indexOf("?") < 0)
            sb.append('?');

        for (String name : queryParams.keySet()) {
            sb.append('&').append(name).append('=').append(String.valueOf(queryParams.get(name)));
        }
        // The replace drops the '&' that directly follows '?': "a" with {k=v} builds "a?&k=v" and
        // returns "a?k=v", while "a?x=1" gives "a?x=1&k=v".
        return sb.toString().replace("?&", "?");
    }

    /**
     * http get请求，默认UTF-8编码
     */
    public static String httpGet(String url) {
        return httpGet(url, UTF_8);
    }

    /**
     * Http Get请求，获得返回数据
     */
    public static String httpGet(String url, String charset) {
        HttpGet request = null;
        InputStream is = null;
        String rspStr = "";

        // Only an exception leads to another of the RETRY_TIME (3) attempts, because both the 200
        // path and the non-200 path return from inside the try.
        for (int i = 0; i < RETRY_TIME; i++) {
            try {
                request = new HttpGet(url);
                HttpResponse rsp = null;
                BasicHttpParams httpParams = new BasicHttpParams();
                HttpConnectionParams
                        .setConnectionTimeout(httpParams, TIMEOUT_CONNECTION);
                HttpConnectionParams.setSoTimeout(httpParams, TIMEOUT_SOCKET);
                // Each attempt builds its own client with a 5 s connect timeout and a 20 s read
                // timeout, and no cookie state is shared with the post methods.
                HttpClient client = new DefaultHttpClient(httpParams);
                rsp = client.execute(request);

                int statusCode = rsp.getStatusLine().getStatusCode();

                if (statusCode == HttpStatus.SC_OK) {
                    HttpEntity rspEntity = rsp.getEntity();
                    is = rspEntity.getContent();
                    BufferedReader br = new BufferedReader(
                            new InputStreamReader(is, charset));
                    String rspline = "";
                    rspStr = "";
                    // readLine drops line terminators, so lines are joined with nothing between
                    // them: a body "a\nb" comes back as "ab".
                    while ((rspline = br.readLine()) != null) {
                        rspStr += rspline;
                    }
                    is.close();
                    return rspStr;
                }
                // Any status other than 200 returns null at once, with no retry.
                return null;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // finally runs on every exit, including the returns above, so abort is called only
                // after the body has already been read into rspStr.
                if (request !=  null)
                    request.abort();
            }
            // Sleeps one second between attempts but not after the last, so a call whose attempts
            // all throw waits about 2 s beyond the attempts themselves.
            if (RETRY_TIME > 1 && i < RETRY_TIME - 1) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }// 重连需要时间等待
            }
        }
        // Reached only when all three attempts threw.
        return null;
    }

    /**
     * Http Get请求，获得返回数据
     *
     * @param queryParams get请求参数
     */
    public static String httpGet(String url, Map<String, String> queryParams, String charset) {
        HttpGet request = null;
        InputStream is = null;
        String rspStr = "";

        for (int i = 0; i < RETRY_TIME; i++) {
            try {
                // Follows the same attempt and retry flow as the two-argument httpGet, with
                // queryParams added to the URL through appendQueryParams before the request is
                // built.
                url = appendQueryParams(url, queryParams);
                request = new HttpGet(url);
                HttpResponse rsp = null;
                BasicHttpParams httpParams = new BasicHttpParams();
                HttpConnectionParams
                        .setConnectionTimeout(httpParams, TIMEOUT_CONNECTION);
                HttpConnectionParams.setSoTimeout(httpParams, TIMEOUT_SOCKET);
                HttpClient client = new DefaultHttpClient(httpParams);
                rsp = client.execute(request);
                int statusCode = rsp.getStatusLine().getStatusCode();

                if (statusCode == HttpStatus.SC_OK) {
                    HttpEntity rspEntity = rsp.getEntity();
                    is = rspEntity.getContent();
                    BufferedReader br = new BufferedReader(
                            new InputStreamReader(is, charset));
                    String rspline = "";
                    rspStr = "";
                    while ((rspline = br.readLine()) != null) {
                        rspStr += rspline;
                    }
                    is.close();
                    return rspStr; // 请求正常则退出
                }
                // A non-200 status returns null without retry.
                return null;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (request !=  null)
                    request.abort();
            }
            if (RETRY_TIME > 1 && i < RETRY_TIME - 1) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }// 重连需要时间等待
            }
        }

        return null;
    }

    /**
     * Post请求（无表单参数），获取返回数据
     */
    public static String httpPost(String url, String charset) {
        return httpPost(url, null, charset, false);
    }

    /**
     * Post表单数据，获取返回数据
     */
    public static String httpPost(String url, Map<String, String> formParams, String charset) {
        return httpPost(url, formParams, charset, false);
    }

    /**
     * Post表单数据，获取返回数据
     *
     * @param hasCookie 是否带cookie
     */
    public static String httpPost(String url, Map<String, String> formParams, String charset, boolean hasCookie) {
        HttpPost request = null;
        InputStream is = null;
        String rspStr = "";
        String key = null;
        String value = null;
        BasicHttpParams httpParams = null;
        DefaultHttpClient client = null;
        // Up to three attempts; only an exception leads to another attempt, because a non-200
        // status returns null directly.
        for (int i = 0; i < RETRY_TIME; i++) {
            try {
                // The "api" entry is appended to url to form the endpoint: url "host/" with api
                // "login" posts to "host/login". A map without "api" appends the text "null",
                // because get returns null. A null map posts to url unchanged.
                String edit_url = formParams != null ? url + formParams.get("api") : url;
                request = new HttpPost(edit_url);
                List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
                // 添加参数
                if (formParams != null && formParams.size() > 0) {
                    // Every entry, "api" included, also becomes a form field, in the map's
                    // iteration order.
                    for (Map.Entry<String, String> entry : formParams
                            .entrySet()) {
                        key = entry.getKey();
                        value = entry.getValue();
                        params.add(new BasicNameValuePair(key, value));
                    }
                }
                request.setHeader("Content-Type", "text/plain; charset=utf-8");
                // setHeader replaces the previous value, so form-urlencoded is the Content-Type
                // left on the request.
                request.setHeader("Content-Type", "application/x-www-form-urlencoded");
                // The stored session string is sent as the Cookie header whenever it is non-empty,
                // whatever hasCookie says.
                if (!TextUtils.isEmpty(sessionId)) {
                    request.setHeader("Cookie", sessionId.toString());
                }
                // Fields are percent-encoded in the given charset; an empty list still produces an
                // empty form body.
                request.setEntity(new UrlEncodedFormEntity(params, charset));
                HttpResponse rsp = null;
                httpParams = new BasicHttpParams();
                HttpConnectionParams.setConnectionTimeout(httpParams,
                        TIMEOUT_CONNECTION);
                // The read timeout here is also TIMEOUT_CONNECTION, 5 s, unlike the 20 s used by
                // the GET methods.
                HttpConnectionParams.setSoTimeout(httpParams,
                        TIMEOUT_CONNECTION);
                client = new DefaultHttpClient(httpParams);
                // With hasCookie set, the store kept from the last successful cookie post is
                // handed to the new client, so its cookies go out as well.
                if (hasCookie) {
                    if (cookieStore != null){
                        client.setCookieStore(cookieStore);
                    }
                }
                rsp = client.execute(request);
                int statusCode = rsp.getStatusLine().getStatusCode();
                LogUtil.i("SimpleHttpClient", "statusCode:" + statusCode);
                // A non-200 reply returns before the cookie block, so cookieStore and sessionId
                // keep their earlier values.
                if (statusCode != HttpStatus.SC_OK) {
                    LogUtil.i("SimpleHttpClient", "http post error code:"
                            + statusCode);
                    return null;
                }
                // Only after a 200 response, the client's store replaces the shared one. sessionId
                // is rebuilt from it: each cookie with a non-empty name and value as "name=value;".
                if (hasCookie) {
                    cookieStore = client.getCookieStore();
                    sessionId.setLength(0);
                    List<Cookie> cookies = cookieStore.getCookies();
                    for (Cookie cookie : cookies) {
                        String name = cookie.getName();
                        String value1 = cookie.getValue();
                        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(value1)){
                            continue;
                        }
                        // Example: cookies A=1 and B=2 give a sessionId of "A=1;B=2;", with the
                        // trailing ';' kept.
                        sessionId.append(name + "=");
                        sessionId.append(value1 + ";");
                    }
                }
                HttpEntity rspEntity = rsp.getEntity();
                is = rspEntity.getContent();
                // 获取结果字符串
                StringBuilder b = new StringBuilder();
                BufferedReader br = new BufferedReader(
                        new InputStreamReader(is, charset));
                // Lines are concatenated without separators, as in httpGet.
                String rspline = br.readLine();

                while (rspline != null) {
                    b.append(rspline);
                    rspline = br.readLine();
                }
                rspStr = b.toString();
                return rspStr; // 请求正常则退出

            } catch (Exception e) {
                Log.e("Corvin", "e = " + e.getMessage());
                // After an exception the loop sleeps 1 s and tries again. On the third failure it
                // prints the stack trace and falls through to return null.
                if (i < RETRY_TIME - 1) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ex) {
                    }
                } else {
                    e.printStackTrace();
                }
            } finally {
                // Runs after the body has been read, including on the return paths.
                if (request != null) {
                    request.abort();
                }
            }
        }

        return null;
    }

    /**
     * Post表单数据（带cookie），获取返回数据
     */
    public static String httpPostCookie(String url, Map<String, String> formParams, String charset) {
        return httpPost(url, formParams, charset, true);
    }

    /**
     * @Description: 上传blob文件
     * @param urlStr 请求路径
     * @param textMap 其他请求参数
     * @param filename 文件路径
     * @param blobfilename blob中文件名
     * @param fileType 文件类型（amr,jpg,png）
     */
    public static String httpPostFile(String urlStr, Map<String, String> textMap,
                                      String filename, String blobfilename, String fileType) {
        return httpPostFileCookie(urlStr, textMap, filename, blobfilename, fileType, false);
    }


    /**
     * Same upload with hasCookie set to true.
     */
    public static String httpPostFileCookie(String urlStr, Map<String, String> textMap,
                                            String filename, String blobfilename, String fileType) {
        return httpPostFileCookie(urlStr, textMap, filename, blobfilename, fileType, true);
    }
    /**
     * @param urlStr       请求路径
     * @param textMap      其他请求参数
     * @param filename     文件路径
     * @param blobfilename blob中文件名
     * @param fileType     文件类型（amr,jpg,png）
     * @param hasCookie    是否带cookie
     */
    public static String httpPostFileCookie(String urlStr, Map<String, String> textMap,
                                            String filename, String blobfilename, String fileType, boolean hasCookie) {
        String res = "";
        HttpURLConnection conn = null;
        // Each part opens with "--" plus this boundary, and the body ends with "--*****--". The
        // boundary text must not occur inside any part.
        String BOUNDARY = "*****";
        try {
            URL url = new URL(urlStr);
            LogUtil.i("SmmsClient", url.toString());
            conn = (HttpURLConnection) url.openConnection();
            if (hasCookie) {
                //使用缓存的cookie
                conn.setRequestProperty("Cookie", sessionId.toString());
            }
            // fileType goes only into this custom "datatype" request header, not into the
            // multipart body.
            conn.addRequestProperty("datatype", fileType);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + BOUNDARY);
            // A non-empty sessionId is sent with or without hasCookie.
            if (!TextUtils.isEmpty(sessionId)){
                conn.setRequestProperty("Cookie", sessionId.toString());
            }
            DataOutputStream ds = new DataOutputStream(conn.getOutputStream());
            StringBuilder strBuf = new StringBuilder();
            //写入文本参数
            if (textMap != null) {
                // Each text entry becomes one part: a boundary line, a Content-Disposition naming
                // the key, a blank line, then the value and CRLF. All text parts are written
                // together as a single UTF-8 block.
                for (Map.Entry<String, String> entry : textMap.entrySet()) {
                    strBuf.append("--" + BOUNDARY).append("\r\n");
                    strBuf.append("Content-Disposition: form-data; " + "name=\"" + entry.getKey() + "\"\r\n");
                    strBuf.append("\r\n").append(entry.getValue()).append("\r\n");
                }
                ds.write(strBuf.toString().getBytes("UTF-8"));
            }
            LogUtil.i("SmmsClient", "start write1");
            // writeBytes keeps only the low byte of each char, which is enough for the ASCII
            // boundary and CRLFs. The header carrying the file name is encoded as UTF-8 instead,
            // so non-ASCII names keep their bytes.
            ds.writeBytes("--" + BOUNDARY + "\r\n");
            // The file is always sent under the form field name "pic".
            ds.write(("Content-Disposition: form-data; name=\"" + "pic" + "\";"
                    + "filename=\"" + blobfilename + "\"\r\n").getBytes("UTF-8"));
            ds.writeBytes("\r\n");
            LogUtil.i("SmmsClient", "start write2");
            FileInputStream fin = new FileInputStream(filename);
            byte[] buffer = new byte[1024];
            int length = -1;
            LogUtil.i("SmmsClient", "start write3");
            // Copies the file into the request in 1 KB chunks; a missing file throws an
            // IOException that makes the method return null.
            while ((length = fin.read(buffer)) != -1) {
                ds.write(buffer, 0, length);
            }
            ds.writeBytes("\r\n");
            // The closing boundary has "--" after it and ends the multipart body.
            ds.writeBytes("--" + BOUNDARY + "--" + "\r\n");
            LogUtil.i("SmmsClient", "start write4");
            // 关闭流,清空文件输入流
            fin.close();
            // 刷新输出流
            ds.flush();

            // 获取响应
            LogUtil.i("SmmsClient", "start getRsp");
            // getInputStream completes the exchange. An IOException from here or any earlier step,
            // such as an unreachable host, returns null.
            InputStreamReader in = new InputStreamReader(conn.getInputStream(), "UTF-8");
            StringBuffer rspStrBuf = new StringBuffer();
            int ch;
            // Decoded as UTF-8, one char at a time.
            while ((ch = in.read()) != -1) {
                rspStrBuf.append((char) ch);
            }
            // The output stream is closed only after the whole response has been read.
            ds.close();
            res = rspStrBuf.toString();
        } catch (IOException e) {
            LogUtil.i("SmmsClient", "start write5");
            e.printStackTrace();
            return null;
        }
        return res;
    }

    /**
     * @Description: 上传blob文件
     * @param urlString 请求路径
     * @param fields 其他请求参数
     * @param hasCookie 是否带cookie（登录token）
     * @param filename 文件路径
     * @param fileName blob中文件名
     */
    public static String uploadHeaderFile(String urlString,
                                          Map<String, String> fields, boolean hasCookie, String filename, String fileName){
        // Builds the same multipart body as httpPostFileCookie, except that the file part is named
        // "avatar" and no datatype header is sent.
        String result = "";
        HttpURLConnection conn = null;
        String BOUNDARY = "*****";
        try {
            URL url = new URL(urlString);
            LogUtil.i("SmmsClient", url.toString());
            conn = (HttpURLConnection) url.openConnection();
            // With hasCookie set, sessionId is sent even when empty; the check below also sends it
            // whenever it is non-empty.
            if (hasCookie) {
                //使用缓存的cookie
                conn.setRequestProperty("Cookie", sessionId.toString());
            }
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            // A non-empty sessionId is sent with or without hasCookie.
            if (!TextUtils.isEmpty(sessionId)){
                conn.setRequestProperty("Cookie", sessionId.toString());
            }
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            //设置multipart边界
            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + BOUNDARY);
            DataOutputStream ds = new DataOutputStream(conn.getOutputStream());

            StringBuilder strBuf = new StringBuilder();
            //写入文本参数
            if (fields != null) {
                for (Map.Entry<String, String> entry : fields.entrySet()) {
                    strBuf.append("--" + BOUNDARY).append("\r\n");
                    strBuf.append("Content-Disposition: form-data; " + "name=\"" + entry.getKey() + "\"\r\n");
                    strBuf.append("\r\n").append(entry.getValue()).append("\r\n");
                }
                ds.write(strBuf.toString().getBytes("UTF-8"));
            }
            LogUtil.i("SmmsClient", "start write1");
            ds.writeBytes("--" + BOUNDARY + "\r\n");
            // The uploaded file appears under the field name "avatar", and fileName is only the
            // name reported in the part, not the path that is read.
            ds.write(("Content-Disposition: form-data; name=\"" + "avatar" + "\";"
                    + "filename=\"" + fileName + "\"\r\n").getBytes("UTF-8"));
            ds.writeBytes("\r\n");
            LogUtil.i("SmmsClient", "start write2");
            FileInputStream fin = new FileInputStream(filename);
            byte[] buffer = new byte[1024];
            int length = -1;
            LogUtil.i("SmmsClient", "start write3");
            while ((length = fin.read(buffer)) != -1) {
                ds.write(buffer, 0, length);
            }
            ds.writeBytes("\r\n");
            ds.writeBytes("--" + BOUNDARY + "--" + "\r\n");
            LogUtil.i("SmmsClient", "start write4");
            // 关闭流,清空文件输入流
            fin.close();
            // 刷新输出流
            ds.flush();

            // 获取响应
            LogUtil.i("SmmsClient", "start getRsp");
            InputStreamReader in = new InputStreamReader(conn.getInputStream(), "UTF-8");
            StringBuffer rspStrBuf = new StringBuffer();
            int ch;
            // Decoded as UTF-8 one char at a time, with no trimming.
            while ((ch = in.read()) != -1) {
                rspStrBuf.append((char) ch);
            }
            ds.close();
            result = rspStrBuf.toString();
        } catch (IOException e) {
            LogUtil.i("SmmsClient", "start write5");
            e.printStackTrace();
            // Any IOException, including a missing file, gives null instead of the empty initial
            // result.
            return null;
        }
        return result;
    }

    /**
     * Null until the first cookie-enabled httpPost that gets a 200. After that it holds that
     * client's store and is attached to every later cookie-enabled client.
     */
    private static CookieStore cookieStore = null;

    /** 排序名称 */
    public static final String ASC = "ascend";
    /** 降序名称 */
    public static final String DESC = "descend";
    /** 编码 */
    public static final String GB2312 = "GB2312";

    /**
     * Shared by all calls. It is rebuilt by cookie-enabled httpPost and sent as the Cookie value
     * by every post and upload here.
     */
    private static StringBuffer sessionId = new StringBuffer();

}
