/*
 * Holds seven string values, each with a getter and setter that only read or assign it. There is
 * no validation or derived state, so every field stays null until its setter runs.
 */
package com.calvator.xxt.model.top;

public class MtopData extends BaseObject {

	private static final long serialVersionUID = -4002472975421610260L;
	private String			key;

	private	String			url;

	private	String			topsession;

	private String 			 sid;

	private String nick;
	private String ecode;
	
	private String 			token;

	public String getKey() {
		return key;
	}

	public String getUrl() {
		return url;
	}

	public String getTopsession() {
		return topsession;
	}

	public String getSid() {
		return sid;
	}

	public String getNick() {
		return nick;
	}

	public String getEcode() {
		return ecode;
	}

	public String getToken() {
		return token;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setTopsession(String topsession) {
		this.topsession = topsession;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public void setEcode(String ecode) {
		this.ecode = ecode;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
