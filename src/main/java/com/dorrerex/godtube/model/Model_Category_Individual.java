/*
 * Maps the view of one category: its detail record, its tags, a featured media item and a paged
 * media list. Media and Tags are inner classes created per instance, and the media entries reuse
 * Model_Details.Media.
 */
package com.dorrerex.godtube.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Model_Category_Individual implements Serializable
{

	@SerializedName("Category")
	public Model_Categories_All_Detail category = new Model_Categories_All_Detail();
	@SerializedName("Tags")
	public Tags tags = new Tags();
	/**
	 * Model_Details.Media is a non-static inner class, so a throwaway Model_Details is built only
	 * to supply the enclosing instance for this starting value.
	 */
	@SerializedName("Featured")
	public Model_Details.Media featured = new Model_Details().media;
	@SerializedName("Media")
	public Media media = new Media();
	@SerializedName("Success")
	public Boolean success;


	public class Media implements Serializable
	{

		@SerializedName("MediaCount")
		public Integer mediaCount;
		@SerializedName("Page")
		public Integer page;
		@SerializedName("PageSize")
		public Integer pageSize;
		@SerializedName("TotalPages")
		public Integer totalPages;


		@SerializedName("Details")
		public ArrayList<Model_Details.Media> details = new ArrayList<Model_Details.Media>();
	}

	public class Tags implements Serializable
	{

		@SerializedName("TagsCount")
		public Integer tagsCount;

		@SerializedName("Details")
		public ArrayList<Model_Tags> details = new ArrayList<Model_Tags>();
	}

}
