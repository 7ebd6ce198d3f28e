/*
 * Maps a related media entry that holds the media keys at its top level instead of under a Media
 * wrapper, with a tags list and a PreviewImage inner object. Each field is filled from the JSON
 * key in its annotation, matched case-sensitively, so renaming a Java field is harmless but
 * editing a key string changes what is read.
 */
package com.dorrerex.godtube.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Model_Related implements Serializable
{

	@SerializedName("Autostart")
	public Boolean autoStart;
	@SerializedName("CustomPlayer")
	public String customPlayer;
	@SerializedName("Description")
	public String description;
	@SerializedName("DurationSeconds")
	public Integer durationSeconds;
	@SerializedName("Extension")
	public String extension;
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
	@SerializedName("MediaPrivacy")
	public String mediaPrivacy;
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
	@SerializedName("MediaTypeName")
	public String mediaTypeName;
	@SerializedName("YouTubeCode")
    public String youTubeCode;
    @SerializedName("YouTubeUrl")
    public String youtubeUrl;

	/**
	 * Starts empty, so iterating tags on an instance built with new yields nothing instead of
	 * throwing.
	 */
	@SerializedName("Tags")
	public ArrayList<Model_Tags> tags = new ArrayList<Model_Tags>();
	@SerializedName("PreviewImage")
	public PreviewImage previewImage = new PreviewImage();
	@SerializedName("AllPassUsername")
	public String allPassUserName;

	/**
	 * Non-static inner class: each instance keeps a hidden reference to its Model_Related, which
	 * is also written out when the pair is serialized.
	 */
	public class PreviewImage implements Serializable
	{
		@SerializedName("Url")
		public String url;
		@SerializedName("UrlThumb")
		public String urlThumb;
	}
}
