/*
 * Maps a search hit with summary fields, an isArtist flag, tags and a nested searchObject in the
 * shared media shape.
 */
package com.dorrerex.godtube.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Model_Search_Results implements Serializable
{

	@SerializedName("Description")
	public String description;
	@SerializedName("DurationSeconds")
	public Integer durationSeconds;
	@SerializedName("Id")
	public Integer id;
	@SerializedName("IsArtist")
	public Boolean isArtist;
	@SerializedName("Key")
	public String key;
	@SerializedName("LiveDate")
	public String liveDate;
	@SerializedName("Name")
	public String name;
	/**
	 * Holds a single thumbnail URL string rather than a PreviewImage object like the media types
	 * use.
	 */
	@SerializedName("PreviewUrlThumbnail")
	public String previewUrlThumbnail;
	@SerializedName("Promoted")
	public Boolean promoted;
	@SerializedName("AllPassUsername")
	public String allPassUserName;
	@SerializedName("SearchTypeName")
	public String searchTypeName;
	@SerializedName("ViewCount")
	public Integer viewCount;
	/**
	 * Model_Details.Media needs an enclosing instance, so a temporary Model_Details is created
	 * only to obtain its media object as the starting value.
	 */
	@SerializedName("SearchObject")
	public Model_Details.Media searchObject = new Model_Details().media;
	@SerializedName("Tags")
	public ArrayList<Model_Tags> tags = new ArrayList<Model_Tags>();

}
