/*
 * Builds a multipart/form-data request by hand and posts it: text fields first, then each file
 * streamed in 8 KB chunks. Each part is opened by the boundary line, and the body is closed by the
 * boundary followed by two dashes.
 */
package com.pelrero.tumblr.android.util;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class HttpUtils {

	/**
	 * Computed once when the class loads, so every request from this process shares one boundary.
	 */
	private static final String BOUNDARY = "----sharekit" + Long.toHexString(System.nanoTime());

	/**
	 * Sends the fields and files as one multipart POST; true when the server answers 2xx.
	 */
	public static boolean post(String url, Map<String, String> fields, Map<String, File> files)
			throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
		DataOutputStream out = new DataOutputStream(conn.getOutputStream());
		// A null fields or files map throws NullPointerException here; empty maps send only the
		// closing boundary.
		for (Map.Entry<String, String> field : fields.entrySet()) {
			out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + field.getKey()
					+ "\"\r\n\r\n" + field.getValue() + "\r\n").getBytes("UTF-8"));
		}
		for (Map.Entry<String, File> file : files.entrySet()) {
			out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + file.getKey()
					+ "\"; filename=\"" + file.getValue().getName()
					+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
			FileInputStream in = new FileInputStream(file.getValue());
			byte[] buffer = new byte[8192];
			// read returns -1 at end of file, which ends the copy.
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			in.close();
			out.write("\r\n".getBytes("UTF-8"));
		}
		out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
		out.close();
		int code = conn.getResponseCode();
		conn.disconnect();
		// Integer division keeps the status class: 201 gives 2 and true, 302 gives 3 and false; a
		// failed connection throws IOException instead.
		return code / 100 == 2;
	}
}
