/*
 * Maps a single album track, a title and its number, each read from its named JSON key.
 */
package com.dorrerex.godtube.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Model_Album_Details_Tracks implements Serializable
{

	@SerializedName("Title")
	public String title;
	@SerializedName("TrackNumber")
	public Integer trackNumber;

}
