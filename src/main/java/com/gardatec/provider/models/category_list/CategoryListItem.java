/*
 * Gson turns one category of a JSON reply into its numeric id and display name; neither field can
 * change after parsing, and toString prints both.
 */
package com.gardatec.provider.models.category_list;

import com.google.gson.annotations.SerializedName;

public class CategoryListItem{

	@SerializedName("category_id")
	private int categoryId;
	@SerializedName("category_name")
	private String categoryName;

	public int getCategoryId(){
		return categoryId;
	}

	public String getCategoryName(){
		return categoryName;
	}

	@Override
 	public String toString(){
		return 
			"CategoryListItem(" + 
			"categoryId=" + categoryId + 
			", categoryName=" + categoryName + 
			")";
		}
}
