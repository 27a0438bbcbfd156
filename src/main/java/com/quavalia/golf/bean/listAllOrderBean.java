/*
 * Serializable holder for one ballpark entry with eighteen private String fields. Each field has a
 * plain getter and setter that store and return the value unchanged, and none is checked or
 * defaulted. Address, phone, price, supplier and the rest all arrive as text, so any parsing or
 * range checking is left to callers.
 */
package com.quavalia.golf.bean;

import java.io.Serializable;

public class listAllOrderBean implements Serializable {
	/**
	 * Fixed serialization id. Java compares this value on deserialization instead of computing one
	 * from the class shape. Adding or removing fields therefore keeps older serialized forms
	 * loadable, while changing this number makes them rejected.
	 */
	private static final long serialVersionUID = 6541586363614151798L;
	private String antenna;
	private String ballParkAbstract;
	private String ballParkAddress;
	private String ballParkCity;
	/**
	 * ballParkId and id are separate fields. Setting one leaves the other as it was.
	 */
	private String ballParkId;
	private String ballParkName;
	private String ballParkPhone;
	private String ballParkPhoto;
	private String ballParkStyle;
	private String dis;
	private String hitLayer;
	private String hitsNumber;
	private String holeNumber;
	private String id;
	private String lat;
	private String longitude;
	/**
	 * Held as a String like every other field here, with no numeric check when set.
	 */
	private String price;
	private String supplier;

	public String getBallParkStyle() {
		return ballParkStyle;
	}

	public void setBallParkStyle(String ballParkStyle) {
		this.ballParkStyle = ballParkStyle;
	}

	public String getBallParkId() {
		return ballParkId;
	}

	public void setBallParkId(String ballParkId) {
		this.ballParkId = ballParkId;
	}

	public String getAntenna() {
		return antenna;
	}

	public String getDis() {
		return dis;
	}

	public void setDis(String dis) {
		this.dis = dis;
	}

	public void setAntenna(String antenna) {
		this.antenna = antenna;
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

	public String getBallParkCity() {
		return ballParkCity;
	}

	public void setBallParkCity(String ballParkCity) {
		this.ballParkCity = ballParkCity;
	}

	public String getBallParkName() {
		return ballParkName;
	}

	public void setBallParkName(String ballParkName) {
		this.ballParkName = ballParkName;
	}

	public String getBallParkPhone() {
		return ballParkPhone;
	}

	public void setBallParkPhone(String ballParkPhone) {
		this.ballParkPhone = ballParkPhone;
	}

	public String getBallParkPhoto() {
		return ballParkPhoto;
	}

	public void setBallParkPhoto(String ballParkPhoto) {
		this.ballParkPhoto = ballParkPhoto;
	}

	public String getHitLayer() {
		return hitLayer;
	}

	public void setHitLayer(String hitLayer) {
		this.hitLayer = hitLayer;
	}

	public String getHitsNumber() {
		return hitsNumber;
	}

	public void setHitsNumber(String hitsNumber) {
		this.hitsNumber = hitsNumber;
	}

	public String getHoleNumber() {
		return holeNumber;
	}

	public void setHoleNumber(String holeNumber) {
		this.holeNumber = holeNumber;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * lat and longitude are independent strings, and nothing keeps them set together.
	 */
	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	/**
	 * Returns the stored text, or null when setPrice was never called; no default is applied.
	 */
	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getSupplier() {
		return supplier;
	}

	public void setSupplier(String supplier) {
		this.supplier = supplier;
	}
}
