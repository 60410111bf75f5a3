/*
 * Lists the online messages of one category and hands the tapped one back to the screen that
 * started it. The list is built only when the device is connected and SNConfig.islive is set;
 * otherwise a toast is shown and no adapter is set. Tapping a row sets result code 101 with the
 * message under "seltext" and closes the screen.
 */
package com.garvivex.sharechatdaily.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.garvivex.sharechatdaily.Adapter.Msg_listAdapter;
import com.garvivex.sharechatdaily.Interface.Wallpaper_img;
import com.garvivex.sharechatdaily.Item.Img_item;
import com.garvivex.sharechatdaily.Item.Mesg_listitem;
import com.garvivex.sharechatdaily.R;
import com.garvivex.sharechatdaily.util.SNConfig;

import java.util.ArrayList;

public class Msg_list_activity extends AppCompatActivity implements Wallpaper_img {
    public ArrayList<Img_item> imgItems=new ArrayList<>();
    public ListView listView;
    public String  categoryId;
    public TextView nameView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_list);
        listView  = findViewById(R.id.lv);
        categoryId = getIntent().getExtras().getString("id");
        getIntent().getExtras().getString("cid");

        // Both a connection and SNConfig.islive are needed; there is no offline fallback here.
        if (checkNet(Msg_list_activity.this)&& SNConfig.islive) {
            imgItems = SNConfig.imgmain;
            final ArrayList<Mesg_listitem> data = new ArrayList<>();
            for (int i = 0; i < imgItems.size(); i++) {
                // This uses the same filter as the online pages in Msg_activity: a category match
                // and the sid "msg", with the text taken from getImg.
                if (imgItems.get(i).getCid().equals(categoryId) && imgItems.get(i).getSid().equals("msg")) {
                    Mesg_listitem imgitem = new Mesg_listitem();
                    imgitem.setText(imgItems.get(i).getImg());
                    data.add(imgitem);
                }
            }
            final Msg_listAdapter  myadapter = new Msg_listAdapter(data,this);
            listView.setAdapter(myadapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                    // The intent only carries the result data; setResult does not start
                    // Wallpaper_activity.
                    Intent intent= new Intent(Msg_list_activity.this,Wallpaper_activity.class);
                    // The row position i indexes data directly, and data is final so that the
                    // listener can read it.
                    intent.putExtra("seltext",data.get(i).getText());
                    setResult(101,intent);
                    finish();
                }
            });

        }else{
            Toast.makeText(Msg_list_activity.this,"Please Connect Internet",Toast.LENGTH_SHORT).show();
        }
    }

    public boolean checkNet(Context context) {
        final ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo activeNetwork = connMgr.getActiveNetworkInfo();
        return (activeNetwork != null && activeNetwork.isConnected());
    }

    @Override
    public void Wimg(RelativeLayout layout, int pos, ImageView imageView,TextView textView) {
        // Keeps only the last TextView reported; the layout, position and image arguments are not
        // used.
        nameView = textView;
    }
}
