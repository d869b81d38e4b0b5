/*
 * Binds each promoted-app row from an AdsModel. Picasso loads the logo URL, and the name, size,
 * download count and rating go into their text views. The stored strings are shown with a suffix
 * each: a size of "12.5" reads "12.5 MB", a download count of "5000" reads "5000+", and the rating
 * gets a space and a trailing symbol.
 */
package com.telvivo.dress.photo.montage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.telvivo.dress.photo.montage.R;
import com.telvivo.dress.photo.montage.model.AdsModel;

import java.util.ArrayList;

public class NewAppsAdapter extends BaseListAdapter<AdsModel> {

    public NewAppsAdapter(Context context, ArrayList<AdsModel> newAppList) {
        super(context, newAppList, R.layout.new_app_item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AdsModel adsModel = list.get(position);
        View view = holder.itemView;
        Picasso.with(context).load(adsModel.getApp_logo()).into((ImageView) view.findViewById(R.id.imgLogo));
        ((TextView) view.findViewById(R.id.txtName)).setText(adsModel.getApp_name());
        ((TextView) view.findViewById(R.id.txtSize)).setText(adsModel.getApp_size() + " MB");
        ((TextView) view.findViewById(R.id.txtDownload)).setText(adsModel.getDownload() + "+");
        ((TextView) view.findViewById(R.id.txtRating)).setText(adsModel.getRating() + " \u2605");
    }
}
