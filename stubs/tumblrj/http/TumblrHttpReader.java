/*
 * Stand-in for the tumblrj library's TumblrHttpReader, written for this project from its callers
 * (not tumblrj's code): posts a form to the write address that its properties name.
 */
package tumblrj.http;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Scanner;

import tumblrj.util.TumblrJProperties;

public class TumblrHttpReader {

    private TumblrJProperties properties;
    private TumblrConnectionOptions options;

    public void setProperties(TumblrJProperties properties) {
        this.properties = properties;
    }

    public void setTumblrConnectionOptions(TumblrConnectionOptions options) {
        this.options = options;
    }

    /** Posts the parameters, with the options' name as generator; returns the answer, throws unless 2xx. */
    public String post(Map<String, String> params) throws IOException {
        params.put("generator", options.getName());
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(param.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(properties.getWriteUrl()).openConnection();
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream out = conn.getOutputStream();
        out.write(form.toString().getBytes("UTF-8"));
        out.close();
        int code = conn.getResponseCode();
        if (code / 100 != 2) {
            throw new IOException("Tumblr answered " + code);
        }
        Scanner answer = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A");
        return answer.hasNext() ? answer.next() : "";
    }
}
