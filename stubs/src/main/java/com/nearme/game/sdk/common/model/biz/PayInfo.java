package com.nearme.game.sdk.common.model.biz;

/** Stand-in for Oppo's order: order id, attach text and amount in fen. */
public class PayInfo {

	private final String order;
	private final String attach;
	private final int amount;
	private String productDesc;
	private String productName;
	private String callbackUrl;

	public PayInfo(String order, String attach, int amount) {
		this.order = order;
		this.attach = attach;
		this.amount = amount;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setCallbackUrl(String callbackUrl) {
		this.callbackUrl = callbackUrl;
	}
}
