/*
 * Maps one row of the CityData table through xUtils annotations: ID is the primary key stored in
 * "_id", and each other public field is bound to the column of the same name, with getters and
 * setters that only read or write it. Once the table exists, a unique index over province, city,
 * latitude, longitude, n_id and n_ishot is created, so SQLite rejects a second row that matches an
 * existing one in all six columns.
 */
package com.quavalia.golf.db;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

@Table(name="CityData",execAfterTableCreated="CREATE UNIQUE INDEX index_name ON CityData(c_province,c_city,d_latitude,d_longitude,n_id,n_ishot)")
public class CityDataTable {
	@Id(column = "_id")
	public int ID;
	@Column(column = "c_city")
	public String c_city;  //城市
	@Column(column = "c_province")
	public String c_province;  //省份
	/**
	 * Latitude and longitude are kept as text, so any numeric use needs parsing.
	 */
	@Column(column = "d_latitude")
	public String d_latitude;
	@Column(column = "d_longitude")
	public String d_longitude;
	@Column(column = "n_id")
	public String n_id;
	/**
	 * The only integer column besides the key.
	 */
	@Column(column = "n_ishot")
	public int n_ishot;
	public String getC_city() {
		return c_city;
	}
	public void setC_city(String c_city) {
		this.c_city = c_city;
	}
	public String getC_province() {
		return c_province;
	}
	public void setC_province(String c_province) {
		this.c_province = c_province;
	}
	public String getD_latitude() {
		return d_latitude;
	}
	public void setD_latitude(String d_latitude) {
		this.d_latitude = d_latitude;
	}
	public String getD_longitude() {
		return d_longitude;
	}
	public void setD_longitude(String d_longitude) {
		this.d_longitude = d_longitude;
	}
	public String getN_id() {
		return n_id;
	}
	public void setN_id(String n_id) {
		this.n_id = n_id;
	}
	public int getN_ishot() {
		return n_ishot;
	}
	public void setN_ishot(int n_ishot) {
		this.n_ishot = n_ishot;
	}
	public int getID() {
		return ID;
	}
	public void setID(int iD) {
		ID = iD;
	}
	
}
