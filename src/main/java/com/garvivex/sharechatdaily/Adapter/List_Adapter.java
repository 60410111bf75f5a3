/*
 * Backs a list of Item_main rows that show only the item's image. A row is inflated only when the
 * list passes no old view; a recycled row keeps its layout and gets the new position's image.
 */
package com.garvivex.sharechatdaily.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garvivex.sharechatdaily.Item.Item_main;
import com.garvivex.sharechatdaily.R;

import java.util.ArrayList;

/**
 * MainActivity's category rows, each showing the category's image.
 */
public class List_Adapter extends BaseAdapter {
    public ArrayList<Item_main> list;
    public Context context;

    public List_Adapter(ArrayList<Item_main> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.list_item, viewGroup, false);
        }
        ImageView image = view.findViewById(R.id.img);
        // bgemo shows while loading; Glide replaces any earlier request on a recycled view, so an
        // old row's image does not land in it.
        Glide.with(context).load(list.get(i).getImage()).placeholder(R.drawable.bgemo).into(image);
        return view;
    }
}
