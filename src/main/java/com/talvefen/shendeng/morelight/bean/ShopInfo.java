/*
 * Serializable holder for a shop's name, phone, address, city id, lng and lat values and image
 * list, with a multi-line text dump for inspection.
 */
package com.talvefen.shendeng.morelight.bean;

import java.io.Serializable;

public class ShopInfo implements Serializable {
	String name;
	String phone;
	String address;
	String cityId;
	String lng;
	String lat;
	String[] images;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * cityId is exposed under the underscore name city_id.
	 */
	public String getCity_id() {
		return cityId;
	}

	public void setCity_id(String city_id) {
		this.cityId = city_id;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	/**
	 * Returns and stores the array reference itself; no copy is made.
	 */
	public String[] getImage() {
		return images;
	}

	public void setImage(String[] images) {
		this.images = images;
	}

	/**
	 * Writes one "key:value" line per field, printing "null" for unset ones, then one line per
	 * image numbered from 0; for images {"a","b"} that adds "image0:a" and "image1:b". A null or
	 * empty array adds nothing.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();

		sb.append("name:" + name).append("\n");
		sb.append("phone:" + phone).append("\n");
		sb.append("address:" + address).append("\n");
		sb.append("city_id:" + cityId).append("\n");
		sb.append("lng:" + lng).append("\n");
		sb.append("lat:" + lat).append("\n");

		if (images != null && images.length > 0) {
			for (int i = 0; i < images.length; i++) {
				sb.append("image" + i + ":" + images[i]).append("\n");
			}
		}

		return sb.toString();
	}
}
