package com.callevex.torvaren.screendesing.frag;

/**
 * One spinner entry; its text is "hello".
 */
public class Item {

	private String hello;

	public Item() {
	}

	public String getHello() {
		return hello;
	}

	public void setHello(String hello) {
		this.hello = hello;
	}
}
