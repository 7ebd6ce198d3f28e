/*
 * Pairs article text and ordering data with a Category and a Media record. Its inner Media is the
 * media shape shared by several other reply models, which reach it through a Model_Details
 * instance or by building one just to take its media. Category, Media and Media.PreviewImage are
 * non-static inner classes, so each holds a reference to its enclosing object. Because every level
 * implements Serializable, that chain is serialized along with it.
 */
package com.dorrerex.godtube.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Model_Details implements Serializable
{

	@SerializedName("Article")
	public String article;
	@SerializedName("LiveDate")
	public String liveDate;
	/**
	 * Boxed Integer that stays null if the key is absent; unboxing such a null for a comparison
	 * throws NullPointerException.
	 */
	@SerializedName("SortOrder")
	public Integer sortOrder;
	@SerializedName("Category")
	public Category category = new Category();
	@SerializedName("Media")
	public Media media = new Media();

	public class Category implements Serializable
	{

		@SerializedName("CategoryId")
		public Integer categoryId;
		@SerializedName("Name")
		public String name;
		@SerializedName("Parent")
		public String parent;
		/**
		 * The field name seopath differs in case from seoPath in the other models; only the
		 * annotation string decides which JSON key is read.
		 */
		@SerializedName("SeoPath")
		public String seopath;
		@SerializedName("SortOrder")
		public Integer sortOrder;
	}

	public class Media implements Serializable
	{

		@SerializedName("Autostart")
		public Boolean autoStart;
		@SerializedName("CustomPlayer")
		public String customPlayer;
		@SerializedName("Description")
		public String description;
		@SerializedName("DurationSeconds")
		public Integer durationSeconds;

		@SerializedName("MediaId")
		public Integer mediaId;
		@SerializedName("MediaKey")
		public String mediaKey;
		@SerializedName("Name")
		public String name;
		@SerializedName("MediaTypeName")
		public String mediaTypeName;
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
		@SerializedName("PreviewImage")
        public PreviewImage previewImage = new PreviewImage();
		@SerializedName("Tags")
		public ArrayList<Model_Tags> tags = new ArrayList<Model_Tags>();
		@SerializedName("AllPassUsername")
		public String allPassUserName;
		@SerializedName("YouTubeUrl")
		public String youtubeUrl;
		@SerializedName("YouTubeCode")
		public String youTubeCode;
		@SerializedName("Extension")
		public String extension;
		@SerializedName("MediaPrivacy")
		public String mediaPrivacy;


		public class PreviewImage implements Serializable
		{
			@SerializedName("Url")
			public String url;
			@SerializedName("UrlThumb")
			public String urlThumb;
		}
	}

}
