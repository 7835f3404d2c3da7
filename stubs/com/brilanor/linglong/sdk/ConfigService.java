// Stand-in for the maker's config service (not to be had): fetch sends the request as an HTTP GET
// to the address in the system property "linglong.config.url" and answers on the main thread with
// the body, or with an error code and message on failure or when no address is set.
package com.brilanor.linglong.sdk;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ConfigService {
    public static final String URL_PROPERTY = "linglong.config.url";

    public static void fetch(ConfigRequest request, ConfigCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        String address = System.getProperty(URL_PROPERTY);
        if (address == null || address.isEmpty()) {
            main.post(() -> callback.onError(-1, "no " + URL_PROPERTY + " set"));
            return;
        }
        new Thread(() -> {
            try {
                String url = Uri.parse(address).buildUpon()
                        .appendQueryParameter("appId", request.appId)
                        .appendQueryParameter("channel", request.channel)
                        .appendQueryParameter("type", String.valueOf(request.type))
                        .appendQueryParameter("count", String.valueOf(request.count))
                        .build().toString();
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                int code = connection.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK) {
                    main.post(() -> callback.onError(code, "HTTP " + code));
                    return;
                }
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        body.write(buffer, 0, n);
                    }
                }
                String response = body.toString("UTF-8");
                main.post(() -> callback.onResponse(response));
            } catch (Exception ex) {
                main.post(() -> callback.onError(-2, String.valueOf(ex)));
            }
        }).start();
    }
}
