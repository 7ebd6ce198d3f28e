/*
 * Holds a reply that carries one favorited media record plus a success flag, filled by Gson from
 * the JSON key named in each @SerializedName. Gson matches those key strings case-sensitively, so
 * a Java field can be renamed freely but the string must match the key exactly. Favorite and its
 * PreviewImage are non-static inner classes, so each instance keeps a hidden reference to the
 * object that created it. Every level implements Serializable, so the whole chain can be
 * serialized together.
 */
package com.dorrerex.godtube.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Model_Add_Favorite implements Serializable
{

	/**
	 * Starts as an empty Favorite bound to this instance, so code reading an object built with new
	 * finds a value rather than null.
	 */
	@SerializedName("Favorite")
	public Favorite favorite = new Favorite();
	/**
	 * Boxed Boolean that stays null when the key is absent; unboxing it in an if or a boolean
	 * assignment then throws NullPointerException.
	 */
	@SerializedName("Success")
	public Boolean success;

	public class Favorite implements Serializable
	{

		@SerializedName("Autostart")
		public Boolean autoStart;
		@SerializedName("CustomPlayer")
		public String customPlayer;
		@SerializedName("Description")
		public String description;
		@SerializedName("DurationSeconds")
		public Integer durationSeconds;
		@SerializedName("HideBanner")
		public Boolean hideBanner;
		@SerializedName("HlsPlaylist")
		public String hlsPlaylist;
		@SerializedName("IsCustom")
		public Boolean isCustom;
		@SerializedName("IsYouTube")
		public Boolean isYouTube;
		@SerializedName("LikeItCount")
		public Integer likeItCount;
		@SerializedName("LiveDate")
		public String liveDate;
		@SerializedName("MediaId")
		public Integer mediaId;
		@SerializedName("MediaKey")
		public String mediaKey;
		@SerializedName("Name")
		public String name;
		@SerializedName("OffensiveCount")
		public Integer offensiveCount;
		@SerializedName("PlayImageUrl")
        public String playImageUrl;
        @SerializedName("ShowPlayerLogo")
        public Boolean showPlayerLogo;
        @SerializedName("SiteUrl")
        public String siteUrl;
		@SerializedName("SourceName")
		public String sourceName;
		@SerializedName("SourceUrl")
		public String sourceUrl;
		@SerializedName("Url")
		public String url;
		@SerializedName("ViewCount")
		public Integer viewCount;
    	/**
    	 * Starts as an empty PreviewImage, so its url and urlThumb read null while the holder
    	 * itself is not null.
    	 */
    	@SerializedName("PreviewImage")
		public PreviewImage previewImage = new PreviewImage();
		@SerializedName("Tags")
		public ArrayList<Model_Tags> tags = new ArrayList<Model_Tags>();

		@SerializedName("MediaTypeName")
        public String mediaTypeName;
		@SerializedName("MediaPrivacy")
        public String mediaPrivacy;
		@SerializedName("AllPassUsername")
        public String allPassUserName;
		@SerializedName("Extension")
        public String extension;
		@SerializedName("YouTubeUrl")
		public String youtubeUrl;
		@SerializedName("YouTubeCode")
		public String youTubeCode;


        public class PreviewImage implements Serializable
		{
		    @SerializedName("Url")
		    public String url;
			@SerializedName("UrlThumb")
			public String urlThumb;
		}
	}

}
