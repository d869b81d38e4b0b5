/*
 * Binds each row of the more-suits list from a map keyed app_logo, app_name and description.
 * Picasso loads the logo from the app_logo value, and the two text views are set from the other
 * two keys. The item layout must contain imgLogo, txtName and txtDescription, since each bind
 * looks them up.
 */
package com.telvivo.dress.photo.montage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.telvivo.dress.photo.montage.R;

import java.util.ArrayList;
import java.util.HashMap;

public class MoreSuitAdapter extends BaseListAdapter<HashMap<String, String>> {

    public MoreSuitAdapter(Context context, ArrayList<HashMap<String, String>> moreSuitList) {
        super(context, moreSuitList, R.layout.more_suit_item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HashMap<String, String> map = list.get(position);
        View view = holder.itemView;
        Picasso.with(context).load(map.get("app_logo")).into((ImageView) view.findViewById(R.id.imgLogo));
        ((TextView) view.findViewById(R.id.txtName)).setText(map.get("app_name"));
        ((TextView) view.findViewById(R.id.txtDescription)).setText(map.get("description"));
    }
}
