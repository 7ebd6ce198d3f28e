/*
 * Maps a page of devotionals: page and pageSize describe the slice, and devotionals holds the
 * entries, which start as an empty list on construction.
 */
package com.dorrerex.godtube.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Model_All_Devotionals implements Serializable
{

	@SerializedName("Page")
	public Integer page;
	@SerializedName("PageSize")
	public Integer pageSize;
	@SerializedName("Success")
	public Boolean success;
	@SerializedName("Devotionals")
	public ArrayList<Model_Devotionals> devotionals = new ArrayList<Model_Devotionals>();

}
