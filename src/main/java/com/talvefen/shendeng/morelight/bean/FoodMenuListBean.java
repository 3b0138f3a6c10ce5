/*
 * Serializable data holder for one page of food menu entries: paging values and a company id on
 * the outer bean, plus a list of Datas records, each describing one menu with its category,
 * counters, flags and image link. Every value, counts and flags included, is kept as a String, so
 * callers parse numbers themselves. Outer accessor names use underscore forms such as
 * getCompany_id and getPage_size while the fields are camelCase, so tools that map by accessor
 * name see different property names than tools that map by field.
 */
package com.talvefen.shendeng.morelight.bean;

import java.io.Serializable;
import java.util.List;

public class FoodMenuListBean implements Serializable {
	private String companyId;
	/**
	 * Null until setDatas is called; the setter stores and the getter returns the caller's list
	 * reference itself, so later changes to that list show up here.
	 */
	private List<FoodMenuListBean.Datas> datas;
	/**
	 * Paging values arrive as text; nothing here checks that they are numeric or consistent with
	 * the size of datas.
	 */
	private String pageNumber;
	private String pageSize;
	private String pages;
	private String rows;
	private String start;
	
	/**
	 * Exposes companyId under the underscore name company_id, the same name Datas uses for its own
	 * field.
	 */
	public String getCompany_id() {
		return this.companyId;
	}
	
	public void setCompany_id(String companyId) {
		this.companyId = companyId;
	}
	
	public List<FoodMenuListBean.Datas> getDatas() {
		return this.datas;
	}
	
	public void setDatas(List<FoodMenuListBean.Datas> datas) {
		this.datas = datas;
	}
	
	public String getPage_number() {
		return this.pageNumber;
	}
	
	public void setPage_number(String pageNumber) {
		this.pageNumber = pageNumber;
	}
	
	public String getPage_size() {
		return this.pageSize;
	}
	
	public void setPage_size(String pageSize) {
		this.pageSize = pageSize;
	}
	
	public String getPages() {
		return this.pages;
	}
	
	public void setPages(String pages) {
		this.pages = pages;
	}
	
	public String getRows() {
		return this.rows;
	}
	
	public void setRows(String rows) {
		this.rows = rows;
	}
	
	public String getStart() {
		return this.start;
	}
	
	public void setStart(String start) {
		this.start = start;
	}
	
	/**
	 * Non-static inner class: every Datas instance keeps a hidden reference to an enclosing
	 * FoodMenuListBean, so it can only be constructed through one, and serializing a Datas also
	 * serializes that enclosing bean.
	 */
	public class Datas implements Serializable {
		/**
		 * Counters such as agree, disagree, download, favorite and share are plain strings with no
		 * parsing or default, so unset ones stay null.
		 */
		private String agree;
		private String algorithm_id;
		private String buy_url;
		private String category_id;
		private String category_name;
		private String comment;
		private String company_id;
		private String cook;
		private String create_time;
		private String description;
		private String device_type;
		private String disagree;
		private String download;
		private String favorite;
		private String food_menu_id;
		private String food_menu_name;
		private String grade;
		private String img_url;
		/**
		 * isFavorite is the one camelCase field among the underscore names; its accessors are
		 * getIsFavorite and setIsFavorite.
		 */
		private String isFavorite;
		/**
		 * Like isFavorite, is_run is a String flag with no parsing or default; callers decide what
		 * its values mean.
		 */
		private String is_run;
		private String menu_type;
		private String producer;
		private String share;
		
		public String getAgree() {
			return this.agree;
		}
		
		public void setAgree(String agree) {
			this.agree = agree;
		}
		
		public String getAlgorithm_id() {
			return this.algorithm_id;
		}
		
		public void setAlgorithm_id(String algorithm_id) {
			this.algorithm_id = algorithm_id;
		}
		
		public String getBuy_url() {
			return this.buy_url;
		}
		
		public void setBuy_url(String buy_url) {
			this.buy_url = buy_url;
		}
		
		public String getCategory_id() {
			return this.category_id;
		}
		
		public void setCategory_id(String category_id) {
			this.category_id = category_id;
		}
		
		public String getCategory_name() {
			return this.category_name;
		}
		
		public void setCategory_name(String category_name) {
			this.category_name = category_name;
		}
		
		public String getComment() {
			return this.comment;
		}
		
		public void setComment(String comment) {
			this.comment = comment;
		}
		
		public String getCompany_id() {
			return this.company_id;
		}
		
		public void setCompany_id(String company_id) {
			this.company_id = company_id;
		}
		
		public String getCook() {
			return this.cook;
		}
		
		public void setCook(String cook) {
			this.cook = cook;
		}
		
		public String getCreate_time() {
			return this.create_time;
		}
		
		public void setCreate_time(String create_time) {
			this.create_time = create_time;
		}
		
		public String getDescription() {
			return this.description;
		}
		
		public void setDescription(String description) {
			this.description = description;
		}
		
		public String getDevice_type() {
			return this.device_type;
		}
		
		public void setDevice_type(String device_type) {
			this.device_type = device_type;
		}
		
		public String getDisagree() {
			return this.disagree;
		}
		
		public void setDisagree(String disagree) {
			this.disagree = disagree;
		}
		
		public String getDownload() {
			return this.download;
		}
		
		public void setDownload(String download) {
			this.download = download;
		}
		
		public String getFavorite() {
			return this.favorite;
		}
		
		public void setFavorite(String favorite) {
			this.favorite = favorite;
		}
		
		public String getFood_menu_id() {
			return this.food_menu_id;
		}
		
		public void setFood_menu_id(String food_menu_id) {
			this.food_menu_id = food_menu_id;
		}
		
		public String getFood_menu_name() {
			return this.food_menu_name;
		}
		
		public void setFood_menu_name(String food_menu_name) {
			this.food_menu_name = food_menu_name;
		}
		
		public String getGrade() {
			return this.grade;
		}
		
		public void setGrade(String grade) {
			this.grade = grade;
		}
		
		public String getImg_url() {
			return this.img_url;
		}
		
		public void setImg_url(String img_url) {
			this.img_url = img_url;
		}
		
		public String getIsFavorite() {
			return this.isFavorite;
		}
		
		public void setIsFavorite(String isFavorite) {
			this.isFavorite = isFavorite;
		}
		
		public String getIs_run() {
			return this.is_run;
		}
		
		public void setIs_run(String is_run) {
			this.is_run = is_run;
		}
		
		public String getMenu_type() {
			return this.menu_type;
		}
		
		public void setMenu_type(String menu_type) {
			this.menu_type = menu_type;
		}
		
		public String getProducer() {
			return this.producer;
		}
		
		public void setProducer(String producer) {
			this.producer = producer;
		}
		
		public String getShare() {
			return this.share;
		}
		
		public void setShare(String share) {
			this.share = share;
		}
	}
}
