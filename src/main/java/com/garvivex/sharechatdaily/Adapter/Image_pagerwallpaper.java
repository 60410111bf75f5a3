/*
 * Inflates one page per Item_wallpaer on the ViewPager's demand, loads its image with Glide, sets
 * its text and hands the layout, photo view and text view to the host through Wimg. Frame_activity
 * relies on that call to fill its per-position arrays, so a page's views are reachable there only
 * after this has run for that position. The page layout is both the object returned to the pager
 * and the view destroyItem removes.
 */
package com.garvivex.sharechatdaily.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.garvivex.sharechatdaily.Interface.Wallpaper_img;
import com.garvivex.sharechatdaily.Item.Item_wallpaer;
import com.garvivex.sharechatdaily.R;

import java.util.ArrayList;

/**
 * Wallpaper (and frame) pages: the image, a hidden photo view over it that a picked photo fills,
 * and the name. The context gets each page's views through Wallpaper_img.
 */
public class Image_pagerwallpaper extends PagerAdapter {
    public Context context;
    public ArrayList<Item_wallpaer> list;

    public Image_pagerwallpaper(Context context, ArrayList<Item_wallpaer> list) {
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
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.pager_wallpaper, container, false);
        ImageView image = layout.findViewById(R.id.img);
        // Left as inflated here; the host fills and shows it once a picture is picked.
        ImageView photo = layout.findViewById(R.id.photo);
        TextView name = layout.findViewById(R.id.name);
        // Loaded asynchronously, so the image may show after the page is added.
        Glide.with(context).load(list.get(position).getImage()).into(image);
        name.setText(list.get(position).getText());
        ((Wallpaper_img) context).Wimg(layout, position, photo, name);
        // Added after Wimg, so the host holds the views before the page enters the pager.
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
