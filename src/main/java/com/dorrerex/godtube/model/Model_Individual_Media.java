/*
 * Maps the reply for a single media item: the item itself, a list of related items and a success
 * flag. The inner Media repeats the field set of Model_Details.Media as a separate type, so the
 * two are not assignable to each other and a new key has to be added to each where needed. Media
 * and its PreviewImage are non-static inner classes that keep a reference to their enclosing
 * object.
 */
package com.dorrerex.godtube.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Model_Individual_Media implements Serializable
{

	@SerializedName("Media")
	public Media media = new Media();
	/**
	 * Related entries use the flat Model_Related type, which carries the same media keys at its
	 * top level.
	 */
	@SerializedName("Related")
	public ArrayList<Model_Related> related = new ArrayList<Model_Related>();
	@SerializedName("Success")
	public Boolean success;

	public class Media implements Serializable
	{

		@SerializedName("Autostart")
		public Boolean autoStart;
		@SerializedName("CustomPlayer")
		public String customPlayer;
		@SerializedName("Description")
		public String description;
		/**
		 * Boxed Integer that is null if the key is missing, so callers doing arithmetic on it must
		 * check for null before unboxing.
		 */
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
        @SerializedName("MediaTypeName")
        public String mediaTypeName;
        @SerializedName("MediaPrivacy")
        public String mediaPrivacy;
        @SerializedName("ViewCount")
        public Integer viewCount;
        /**
         * Starts as an empty object bound to this Media, so url and urlThumb read null rather than
         * the holder itself.
         */
        @SerializedName("PreviewImage")
        public PreviewImage previewImage = new PreviewImage();
        @SerializedName("AllPassUsername")
        public String allPassUserName;
        @SerializedName("YouTubeCode")
        public String youTubeCode;
        @SerializedName("YouTubeUrl")
        public String youtubeUrl;
        @SerializedName("Extension")
        public String extension;
        @SerializedName("Tags")
        public ArrayList<Model_Tags> tags = new ArrayList<Model_Tags>();

        public class PreviewImage implements Serializable
        {
            @SerializedName("UrlThumb")
            public String urlThumb;
            @SerializedName("Url")
            public String url;
        }
    }
}
