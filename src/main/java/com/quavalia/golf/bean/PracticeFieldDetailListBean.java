/*
 * Holds one practice field's detail as a serializable bean, together with a list of its price
 * entries modelled by the nested static PriceListBean. lat and lon are Strings, hitsNumber,
 * holeNumber, antenna and hitLayer are ints defaulting to 0, and priceList stays null until it is
 * set. The outer bean and every entry only store and return what they are given, so filling them
 * in, and any ordering or filtering of the price list, happens in callers.
 */
package com.quavalia.golf.bean;

import java.io.Serializable;
import java.util.List;

public class PracticeFieldDetailListBean implements Serializable {
	
	

	private static final long serialVersionUID = -8786222062913123254L;
	private String id;
	private String ballParkAbstract;
	private String ballParkAddress;
	private int antenna;
	private int hitsNumber;
	private int holeNumber;
	/**
	 * lat and lon are Strings; numeric use requires parsing each one first.
	 */
	private String lat;
	/**
	 * Null until setPriceList is called. An empty list and null are different states for callers
	 * that iterate it.
	 */
	private List<PriceListBean> priceList;
	private String ballParkPhone;
	private String lon;
	private String photo;
	private String coun;
	private int hitLayer;
	
	
	
	
	
	private String ballParkName;

	
	public String getBallParkName() {
		return ballParkName;
	}

	public void setBallParkName(String ballParkName) {
		this.ballParkName = ballParkName;
	}

	public String getLon() {
		return lon;
	}

	public void setLon(String lon) {
		this.lon = lon;
	}

	public String getCoun() {
		return coun;
	}

	public void setCoun(String coun) {
		this.coun = coun;
	}

	public int getHitsNumber() {
		return hitsNumber;
	}

	public void setHitsNumber(int hitsNumber) {
		this.hitsNumber = hitsNumber;
	}

	public int getHoleNumber() {
		return holeNumber;
	}

	public void setHoleNumber(int holeNumber) {
		this.holeNumber = holeNumber;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public int getAntenna() {
		return antenna;
	}

	public void setAntenna(int antenna) {
		this.antenna = antenna;
	}

	public String getBallParkPhone() {
		return ballParkPhone;
	}

	public void setBallParkPhone(String ballParkPhone) {
		this.ballParkPhone = ballParkPhone;
	}

	public int getHitLayer() {
		return hitLayer;
	}

	public void setHitLayer(int hitLayer) {
		this.hitLayer = hitLayer;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBallParkAbstract() {
		return ballParkAbstract;
	}

	public void setBallParkAbstract(String ballParkAbstract) {
		this.ballParkAbstract = ballParkAbstract;
	}

	public String getBallParkAddress() {
		return ballParkAddress;
	}

	public void setBallParkAddress(String ballParkAddress) {
		this.ballParkAddress = ballParkAddress;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	/**
	 * Returns the stored reference, which may be null.
	 */
	public List<PriceListBean> getPriceList() {
		return priceList;
	}

	/**
	 * Stores the caller's list reference itself, so later changes made through that list, or
	 * through the list returned by getPriceList, show up in this bean.
	 */
	public void setPriceList(List<PriceListBean> priceList) {
		this.priceList = priceList;
	}

	/**
	 * PriceListBean implements Serializable, so the outer bean can be serialized with a non-null
	 * priceList of these entries.
	 */
	public static class PriceListBean implements Serializable {

		/**
		 * No serialVersionUID is declared in this nested class, so Java derives one from its
		 * structure. Adding or renaming any field changes that id, and entries serialized before
		 * the change can then no longer be read.
		 */
		private String id;
		private String ballParkId;
		private String timeDesc;
		private String supplier;
		private int delStatus;
		private String createTime;
		private String updateTime;
		/**
		 * startTime and endTime are unparsed Strings; nothing here keeps the start before the end.
		 */
		private String startTime;
		private String endTime;
		/**
		 * price and refundMoney are doubles here, whereas PracticePriceModel keeps price as a
		 * String and refundMoney as an int. Copying between the two needs explicit conversion; for
		 * example, the text "35.5" must be parsed to 35.5.
		 */
		private double price;
		private String photo;
		/**
		 * priType, isRecommend, payType, delStatus, refundTime and the integral fields are ints
		 * with no range check, each 0 until set.
		 */
		private int priType;
		private String priCon;
		private int isRecommend;
		private int useIntegral;
		private int refundTime;
		private int getIntegral;
		private String refundHint;
		private String descCancel;
		private String payHint;
		private String descBook;
		private int payType;
		private double refundMoney;

		public double getRefundMoney() {
			return refundMoney;
		}

		public void setRefundMoney(double refundMoney) {
			this.refundMoney = refundMoney;
		}

		public String getTimeDesc() {
			return timeDesc;
		}

		public void setTimeDesc(String timeDesc) {
			this.timeDesc = timeDesc;
		}

		public String getCreateTime() {
			return createTime;
		}

		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}

		public String getPayHint() {
			return payHint;
		}

		public void setPayHint(String payHint) {
			this.payHint = payHint;
		}

		public String getDescBook() {
			return descBook;
		}

		public void setDescBook(String descBook) {
			this.descBook = descBook;
		}

		public String getUpdateTime() {
			return updateTime;
		}

		public void setUpdateTime(String updateTime) {
			this.updateTime = updateTime;
		}

		public int getPriType() {
			return priType;
		}

		public void setPriType(int priType) {
			this.priType = priType;
		}

		public String getEndTime() {
			return endTime;
		}

		public void setEndTime(String endTime) {
			this.endTime = endTime;
		}

		public String getPriCon() {
			return priCon;
		}

		public void setPriCon(String priCon) {
			this.priCon = priCon;
		}

		public String getPhoto() {
			return photo;
		}

		public void setPhoto(String photo) {
			this.photo = photo;
		}

		public int getRefundTime() {
			return refundTime;
		}

		public void setRefundTime(int refundTime) {
			this.refundTime = refundTime;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getStartTime() {
			return startTime;
		}

		public void setStartTime(String startTime) {
			this.startTime = startTime;
		}

		public double getPrice() {
			return price;
		}

		public void setPrice(double price) {
			this.price = price;
		}

		public int getPayType() {
			return payType;
		}

		public void setPayType(int payType) {
			this.payType = payType;
		}

		public int getUseIntegral() {
			return useIntegral;
		}

		public void setUseIntegral(int useIntegral) {
			this.useIntegral = useIntegral;
		}

		public int getGetIntegral() {
			return getIntegral;
		}

		public void setGetIntegral(int getIntegral) {
			this.getIntegral = getIntegral;
		}

		public String getBallParkId() {
			return ballParkId;
		}

		public void setBallParkId(String ballParkId) {
			this.ballParkId = ballParkId;
		}

		public String getSupplier() {
			return supplier;
		}

		public void setSupplier(String supplier) {
			this.supplier = supplier;
		}

		public String getDescCancel() {
			return descCancel;
		}

		public void setDescCancel(String descCancel) {
			this.descCancel = descCancel;
		}

		public int getDelStatus() {
			return delStatus;
		}

		public void setDelStatus(int delStatus) {
			this.delStatus = delStatus;
		}

		public int getIsRecommend() {
			return isRecommend;
		}

		public void setIsRecommend(int isRecommend) {
			this.isRecommend = isRecommend;
		}

		public String getRefundHint() {
			return refundHint;
		}

		public void setRefundHint(String refundHint) {
			this.refundHint = refundHint;
		}
	}

	
	

}
