/*
 * Maps a devotional article with its text, dates, URLs and a nested author block; the dates stay
 * as the raw JSON strings and are not parsed here.
 */
package com.dorrerex.godtube.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Model_Devotionals implements Serializable
{

	/**
	 * Named mAbstract because abstract is a Java keyword; the annotation still maps it to the
	 * Abstract key.
	 */
	@SerializedName("Abstract")
	public String mAbstract;
	@SerializedName("AbstractMini")
	public String abstractMini;
	@SerializedName("ArticleDate")
	public String articleDate;
	@SerializedName("ArticleId")
	public Integer articleId;
	@SerializedName("Body")
	public String body;
	@SerializedName("CanonicalUrl")
	public String canonicalUrl;
	@SerializedName("RelativeUrl")
	public String relativeUrl;
	@SerializedName("SiteUrl")
	public String siteUrl;
	@SerializedName("Title")
	public String title;

	/**
	 * Authors is an inner class, so this starting value is bound to this article.
	 */
	@SerializedName("Authors")
	public Authors authors = new Authors();

	public class Authors implements Serializable
	{
		@SerializedName("AuthorsBio")
		public String authorsBio;
		@SerializedName("AuthorsName")
		public String authorsName;

	}

}
