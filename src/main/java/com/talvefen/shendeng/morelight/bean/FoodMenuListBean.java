package com.talvefen.shendeng.morelight.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Paged result holding a list of menu entries. Every paging value (page number, size, page count,
 * rows, start) is kept as a String, so callers must parse it themselves and handle null.
 */
public class FoodMenuListBean implements Serializable {
	private String companyId;
	private List<FoodMenuListBean.Datas> datas;
	private String pageNumber;
	private String pageSize;
	private String pages;
	private String rows;
	private String start;
	
	/**
	 * Accessors use underscore names such as company_id, page_number and page_size while the
	 * fields are camelCase. Anything that matches properties by accessor name sees the underscore
	 * form, so rename both sides together.
	 */
	public String getCompany_id() {
		return this.companyId;
	}
	
	public void setCompany_id(String paramString) {
		this.companyId = paramString;
	}
	
	/**
	 * Returns the stored list itself, not a copy; it is null until setDatas is called.
	 */
	public List<FoodMenuListBean.Datas> getDatas() {
		return this.datas;
	}
	
	public void setDatas(List<FoodMenuListBean.Datas> paramList) {
		this.datas = paramList;
	}
	
	public String getPage_number() {
		return this.pageNumber;
	}
	
	public void setPage_number(String paramString) {
		this.pageNumber = paramString;
	}
	
	public String getPage_size() {
		return this.pageSize;
	}
	
	public void setPage_size(String paramString) {
		this.pageSize = paramString;
	}
	
	public String getPages() {
		return this.pages;
	}
	
	public void setPages(String paramString) {
		this.pages = paramString;
	}
	
	public String getRows() {
		return this.rows;
	}
	
	public void setRows(String paramString) {
		this.rows = paramString;
	}
	
	public String getStart() {
		return this.start;
	}
	
	public void setStart(String paramString) {
		this.start = paramString;
	}
	
	/**
	 * Non-static inner class: each Datas holds a reference to an enclosing FoodMenuListBean and
	 * needs one to be constructed. Serializing a Datas also serializes that outer object. Counts
	 * and flags such as agree, grade and is_run stay Strings with no parsing.
	 */
	public class Datas implements Serializable {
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
		 * isFavorite is the only camelCase field here, and its accessors keep that name.
		 */
		private String isFavorite;
		private String is_run;
		private String menu_type;
		private String producer;
		private String share;
		
		public String getAgree() {
			return this.agree;
		}
		
		public void setAgree(String paramString) {
			this.agree = paramString;
		}
		
		public String getAlgorithm_id() {
			return this.algorithm_id;
		}
		
		public void setAlgorithm_id(String paramString) {
			this.algorithm_id = paramString;
		}
		
		public String getBuy_url() {
			return this.buy_url;
		}
		
		public void setBuy_url(String paramString) {
			this.buy_url = paramString;
		}
		
		public String getCategory_id() {
			return this.category_id;
		}
		
		public void setCategory_id(String paramString) {
			this.category_id = paramString;
		}
		
		public String getCategory_name() {
			return this.category_name;
		}
		
		public void setCategory_name(String paramString) {
			this.category_name = paramString;
		}
		
		public String getComment() {
			return this.comment;
		}
		
		public void setComment(String paramString) {
			this.comment = paramString;
		}
		
		public String getCompany_id() {
			return this.company_id;
		}
		
		public void setCompany_id(String paramString) {
			this.company_id = paramString;
		}
		
		public String getCook() {
			return this.cook;
		}
		
		public void setCook(String paramString) {
			this.cook = paramString;
		}
		
		public String getCreate_time() {
			return this.create_time;
		}
		
		public void setCreate_time(String paramString) {
			this.create_time = paramString;
		}
		
		public String getDescription() {
			return this.description;
		}
		
		public void setDescription(String paramString) {
			this.description = paramString;
		}
		
		public String getDevice_type() {
			return this.device_type;
		}
		
		public void setDevice_type(String paramString) {
			this.device_type = paramString;
		}
		
		public String getDisagree() {
			return this.disagree;
		}
		
		public void setDisagree(String paramString) {
			this.disagree = paramString;
		}
		
		public String getDownload() {
			return this.download;
		}
		
		public void setDownload(String paramString) {
			this.download = paramString;
		}
		
		public String getFavorite() {
			return this.favorite;
		}
		
		public void setFavorite(String paramString) {
			this.favorite = paramString;
		}
		
		public String getFood_menu_id() {
			return this.food_menu_id;
		}
		
		public void setFood_menu_id(String paramString) {
			this.food_menu_id = paramString;
		}
		
		public String getFood_menu_name() {
			return this.food_menu_name;
		}
		
		public void setFood_menu_name(String paramString) {
			this.food_menu_name = paramString;
		}
		
		public String getGrade() {
			return this.grade;
		}
		
		public void setGrade(String paramString) {
			this.grade = paramString;
		}
		
		public String getImg_url() {
			return this.img_url;
		}
		
		public void setImg_url(String paramString) {
			this.img_url = paramString;
		}
		
		public String getIsFavorite() {
			return this.isFavorite;
		}
		
		public void setIsFavorite(String paramString) {
			this.isFavorite = paramString;
		}
		
		public String getIs_run() {
			return this.is_run;
		}
		
		public void setIs_run(String paramString) {
			this.is_run = paramString;
		}
		
		public String getMenu_type() {
			return this.menu_type;
		}
		
		public void setMenu_type(String paramString) {
			this.menu_type = paramString;
		}
		
		public String getProducer() {
			return this.producer;
		}
		
		public void setProducer(String paramString) {
			this.producer = paramString;
		}
		
		public String getShare() {
			return this.share;
		}
		
		public void setShare(String paramString) {
			this.share = paramString;
		}
	}
}
