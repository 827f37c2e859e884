package com.calvator.xxt.response.xxt;

/**
 * Http方式Get/ConentPage,获取内容页面 （自定义子集的接口名称）
 * 
 */
public class GetContentResponse extends BaseResponse {

}
