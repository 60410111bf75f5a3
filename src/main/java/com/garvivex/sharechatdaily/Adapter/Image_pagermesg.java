/*
 * Inflates one page per Item_msg as the ViewPager asks, sets the message and name texts and
 * reports the page to the host before adding it. The context is cast to Msg_img, so a host without
 * it makes instantiateItem throw ClassCastException. Each page's layout is the object the pager
 * gets back, matched by identity and removed in destroyItem.
 */
package com.garvivex.sharechatdaily.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.garvivex.sharechatdaily.Interface.Msg_img;
import com.garvivex.sharechatdaily.Item.Item_msg;
import com.garvivex.sharechatdaily.R;

import java.util.ArrayList;

/**
 * Message pages: the message text with the name under it. The context is Msg_activity, which
 * gets each page's name text and layout through Msg_img.
 */
public class Image_pagermesg extends PagerAdapter {
    public Context context;
    public ArrayList<Item_msg> list;

    public Image_pagermesg(Context context, ArrayList<Item_msg> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Not attached on inflation; it is added to the container after the host has its
        // references.
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.pager_msg, container, false);
        TextView message = layout.findViewById(R.id.msg);
        TextView name = layout.findViewById(R.id.name);
        message.setText(list.get(position).getText());
        name.setText(list.get(position).getNametext());
        ((Msg_img) context).mimg(name, layout, position);
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the view only; the host's stored name and layout for this position are left in
        // place.
        container.removeView((View) object);
    }
}
