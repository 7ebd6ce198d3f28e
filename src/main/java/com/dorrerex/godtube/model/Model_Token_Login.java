/*
 * Maps a login reply carrying an auth key string, a success flag and the signed-in user's account
 * fields in the inner User class.
 */
package com.dorrerex.godtube.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Model_Token_Login implements Serializable
{

	/**
	 * Kept as a plain String field, so serializing this object writes the key along with it.
	 */
	@SerializedName("AuthKey")
	public String authKey;
	@SerializedName("Success")
	public Boolean success;
	@SerializedName("User")
	public User user = new User();

	public class User implements Serializable
	{

		/**
		 * Named mStatic because static is a Java keyword; the annotation maps it to the Static
		 * key.
		 */
		@SerializedName("Static")
		public Boolean mStatic;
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
		@SerializedName("LastName")
		public String lastName;
		@SerializedName("FullName")
		public String fullName;
		@SerializedName("LastActivityDate")
		public String lastActivityDate;
		@SerializedName("OffensiveCount")
		public Integer offensiveCount;
		@SerializedName("UserId")
		public Integer userId;
		@SerializedName("UserViewCount")
		public Integer userViewCount;
	}

}
