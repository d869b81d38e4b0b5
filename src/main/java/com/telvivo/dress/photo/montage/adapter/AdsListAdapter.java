package com.telvivo.dress.photo.montage.adapter;

import android.content.Context;
import android.view.View;

import com.telvivo.dress.photo.montage.interfacesHelper.RecyclerItemClickListener;

public class AdsListAdapter extends RecyclerItemClickListener {
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public AdsListAdapter(Context context, final OnItemClickListener listener) {
        super(context, null, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                listener.onItemClick(view, position);
            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        });
    }
}
