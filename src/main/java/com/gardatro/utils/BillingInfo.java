package com.gardatro.utils;

import com.gardatro.api.LYDKApplication;
import com.gardatro.common.sdk.Base62Util;
import com.gardatro.common.sdk.DateUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Billing data for one item, filled by Contants.getBillingInfo. Every field is a String copied as
 * read from the client config, including the price.
 */
public class BillingInfo implements Serializable {

	/**
	 * Fixed so serialized instances keep matching this class. Change it only when old serialized
	 * data should be rejected.
	 */
	private static final long serialVersionUID = 8178804958960757286L;

	private String appid;
	private String appkey;
	private String channelId;
	private String itemId;
	private String itemName;
	private String itemDes;
	private String itemPrice;
	private String itemSn;
    private String reportId;
    private String itemMethod;
    private String itemExt;
    private String itemSafeLevel;
    
    /**
     * Joins the device imsi and the current time as twelve digits (yyMMddHHmmss), reads the result
     * as one decimal number and encodes it with Base62Util. A 15-digit imsi gives a 27-digit
     * number. imsi must hold digits only: a null imsi becomes "null" in the concatenation, and any
     * non-digit makes the BigDecimal constructor throw NumberFormatException.
     */
    public static String getMExData(){
    	BigDecimal value = new BigDecimal(LYDKApplication.imsi+DateUtils.format(new Date(), "yyMMddHHmmss"));
    	return Base62Util.encode(value, 16);
    }
    
    
	/**
	 * @return the appid
	 */
	public String getAppid() {
		return appid;
	}
	/**
	 * @return the appkey
	 */
	public String getAppkey() {
		return appkey;
	}
	/**
	 * @return the channelId
	 */
	public String getChannelId() {
		return channelId;
	}
	/**
	 * @return the itemDes
	 */
	public String getItemDes() {
		return itemDes;
	}
	/**
	 * @return the itemExt
	 */
	public String getItemExt() {
		return itemExt;
	}
	/**
	 * @return the itemId
	 */
	public String getItemId() {
		return itemId;
	}
	/**
	 * @return the itemMethod
	 */
	public String getItemMethod() {
		return itemMethod;
	}
	/**
	 * @return the itemName
	 */
	public String getItemName() {
		return itemName;
	}
	/**
	 * @return the itemPrice
	 */
	public String getItemPrice() {
		return itemPrice;
	}
	/**
	 * @return the itemSafeLevel
	 */
	public String getItemSafeLevel() {
		return itemSafeLevel;
	}
	/**
	 * @return the itemSn
	 */
	public String getItemSn() {
		return itemSn;
	}
	/**
	 * @return the reportId
	 */
	public String getReportId() {
		return reportId;
	}
	/**
	 * @param appid the appid to set
	 */
	public void setAppid(String appid) {
		this.appid = appid;
	}
	/**
	 * @param appkey the appkey to set
	 */
	public void setAppkey(String appkey) {
		this.appkey = appkey;
	}
	/**
	 * @param channelId the channelId to set
	 */
	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}
	/**
	 * @param itemDes the itemDes to set
	 */
	public void setItemDes(String itemDes) {
		this.itemDes = itemDes;
	}
	/**
	 * @param itemExt the itemExt to set
	 */
	public void setItemExt(String itemExt) {
		this.itemExt = itemExt;
	}
	/**
	 * @param itemId the itemId to set
	 */
	public void setItemId(String itemId) {
		this.itemId = itemId;
	}
	/**
	 * @param itemMethod the itemMethod to set
	 */
	public void setItemMethod(String itemMethod) {
		this.itemMethod = itemMethod;
	}
	/**
	 * @param itemName the itemName to set
	 */
	public void setItemName(String itemName) {
		this.itemName = itemName;
	}
	/**
	 * @param itemPrice the itemPrice to set
	 */
	public void setItemPrice(String itemPrice) {
		this.itemPrice = itemPrice;
	}
	/**
	 * @param itemSafeLevel the itemSafeLevel to set
	 */
	public void setItemSafeLevel(String itemSafeLevel) {
		this.itemSafeLevel = itemSafeLevel;
	}
	/**
	 * @param itemSn the itemSn to set
	 */
	public void setItemSn(String itemSn) {
		this.itemSn = itemSn;
	}
	/**
	 * @param reportId the reportId to set
	 */
	public void setReportId(String reportId) {
		this.reportId = reportId;
	}

	/**
	 * appid, appkey and channelId are left out of this text; only item fields are printed.
	 */
	@Override
	public String toString() {
		return "BillingInfo [itemId=" + itemId + ", itemSn=" + itemSn
				+ ", reportId=" + reportId + ", itemName=" + itemName
				+ ", itemPrice=" + itemPrice + ", itemDes=" + itemDes
				+ ", itemSafeLevel=" + itemSafeLevel + ", itemMethod="
				+ itemMethod + ", itemExt=" + itemExt + "]";
	}

}
