/*
 * Sends HTTP requests to the shop server and to the Taobao gateway, then turns their JSON replies
 * into response objects. The shop server base URL comes from the system property xxt.server and
 * the gateway from top.server. Both are read on every call, so a changed property applies to the
 * next request. All three execute overloads go through send, which builds a URL-encoded query,
 * issues a GET or a POST and returns the body text even for error statuses. JsonConverter or
 * ObjectJsonParser then parses that text, and any failure inside send reaches the caller as
 * ApiException.
 */
package com.calvator.xxt;

import com.calvator.xxt.parser.Converter;
import com.calvator.xxt.parser.JsonConverter;
import com.calvator.xxt.request.top.MTopRequest;
import com.calvator.xxt.request.top.TaobaoRequest;
import com.calvator.xxt.request.xxt.BaseRequest;
import com.calvator.xxt.response.top.TaobaoResponse;
import com.calvator.xxt.response.xxt.BaseResponse;
import com.calvator.xxt.top.ApiException;
import com.calvator.xxt.top.ObjectJsonParser;
import com.calvator.xxt.top.TaobaoClient;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 调用自有服务器与淘宝开放接口。两个服务器的地址取自系统属性xxt.server与top.server。
 */
public class Client implements TaobaoClient {

	private static String serverUrl() {
		return System.getProperty("xxt.server", "http://www.shopapp.example/xxt/");
	}

	private static String topUrl() {
		return System.getProperty("top.server", "http://gw.api.taobao.com");
	}

	private final Converter converter = new JsonConverter();

	public <T extends BaseResponse> T execute(BaseRequest<T> request) throws ApiException {
		// The request's method string is appended straight to the base URL, so it acts as a
		// relative path. The raw body is also stored on the response through setBody.
		String body = send(serverUrl() + request.getMethod(), request.getParams(), request.isPost());
		T rs = converter.toResponse(body, request.getResponseClass());
		rs.setBody(body);
		return rs;
	}

	public <T extends TaobaoResponse> T execute(TaobaoRequest<T> request) throws ApiException {
		return execute(request, null);
	}

	/**
	 * The fixed gateway parameters are added to a copy of the request's text parameters, so the
	 * request's own map is not changed. A null session is dropped in send, so the one-argument
	 * overload sends no session parameter at all.
	 */
	public <T extends TaobaoResponse> T execute(TaobaoRequest<T> request, String session) throws ApiException {
		Map<String, Object> params = new HashMap<String, Object>(request.getTextParams());
		params.put("method", request.getApiMethodName());
		params.put("format", "json");
		params.put("v", "2.0");
		params.put("session", session);
		// taobao.items.get -> items_get_response
		String rootKey = request.getApiMethodName().replaceFirst("^taobao\\.", "").replace('.', '_') + "_response";
		// Gateway calls always use GET on /router/rest, with every parameter in the query string.
		return new ObjectJsonParser<T>(request.getResponseClass(), rootKey).parse(send(topUrl() + "/router/rest", params, false));
	}

	public <T extends TaobaoResponse> T execute(MTopRequest<T> request) throws ApiException {
		// For MTop the API method name is used as a path on the gateway host, the parameters are
		// always posted, and the parser gets no root key.
		String body = send(topUrl() + request.getApiMethodName(), request.getTextParams(), true);
		return new ObjectJsonParser<T>(request.getResponseClass(), null).parse(body);
	}

	private String send(String url, Map<String, Object> params, boolean post) throws ApiException {
		try {
			StringBuilder query = new StringBuilder();
			for (Map.Entry<String, Object> param : params.entrySet()) {
				// Entries with a null value are left out of the query entirely rather than sent as
				// an empty value.
				if (param.getValue() != null) {
					query.append(query.length() == 0 ? "" : "&").append(param.getKey()).append('=')
							.append(URLEncoder.encode(param.getValue().toString(), "UTF-8"));
				}
			}
			// For a POST, or when no parameter survived, the URL is used unchanged; otherwise the
			// query follows a "?".
			HttpURLConnection conn = (HttpURLConnection) new URL(post || query.length() == 0 ? url : url + "?" + query).openConnection();
			// Connect timeout is 15 seconds and read timeout is 30 seconds.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			if (post) {
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(query.toString().getBytes("UTF-8"));
				out.close();
			}
			// A status of 400 or above reads the error stream, so the server's error body reaches
			// the parser instead of an IOException. getErrorStream may return null, and the loop
			// and the close below allow for that.
			InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; in != null && (n = in.read(buf)) != -1;) {
				bytes.write(buf, 0, n);
			}
			if (in != null) {
				in.close();
			}
			conn.disconnect();
			// Decoding happens only after every byte is collected, so a multibyte UTF-8 character
			// split across two 4096-byte reads still decodes correctly.
			return bytes.toString("UTF-8");
		} catch (Exception e) {
			// Every failure, including a bad URL, a timeout or an encoding error, is wrapped into
			// ApiException.
			throw new ApiException(e);
		}
	}
}
