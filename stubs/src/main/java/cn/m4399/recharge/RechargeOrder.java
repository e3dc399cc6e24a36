/*
 * Holds only the price and product name.
 */
package cn.m4399.recharge;

/** Stand-in for 4399's recharge order. */
public class RechargeOrder {

	private final String price;
	private final String productName;

	public RechargeOrder(String price, String productName) {
		this.price = price;
		this.productName = productName;
	}

	@Override
	public String toString() {
		return "RechargeOrder [price=" + price + ", productName=" + productName + "]";
	}
}
