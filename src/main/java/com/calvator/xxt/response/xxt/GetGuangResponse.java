package com.calvator.xxt.response.xxt;

/**
 * Http方式Get/Guang,获取滚屏信息（自定义子集的接口名称）
 * 
 */
public class GetGuangResponse extends BaseResponse {
	
}
