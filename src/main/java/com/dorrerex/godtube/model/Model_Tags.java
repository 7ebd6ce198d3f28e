/*
 * Maps a tag, a name and an SEO path, reused by the media, category and search models.
 */
package com.dorrerex.godtube.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Model_Tags implements Serializable
{
	@SerializedName("Name")
	public String name;
	@SerializedName("SeoPath")
	public String seoPath;
}
