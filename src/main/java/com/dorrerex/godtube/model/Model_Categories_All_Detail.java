/*
 * Maps a single category entry, which is also reused as the Category object of
 * Model_Category_Individual; each field comes from the JSON key in its annotation.
 */
package com.dorrerex.godtube.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Model_Categories_All_Detail implements Serializable
{

	@SerializedName("CategoryId")
	public Integer categoryId;
	@SerializedName("Name")
	public String name;
	@SerializedName("SeoPath")
	public String seoPath;
	@SerializedName("SortOrder")
	public Integer sortOrder;
	@SerializedName("CategoryIcon")
	public String categoryIcon;

}
