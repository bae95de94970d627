/*
 * Sends one HTTP request per call on a new thread. doRequest builds the URL from the server_url
 * string plus the endpoint name. It form-encodes params and sends them either as the query string
 * or, for POST, as the body, then reads the reply. Every outcome, success, HTTP error or I/O
 * exception, reaches the callback through a Handler on the main looper, so callbacks may update
 * views. params must not be null, because encode iterates over it.
 */
package com.mimevo.aladdinstore.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mimevo.aladdinstore.R;
import com.mimevo.aladdinstore.interfaces.ApiCallResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Sends a request to the store server (server_url + endpoint) off the main thread and hands the
 * reply text to the callback on the main thread.
 */
public class ConnectionManager {

    public static void doRequest(Context context, final String httpMethod, String endpointName,
                                 final Map<String, String> params, final ApiCallResponse callback) {
        final String address = context.getString(R.string.server_url) + endpointName;
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String query = encode(params);
                    boolean post = "POST".equals(httpMethod);
                    // POST requests and requests without params use the bare address. For example,
                    // a GET with the single param id=5 requests address?id=5.
                    URL url = new URL((post || query.isEmpty()) ? address : address + "?" + query);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod(httpMethod);
                    if (post) {
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                        OutputStream out = connection.getOutputStream();
                        out.write(query.getBytes("UTF-8"));
                        out.close();
                    }
                    // Reading the response code completes the request. It is read before the body
                    // so that only successful replies are read as text.
                    final int code = connection.getResponseCode();
                    final String message = connection.getResponseMessage();
                    // Only 2xx codes are read. For example, for 404, code/100 is 4, body stays
                    // null, and the callback gets onFailure with "404 " followed by the server's
                    // reason text.
                    final String body = code / 100 == 2 ? read(connection.getInputStream()) : null;
                    connection.disconnect();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A 2xx reply with an empty body still counts as success, because body
                            // is then "" rather than null.
                            if (body != null) {
                                callback.onSuccess(body, message);
                            } else {
                                callback.onFailure(code + " " + message);
                            }
                        }
                    });
                } catch (final IOException e) {
                    // Connection and read failures reach onFailure as the exception's toString
                    // text, without an HTTP code.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(e.toString());
                        }
                    });
                }
            }
        }).start();
    }

    private static String encode(Map<String, String> params) throws IOException {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // The separator is written before every pair except the first; for example, {a=1, b=2}
            // gives a=1&b=2, in the map's own iteration order.
            if (text.length() > 0) {
                text.append('&');
            }
            // Keys and values are encoded separately, so an '&' or '=' inside a value cannot split
            // a pair; for example, "a b" becomes a+b.
            text.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(param.getValue(), "UTF-8"));
        }
        return text.toString();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Copies in blocks of up to 4096 bytes until read returns -1 at the end of the stream.
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        // The body is decoded as UTF-8 regardless of any charset the server declares.
        return bytes.toString("UTF-8");
    }
}
