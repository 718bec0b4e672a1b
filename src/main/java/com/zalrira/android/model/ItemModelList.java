package com.zalrira.android.model;

import java.util.ArrayList;

/**
 * A list of feed items or bookmarks.
 */
public class ItemModelList extends ArrayList<ItemModel> {
}
