/*
 * Binds a list of strings to a RecyclerView, one row each. onCreateViewHolder inflates
 * R.layout.row and ViewHolder casts that view to TextView, so the layout's root must be a
 * TextView; onBindViewHolder writes getItem(position) into it. The list is kept by reference, not
 * copied, so getItemCount and getItem follow whatever it holds when called.
 */
package com.pelmelia.pkj.offline.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmelia.pkj.offline.R;

import java.util.List;

/**
 * Shows one text row per string of the list it is built with.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    private final List<String> list;
    private final Context context;

    public CategoryAdapter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(getItem(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    // the string shown in the row at this position
    public String getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to size-1.
        return list.get(position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View view) {
            super(view);
            name = (TextView) view;
        }
    }
}
