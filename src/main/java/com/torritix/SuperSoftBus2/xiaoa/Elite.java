/*
 * Checks user credentials against two remote services. checkOldUser posts the username, the
 * password and a fixed version number as a UTF-8 form to a login endpoint, then turns the JSON
 * reply into a status string. userLogin sends a GET to the checkuser server named by CHECKUSER and
 * hands the raw response stream back to the caller, who must read and close it. The methods share
 * only that constant.
 */
package com.torritix.SuperSoftBus2.xiaoa;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONObject;

public class Elite
{
    // The checkuser server; runs point it at this machine with -Dxiaoa.checkuser=http://127.0.0.1:7090
    static final String CHECKUSER = System.getProperty("xiaoa.checkuser", "http://203.0.113.42");

    /**
     * Returns null when no response body was obtained. Otherwise it returns "1" when the JSON
     * resultcode is "0", and "-1" for any other reply or a read or parse failure.
     */
    public String checkOldUser(String user, String pwd)
    {
        HttpPost httpRequest = null;
        HttpResponse httpResponse = null;
        HttpEntity httpEntity = null;
        InputStream in = null;
        String result = null;

        HttpParams httpParameters = new BasicHttpParams();
        // Set the timeout in milliseconds until a connection is established.
        // The default value is zero, that means the timeout is not used.
        int timeoutConnection = 60 * 1000;
        HttpConnectionParams.setConnectionTimeout(httpParameters,
                timeoutConnection);
        // Set the default socket timeout (SO_TIMEOUT)
        // in milliseconds which is the timeout for waiting for data.
        int timeoutSocket = 60 * 1000;
        HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

        try
        {
            httpRequest = new HttpPost("https://login.example/iPhone/iPhone.do?function=login&lang=chi&uat=1");

            // Construct data
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("username", user));
            params.add(new BasicNameValuePair("password", pwd));
            // 应用版本号
            params.add(new BasicNameValuePair("versionno", "1.32"));
            // Encode the httprequest data to UTF-8 format
            UrlEncodedFormEntity urlEncodedFormEntity = new UrlEncodedFormEntity(
                    params, HTTP.UTF_8);
            httpRequest.setEntity(urlEncodedFormEntity);

            // A new client is built for each call and carries the 60-second connect and read
            // timeouts set above.
            HttpClient httpClient = new DefaultHttpClient(httpParameters);
            httpResponse = httpClient.execute(httpRequest);
            httpEntity = httpResponse.getEntity();
            in = httpEntity.getContent();
        } catch (IOException e)
        {
            // After a network failure, in stays null, so the method returns null rather than "-1".
            e.printStackTrace();
        }

        if (in != null)
        {
            // Failure is the default once a body exists; only a zero resultcode raises it to "1".
            result = "-1";
            try
            {
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(in, HTTP.UTF_8), 8);
                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null)
                {
                    sb.append(line + "\n");
                }
                in.close();

                String str = sb.toString();
                // A leading byte-order mark would stop JSONObject from parsing the text, so it is
                // stripped first.
                if (str != null && str.startsWith("\ufeff"))
                {
                    str = str.substring(1);
                }

                JSONObject jsonObjRecv = new JSONObject(str);

                Log.i("Rowan", "result = " + jsonObjRecv);
                // A missing resultcode becomes an empty string and therefore counts as a failed
                // check.
                String resultcode = jsonObjRecv.optString("resultcode", "");
                if (resultcode.equals("0"))
                {
                    // 登录成功
                    result = "1";
                }

            } catch (Exception e)
            {
                // Treated as a failed check
            } finally
            {
                try
                {
                    // The stream was already closed after a successful read. This second close
                    // covers the path where reading or parsing threw, and its IOException is
                    // ignored.
                    in.close();
                } catch (IOException e)
                {
                }
            }
        }

        return result;
    }

    /**
     * Both branches build the same URL, so authCode only has to be non-null; a null authCode
     * throws NullPointerException. Returns null if the URL is malformed or the connection fails.
     */
    public InputStream userLogin(String userName, String authCode)
    {
        String url;
        if (authCode.equals("cn"))
        {
            // The user name is percent-encoded so spaces or ampersands cannot break the query: "a
            // b&c" becomes "a+b%26c".
            url = CHECKUSER + "/web-a/interface/checkuser.php?os=android&lang=en&user="
                    + encodeQueryValue(userName);
        } else
        {
            url = CHECKUSER + "/web-a/interface/checkuser.php?os=android&lang=en&user="
                    + encodeQueryValue(userName);
        }
        Log.d("url", "request:" + url);

        URL postUrl = null;
        HttpURLConnection connection = null;
        InputStream in = null;
        try
        {
            postUrl = new URL(url);
        } catch (MalformedURLException e)
        {
            e.printStackTrace();
            Log.i("Rowan", "MalformedURLException :" + e.getMessage());
            return null;
        }
        try
        {
            connection = (HttpURLConnection) postUrl.openConnection();
            // getInputStream throws for HTTP error statuses, which leads to the IOException branch
            // and a null return.
            connection.connect();
            // 获取网页返回信息
            in = connection.getInputStream();
        } catch (IOException e)
        {

            e.printStackTrace();
            Log.i("Rowan", "IOException :" + e.getMessage());
        }
        return in;
    }

    private static String encodeQueryValue(String value)
    {
        try
        {
            // String.valueOf turns a null name into the text "null" instead of throwing.
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e)
        {
            // The Java platform guarantees UTF-8, so this branch marks a state that cannot occur.
            throw new IllegalStateException(e);
        }
    }
}
