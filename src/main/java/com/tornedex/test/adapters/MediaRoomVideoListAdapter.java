/*
 * Builds the rows of a video list from MediaRoomElementModel items, with a title, an optional
 * thumbnail and a selection highlight. getView inflates a new row view on every call and stores it
 * by position in childElementViews. setListElementSelection can then move the highlight by
 * repainting stored views, without rebuilding the list. selectedIndex and lastSelectedView are
 * shared by the two methods, so getView also reflects a selection made by setListElementSelection.
 */
package com.tornedex.test.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornedex.test.R;
import com.tornedex.test.activities.MediaRoleVideoPlayerActivity;
import com.tornedex.test.model.MediaRoomElementModel;

import java.util.ArrayList;

public class MediaRoomVideoListAdapter extends BaseAdapter {

    private ArrayList<MediaRoomElementModel> mediaRoomElementModels;
    private Context context;
    /**
     * Latest view built for each position, with null for positions not yet built; read by
     * setListElementSelection.
     */
    private ArrayList<View> childElementViews;
    private int selectedIndex;
    /**
     * The view that currently has the highlight; it is cleared by the next setListElementSelection
     * call.
     */
    private View lastSelectedView = null;

    /**
     * The context must be a MediaRoleVideoPlayerActivity whenever a thumbnail is a drawable name,
     * because getView casts it to resolve the resource.
     */
    public MediaRoomVideoListAdapter(ArrayList<MediaRoomElementModel> models, Context c, int selectedIndex) {
        this.mediaRoomElementModels = models;
        this.context = c;
        this.selectedIndex = selectedIndex;
        childElementViews = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mediaRoomElementModels.size();
    }

    @Override
    public MediaRoomElementModel getItem(int position) {
        return mediaRoomElementModels.get(position);
    }

    @SuppressLint({"ViewHolder", "InflateParams"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh view is inflated on every call, and the convertView passed in is ignored.
        View view = inflater.inflate(R.layout.media_list_item_layout, null);

        TextView itemTitle = (TextView) view.findViewById(R.id.media_room_video_element_title_text);
        ImageView itemImage = (ImageView) view.findViewById(R.id.media_room_video_element_thubnail_image);

        itemTitle.setText(getItem(position).getNodeTitle());
        setFontStyle(itemTitle);
        // An empty URL or one containing "http:" sets no image, so the layout's own image stays.
        if (!mediaRoomElementModels.get(position).getVideoThumbnailImageUrl().equals("")) {
            if (!mediaRoomElementModels.get(position).getVideoThumbnailImageUrl().contains("http:")) {
                if (mediaRoomElementModels.get(position).getVideoThumbnailImageUrl().contains("/BDK_IMAGE_RESOURCE")) {
                    // Local paths containing "/BDK_IMAGE_RESOURCE" are decoded straight from the
                    // file.
                    getLandingBitmapFromFile(mediaRoomElementModels.get(position).getVideoThumbnailImageUrl(), itemImage);
                } else {
                    // Any other value is resolved as a drawable name through the activity's
                    // getResourceId.
                    itemImage.setImageResource(((MediaRoleVideoPlayerActivity) context).getResourceId((getItem(position).getVideoThumbnailImageUrl
                            ()), "drawable", context.getPackageName()));
                }
            }
        }

        // The highlight follows selectedIndex, so a selection made earlier by
        // setListElementSelection survives a rebuild.
        if (selectedIndex == position) {
            view.setBackgroundDrawable(view.getContext().getResources().getDrawable(R.drawable.atlanticbattle_greenbar));
            lastSelectedView = view;

        } else {
            view.setBackgroundColor(view.getContext().getResources().getColor(R.color.transparent_color_media_room));
        }

        // Appends on the first view for a position and replaces it afterwards, so the entry is
        // always the latest view. Positions not built yet hold null.
        if (position >= childElementViews.size()) {
            // For example, with size 1 and position 3, nulls go in at indexes 1 and 2 and the view
            // at index 3.
            while (childElementViews.size() < position) {
                childElementViews.add(null);
            }
            childElementViews.add(view);
        } else {
            childElementViews.set(position, view);
        }

        return view;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // setting font style only for the title within list
    private void setFontStyle(TextView childTextView) {

        childTextView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Lato-Regular.ttf"));
    }

    // For setting thumb image in media list
    private void getLandingBitmapFromFile(String externalImageUrlPath, ImageView landingImage) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        // BitmapFactory.decodeFile returns null if the file cannot be decoded, and
        // setImageBitmap(null) then leaves the ImageView empty.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapFactory.decodeFile(externalImageUrlPath, options);
        landingImage.setImageBitmap(bitmap);
    }

    // This method will show that an element has been selected
    public void setListElementSelection(int position) {

        // resetting the background of previous selection
        if (lastSelectedView != null) {
            // Only the previously highlighted view is reset, not every stored row.
            lastSelectedView.setBackgroundColor(lastSelectedView.getContext().getResources().getColor(R.color.transparent_color_media_room));
        }

        // Positions never built, or padded with null, are not painted; selectedIndex still
        // changes, so the next getView highlights that row.
        if (position < childElementViews.size() && childElementViews.get(position) != null) {
            View view = childElementViews.get(position);
            view.setBackgroundDrawable(view.getContext().getResources().getDrawable(R.drawable.atlanticbattle_greenbar));
            childElementViews.set(position, view);
            lastSelectedView = view;
        }
        // Updated even when no view was painted, so later getView calls use the new selection.
        selectedIndex = position;
    }
}
