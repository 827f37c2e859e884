/*
 * Defines how requests are run: each execute call sends a request and returns the response type
 * tied to the request's type parameter, or throws ApiException. Overloads cover a plain request,
 * one with a session string, and an MTopRequest.
 */
package com.calvator.xxt.top;

import com.calvator.xxt.request.top.MTopRequest;
import com.calvator.xxt.request.top.TaobaoRequest;
import com.calvator.xxt.response.top.TaobaoResponse;

/**
 * 淘宝TOP请求客户端接口
 *
 */
public interface TaobaoClient{
    
    public  <T extends TaobaoResponse> T execute(TaobaoRequest<T>  request) throws ApiException;

    public  <T extends TaobaoResponse> T execute(TaobaoRequest<T>  request, String session) throws ApiException;
    
    public  <T extends TaobaoResponse> T execute(MTopRequest<T>  request) throws ApiException;
}
