/*
 * Maps a search reply holding the matching artists and a paged list of results; page, pageSize,
 * totalPages and resultCount are taken as sent and are not computed from the lists.
 */
package com.dorrerex.godtube.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Model_Search implements Serializable
{

	@SerializedName("ArtistCount")
	public Integer artistCount;
	/**
	 * Starts empty; artistCount is a separate value.
	 */
	@SerializedName("Artists")
	public ArrayList<Model_Top_Artist_Artist> artists = new ArrayList<Model_Top_Artist_Artist>();
	@SerializedName("Page")
	public Integer page;
	@SerializedName("PageSize")
	public Integer pageSize;
	@SerializedName("ResultCount")
	public Integer resultCount;
	@SerializedName("Success")
	public Boolean success;
	@SerializedName("TotalPages")
	public Integer totalPages;

	@SerializedName("Results")
	public ArrayList<Model_Search_Results> results = new ArrayList<Model_Search_Results>();

}
