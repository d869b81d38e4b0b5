/*
 * Shows each string of the list as an image that Picasso loads into the row view. The whole item
 * view is cast, so the image_item layout's root must be an ImageView. The strings are URIs: file
 * URIs for the album and remote URLs for the suits.
 */
package com.telvivo.dress.photo.montage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.telvivo.dress.photo.montage.R;

import java.util.ArrayList;

public class ImageAdapter extends BaseListAdapter<String> {

    public ImageAdapter(Context context, ArrayList<String> imageList) {
        super(context, imageList, R.layout.image_item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Picasso.with(context).load(list.get(position)).into((ImageView) holder.itemView);
    }
}
