/*
 * Maps an album record: its metadata, its track list and a nested review summary whose Details
 * entries reuse the Model_Details shape.
 */
package com.dorrerex.godtube.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Model_Album_Details implements Serializable
{

	@SerializedName("AlbumId")
	public Integer albumId;
	@SerializedName("Description")
	public String description;
	@SerializedName("ImageUrl")
	public String imageUrl;
	@SerializedName("Title")
	public String title;
	@SerializedName("TrackCount")
	public Integer trackCount;
	/**
	 * Entries keep the order of the JSON array; trackNumber on each entry is separate data and is
	 * not used to sort here.
	 */
	@SerializedName("Tracks")
	public ArrayList<Model_Album_Details_Tracks> tracks = new ArrayList<Model_Album_Details_Tracks>();
	@SerializedName("Reviews")
	public Reviews reviews = new Reviews();

	public class Reviews implements Serializable
	{

		@SerializedName("ReviewCount")
		public Integer reviewCount;

		@SerializedName("Details")
		public ArrayList<Model_Details> details = new ArrayList<Model_Details>();
	}
}
