/*
 * Turns a reply string into a response object. The text is read as JSON, error replies in two
 * shapes become ApiException, and otherwise the map under rootKey is handed to the response's init
 * along with its class. After that, the raw text is kept in body.
 */
package com.calvator.xxt.top;

import com.calvator.xxt.parser.ExceptionErrorListener;
import com.calvator.xxt.parser.JSONValidatingReader;
import com.calvator.xxt.parser.ModelObj;
import com.calvator.xxt.response.top.TaobaoResponse;

import java.util.Map;

/**
 * Reads a reply of the open API, whose value stands under rootKey (null: the whole reply), into
 * clazz. An error reply becomes an ApiException with its code and message.
 */
public class ObjectJsonParser<T extends TaobaoResponse> implements TaobaoParser<T> {

	private final Class<T> clazz;

	private final String rootKey;

	public ObjectJsonParser(Class<T> clazz, String rootKey) {
		this.clazz = clazz;
		this.rootKey = rootKey;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public T parse(String rsp) throws ApiException {
		Object json = new JSONValidatingReader(new ExceptionErrorListener()).read(rsp);
		if (!(json instanceof Map)) {
			throw new ApiException("Json解析失败");
		}
		Map<?, ?> root = (Map<?, ?>) json;
		Object error = root.get("error_response");
		// Open API errors come wrapped under error_response. A missing code or msg becomes the
		// text "null" through String.valueOf.
		if (error instanceof Map) {
			Map<?, ?> e = (Map<?, ?>) error;
			throw new ApiException(String.valueOf(e.get("code")), String.valueOf(e.get("msg")));
		}
		// Authorization replies report failure with top-level error and error_description keys
		// instead.
		if (root.get("error") != null) {
			throw new ApiException(String.valueOf(root.get("error")), String.valueOf(root.get("error_description")));
		}
		Object value = rootKey == null ? root : root.get(rootKey);
		if (!(value instanceof Map)) {
			throw new ApiException("回复中没有" + rootKey);
		}
		// An ApiException from init passes through with its code and message intact. Any other
		// failure, such as a class without an accessible no-argument constructor, is wrapped.
		try {
			T rs = clazz.newInstance();
			rs.init((Map) value, (Class<ModelObj>) (Class) clazz);
			rs.setBody(rsp);
			return rs;
		} catch (ApiException e) {
			throw e;
		} catch (Exception e) {
			throw new ApiException(e);
		}
	}

	public Class<T> getResponseClass() {
		return clazz;
	}
}
