/*
 * Adapts the item-click touch listener for lists that only care about taps: its listener interface
 * supplies a do-nothing long-press callback, so a lambda needs only onItemClick. No RecyclerView
 * is passed up, and the parent constructor does not use that argument.
 */
package com.telvivo.dress.photo.montage.adapter;

import android.content.Context;
import android.view.View;

import com.telvivo.dress.photo.montage.interfacesHelper.RecyclerItemClickListener;

public class AdsListAdapter extends RecyclerItemClickListener {
    public interface OnItemClickListener extends RecyclerItemClickListener.OnItemClickListener {
        @Override
        default void onLongItemClick(View view, int position) {
        }
    }

    public AdsListAdapter(Context context, OnItemClickListener listener) {
        super(context, null, listener);
    }
}
