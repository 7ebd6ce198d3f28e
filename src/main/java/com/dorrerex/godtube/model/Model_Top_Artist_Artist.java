/*
 * Maps an artist record with id, bio, name, photo and SEO path, reused by the artist lists, search
 * and single-artist models.
 */
package com.dorrerex.godtube.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Model_Top_Artist_Artist implements Serializable
{

	@SerializedName("ArtistId")
	public Integer artistId;
	@SerializedName("Bio")
	public String bio;
	@SerializedName("Name")
	public String name;
	@SerializedName("Photo")
	public String photo;
	@SerializedName("SeoPath")
	public String seoPath;

}
