/*
 * Maps a reply with two lists of Model_Details entries, featured and spotlight, each wrapped with
 * its own count, plus a success flag.
 */
package com.dorrerex.godtube.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Model_Featured implements Serializable
{

	@SerializedName("FeaturedMedia")
	public FeaturedMedia featuredMedia = new FeaturedMedia();
	@SerializedName("SpotlightMedia")
	public SpotlightMedia spotlightMedia = new SpotlightMedia();
	@SerializedName("Success")
	public Boolean success;

	public class FeaturedMedia implements Serializable
	{

		@SerializedName("FeaturedMediaCount")
		public Integer featuredMediaCount;

		/**
		 * Unlike SpotlightMedia, this list is read from a nested key that is also named
		 * FeaturedMedia, not from Details.
		 */
		@SerializedName("FeaturedMedia")
        public ArrayList<Model_Details> details = new ArrayList<Model_Details>();
    }

	public class SpotlightMedia implements Serializable
	{

		@SerializedName("SpotlightMediaCount")
		public Integer spotlightMediaCount;
		@SerializedName("Details")
		public ArrayList<Model_Details> details = new ArrayList<Model_Details>();
	}

}
