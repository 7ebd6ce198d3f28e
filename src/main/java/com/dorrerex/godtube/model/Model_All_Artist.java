/*
 * Maps an artist list reply with a count and a success flag; the JSON key Artists fills the
 * singular-named field artist, a list of Model_Top_Artist_Artist.
 */
package com.dorrerex.godtube.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Model_All_Artist implements Serializable
{

	@SerializedName("ArtistCount")
	public Integer artistCount;
	@SerializedName("Success")
	public Boolean success;
	@SerializedName("Artists")
	public ArrayList<Model_Top_Artist_Artist> artist = new ArrayList<Model_Top_Artist_Artist>();

}
