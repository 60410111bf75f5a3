/*
 * Inflates one page per Item_card when the ViewPager asks, loads the image with Glide and reports
 * the page to the host before adding it to the container. The context is cast to
 * View.OnTouchListener and to Card_img for every page, so a host that lacks either makes
 * instantiateItem throw ClassCastException. Each page's own layout is the key the pager gets back,
 * matched by identity and removed in destroyItem.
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
import com.garvivex.sharechatdaily.Interface.Card_img;
import com.garvivex.sharechatdaily.Item.Item_card;
import com.garvivex.sharechatdaily.R;

import java.util.ArrayList;

/**
 * Card pages: the card image with the name over it. The context is Card_activity, which gets each
 * page's layout and text through Card_img and handles touches on the text.
 */
public class Image_pagercard extends PagerAdapter {
    public Context context;
    public ArrayList<Item_card> list;

    public Image_pagercard(Context context, ArrayList<Item_card> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the layout itself, so an identity check is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Not attached on inflation; the layout is added to the container only after the host has
        // been told about it.
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.pager_card, container, false);
        ImageView image = layout.findViewById(R.id.img);
        TextView name = layout.findViewById(R.id.name);
        // Glide loads asynchronously, so the picture may appear after the page is shown.
        Glide.with(context).load(list.get(position).getImg()).into(image);
        name.setText(list.get(position).getText());
        // Every page's name text shares the one host listener.
        name.setOnTouchListener((View.OnTouchListener) context);
        ((Card_img) context).Cimg(layout, position, name);
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes only the view; the host keeps whatever reference it stored for this position.
        container.removeView((View) object);
    }
}
