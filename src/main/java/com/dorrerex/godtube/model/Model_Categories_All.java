/*
 * Maps the category list reply; categoryCount is read as its own value from the JSON and is not
 * derived from the size of categories.
 */
package com.dorrerex.godtube.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Model_Categories_All implements Serializable
{

	@SerializedName("CategoryCount")
	public Integer categoryCount;
	@SerializedName("Success")
	public Boolean success;
	@SerializedName("Categories")
	public ArrayList<Model_Categories_All_Detail> categories = new ArrayList<Model_Categories_All_Detail>();

}
