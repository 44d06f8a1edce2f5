/*
 * Supplies list rows, each showing a name and an image taken from two arrays at the same position.
 * The row count comes only from namesList, so imgsList needs at least as many entries. getView
 * inflates person_item for each row and fills its two views.
 */
package com.im.arabetyy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class CustomAdapter extends BaseAdapter {
    Context mContext;
    String[] namesList;
    int[] imgsList;
    /**
     * Static, so each new adapter replaces the inflater every instance uses.
     */
    private static LayoutInflater inflater = null;
    public class Holder {
        TextView tv;
        ImageView img;
    }
    public CustomAdapter(Context context, String[] namesList,int[] imgsList){
        this.namesList = namesList;
         mContext = context;

         this.imgsList = imgsList;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return namesList.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the name.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = new Holder();
        View rowView;
        // A new row is inflated on every call; convertView is not reused.
        rowView = inflater.inflate(R.layout.person_item, null);
        holder.tv = rowView.findViewById(R.id.person_name);
        holder.img = rowView.findViewById(R.id.person_img);
        holder.tv.setText(namesList[position]);
        holder.img.setImageResource(imgsList[position]);
        return rowView;
    }
}
