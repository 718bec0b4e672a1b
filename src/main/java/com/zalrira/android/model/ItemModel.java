/*
 * Holds seven string fields of one item, with plain getters and setters and no checks.
 * writeToParcel writes the fields in a fixed order, and the private constructor reads them back in
 * that same order. CREATOR uses that constructor to rebuild items when a list of them travels in
 * an intent extra.
 */
package com.zalrira.android.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One feed item or bookmark. Parcelable, so that a list of them crosses to the article screens.
 */
public class ItemModel implements Parcelable {

	private String title;
	private String publishDate;
	private String desc;
	private String thumbNailPath;
	private String link;
	private String body;
	private String bodyImage;

	public ItemModel() {
	}

	/**
	 * Must read in exactly the order writeToParcel writes. Swapping two lines would silently move,
	 * say, the date into the title.
	 */
	private ItemModel(Parcel in) {
		title = in.readString();
		publishDate = in.readString();
		desc = in.readString();
		thumbNailPath = in.readString();
		link = in.readString();
		body = in.readString();
		bodyImage = in.readString();
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// Parcel.writeString accepts null, so unset fields come back as null after the round trip.
		out.writeString(title);
		out.writeString(publishDate);
		out.writeString(desc);
		out.writeString(thumbNailPath);
		out.writeString(link);
		out.writeString(body);
		out.writeString(bodyImage);
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	/**
	 * The framework finds this static field by the name CREATOR to unparcel items. newArray lets
	 * it build typed arrays.
	 */
	public static final Parcelable.Creator<ItemModel> CREATOR = new Parcelable.Creator<ItemModel>() {
		public ItemModel createFromParcel(Parcel in) {
			return new ItemModel(in);
		}

		public ItemModel[] newArray(int size) {
			return new ItemModel[size];
		}
	};

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPublishDate() {
		return publishDate;
	}

	public void setPublishDate(String publishDate) {
		this.publishDate = publishDate;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getThumbNailPath() {
		return thumbNailPath;
	}

	public void setThumbNailPath(String thumbNailPath) {
		this.thumbNailPath = thumbNailPath;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getBodyImage() {
		return bodyImage;
	}

	public void setBodyImage(String bodyImage) {
		this.bodyImage = bodyImage;
	}
}
