// Stand-in for libGDX (the real one needs OpenGL): see README. Written from this project's callers.
package com.badlogic.gdx;

import com.badlogic.gdx.net.HttpStatus;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends each request with HttpURLConnection on a background thread and calls the listener from
 * there, as the Android backend does, with no timeouts. The JVM's http.proxyHost/http.proxyPort
 * settings apply.
 */
public class Net {

    public static class HttpRequest {
        final String method;
        String url;
        String content;

        public HttpRequest(String httpMethod) {
            method = httpMethod;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    public interface HttpResponse {
        String getResultAsString();

        HttpStatus getStatus();
    }

    public interface HttpResponseListener {
        void handleHttpResponse(HttpResponse httpResponse);

        void failed(Throwable t);
    }

    public void sendHttpRequest(final HttpRequest request, final HttpResponseListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final int status;
                final String body;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(encodeUrl(request.url)).openConnection();
                    connection.setRequestMethod(request.method);
                    // Content goes in the body for every method, and Java's HttpURLConnection
                    // sends a GET with output as a POST; libGDX instead appends the content of a
                    // GET or HEAD request to the URL as its query string.
                    if (request.content != null) {
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        try (OutputStream out = connection.getOutputStream()) {
                            out.write(request.content.getBytes(StandardCharsets.UTF_8));
                        }
                    }
                    status = connection.getResponseCode();
                    InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    if (in != null) {
                        byte[] buffer = new byte[4096];
                        for (int n; (n = in.read(buffer)) != -1; ) bytes.write(buffer, 0, n);
                        in.close();
                    }
                    body = bytes.toString("UTF-8");
                } catch (Throwable t) {
                    listener.failed(t);
                    return;
                }
                listener.handleHttpResponse(new HttpResponse() {
                    @Override
                    public String getResultAsString() {
                        return body;
                    }

                    @Override
                    public HttpStatus getStatus() {
                        return new HttpStatus(status);
                    }
                });
            }
        }, "Net").start();
    }

    /**
     * The URL as Android's HTTP stack sends it: what a URL can't hold (space and control
     * characters, non-ASCII, quotes, < >) percent-encoded as UTF-8, and nothing else changed.
     */
    static String encodeUrl(String url) {
        StringBuilder encoded = new StringBuilder();
        for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
            int c = b & 0xff;
            if (c <= ' ' || c >= 0x7f || "\"'<>".indexOf(c) >= 0) encoded.append(String.format("%%%02X", c));
            else encoded.append((char) c);
        }
        return encoded.toString();
    }
}
