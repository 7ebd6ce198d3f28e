/*
 * Maps the profile of one artist, combining the artist record, an album list, a user account block
 * and a media list. Albums and Media are inner wrappers that pair a count with their details list,
 * reusing Model_Album_Details and Model_Details.Media. All nested objects start non-null on
 * construction.
 */
package com.dorrerex.godtube.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Model_Individual_Artist implements Serializable
{

	@SerializedName("Albums")
	public Albums albums = new Albums();
	/**
	 * Reuses the same artist shape as the top-artist and all-artist lists.
	 */
	@SerializedName("Artist")
	public Model_Top_Artist_Artist artist = new Model_Top_Artist_Artist();
	@SerializedName("GodTubeUser")
	public GodTubeUser godTubeUser = new GodTubeUser();
	@SerializedName("Media")
	public Media media = new Media();
	@SerializedName("Success")
	public Boolean success;

	public class Albums implements Serializable
	{

		@SerializedName("AlbumCount")
		public Integer albumCount;

		@SerializedName("Details")
		public ArrayList<Model_Album_Details> details = new ArrayList<Model_Album_Details>();
	}

	public class GodTubeUser implements Serializable
	{

		@SerializedName("AllPassUserId")
		public Integer allPassUserId;
		@SerializedName("AllPassUsername")
		public String allPassUserName;
		@SerializedName("ArtistId")
		public Integer artistId;
		@SerializedName("Email")
		public String email;
		@SerializedName("FirstName")
		public String firstName;
		@SerializedName("FullName")
		public String fullName;
		@SerializedName("LastActivityDate")
		public String lastActivityDate;
		@SerializedName("LastName")
		public String lastName;
		/**
		 * Named mStatic because static is a Java keyword; the annotation maps it to the Static
		 * key.
		 */
		@SerializedName("Static")
		public Boolean mStatic;
		@SerializedName("OffensiveCount")
		public Integer offensiveCount;
		@SerializedName("UserId")
		public Integer userId;
		@SerializedName("UserViewCount")
		public Integer userViewCount;
	}

	public class Media implements Serializable
	{

		/**
		 * Read as its own value; nothing here keeps it equal to details.size().
		 */
		@SerializedName("MediaCount")
		public Integer mediaCount;

		@SerializedName("Details")
		public ArrayList<Model_Details.Media> details = new ArrayList<Model_Details.Media>();
	}

}
