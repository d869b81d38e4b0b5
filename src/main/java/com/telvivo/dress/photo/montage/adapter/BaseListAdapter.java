/*
 * Serves as the base for the grid adapters. It inflates the same item layout for every row into a
 * plain ViewHolder and counts rows from the list it was given, so subclasses supply only
 * onBindViewHolder. Inflating without attaching lets the RecyclerView add the row itself while the
 * parent still supplies the layout parameters.
 */
package com.telvivo.dress.photo.montage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final Context context;
    /**
     * Held by reference, so the count follows later changes to the caller's list;
     * SuitTemplateActivity still installs a new adapter after refilling its list.
     */
    final ArrayList<T> list;
    private final int layout;

    BaseListAdapter(Context context, ArrayList<T> list, int layout) {
        this.context = context;
        this.list = list;
        this.layout = layout;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
