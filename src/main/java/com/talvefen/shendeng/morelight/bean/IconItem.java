/*
 * Holds one icon's id, resource id, tag, title and enabled flag; the constructor starts every icon
 * disabled.
 */
package com.talvefen.shendeng.morelight.bean;

import java.io.Serializable;

/**
 * 图标对象
 *
 */
public class IconItem implements Serializable {
	/**
	 * 图标Id
	 */
	public int id;
	/**
	 * 标记 图标是否启用
	 */
	public boolean enabled;
	/**
	 * 图标资源Id
	 */
	public int iconResId;
	/**
	 * 图标对应标签
	 */
	public String tag;
	/**
	 * 图标对应标题
	 */
	public String title;

	public IconItem() {
		enabled = false;
	}
}
