package dev;

import dev.util.StreamUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The status of a service, fetched from its status URL: the service is available when the URL
 * answers with a 2xx code; the message is the text of the answer.
 */
public class ServiceStatus {
    protected URL url;
    protected boolean available;
    protected int code;
    protected String message;

    public ServiceStatus(URL url) {
        this.url = url;
    }

    public void fetch() throws IOException {
        HttpURLConnection connection = (HttpURLConnection)url.openConnection();
        try {
            // If the connection fails, the fields keep the values of the previous fetch.
            code = connection.getResponseCode();
            // Only a 2xx code counts as available.
            available = code >= 200 && code < 300;
            // A non-2xx answer carries its body on the error stream. When there is no body, the
            // status line's message is used instead.
            InputStream in = available ? connection.getInputStream() : connection.getErrorStream();
            if (in == null) {
                message = connection.getResponseMessage();
            } else {
                try {
                    message = new String(StreamUtil.readAll(in), "UTF-8").trim();
                } finally {
                    in.close();
                }
            }
        } finally {
            // The connection is released in every case, including a failed read.
            connection.disconnect();
        }
    }

    public boolean isAvailable() {
        return available;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
