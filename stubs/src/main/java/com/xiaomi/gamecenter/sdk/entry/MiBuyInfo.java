package com.xiaomi.gamecenter.sdk.entry;

/** Stand-in for Xiaomi's purchase order. */
public class MiBuyInfo {

	private String productCode;
	private int count;
	private String cpOrderId;

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setCpOrderId(String cpOrderId) {
		this.cpOrderId = cpOrderId;
	}
}
