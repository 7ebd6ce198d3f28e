/*
 * Maps the favorites reply, whose entries reuse the shared Model_Details.Media shape, alongside a
 * reported count and a success flag.
 */
package com.dorrerex.godtube.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Model_Favorites implements Serializable
{

	@SerializedName("FavoriteCount")
	public Integer favoriteCount;
	@SerializedName("Success")
	public Boolean success;
	@SerializedName("Favorites")
	public ArrayList<Model_Details.Media> favorites = new ArrayList<Model_Details.Media>();

}
