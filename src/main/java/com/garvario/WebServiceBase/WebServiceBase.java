package com.garvario.WebServiceBase;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Posts a service method's parameters to the web service and hands back the JSON reply.
 * The service url is the system property "service.url", by default the stand-in on this machine.
 */
public class WebServiceBase {

	public static final String DEFAULT_URL = "http://127.0.0.1:8090/";

	public static String getServiceUrl() {
		return System.getProperty("service.url", DEFAULT_URL);
	}

	/**
	 * POSTs the params, form-encoded in UTF-8, to the service url followed by method. Returns the
	 * reply body, or "" when the service cannot be reached.
	 */
	public String GetData(String method, List<WebParam> params) {
		try {
			StringBuilder body = new StringBuilder();
			for (WebParam param : params) {
				if (body.length() > 0) {
					body.append('&');
				}
				body.append(URLEncoder.encode(param.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(getServiceUrl() + method).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; in != null && (n = in.read(buf)) > 0;) {
				reply.write(buf, 0, n);
			}
			conn.disconnect();
			return reply.toString("UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	/** One named parameter of a service call. */
	public static class WebParam {
		private String name;
		private String value;

		public WebParam(String name, String value) {
			this.name = name;
			this.value = value;
		}

		public String getName() {
			return name;
		}

		public String getValue() {
			return value;
		}
	}
}
