/*
 * Backs a list of Mesg_listitem rows, each a single text view filled with the item's text. A
 * recycled row is reused as is and only its text is replaced, so every row comes from
 * msg_list_item and must have a txt view.
 */
package com.garvivex.sharechatdaily.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvivex.sharechatdaily.Item.Mesg_listitem;
import com.garvivex.sharechatdaily.R;

import java.util.ArrayList;

/**
 * Msg_list_activity's rows, one message text each.
 */
public class Msg_listAdapter extends BaseAdapter {
    public ArrayList<Mesg_listitem> list;
    public Context context;

    public Msg_listAdapter(ArrayList<Mesg_listitem> list, Context context) {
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
            view = LayoutInflater.from(context).inflate(R.layout.msg_list_item, viewGroup, false);
        }
        ((TextView) view.findViewById(R.id.txt)).setText(list.get(i).getText());
        return view;
    }
}
