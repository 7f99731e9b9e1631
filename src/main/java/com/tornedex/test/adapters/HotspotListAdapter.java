/*
 * Lists hotspots and highlights one selected row, with colours and fonts that depend on the
 * AppTypeController flag. Each bind stores the row's container, thumbnail and title views by
 * position. A click then repaints those stored views directly through showSelection, without
 * rebinding. After that, the click opens either a nested hotspot list or the object overview.
 * Thumbnails come from a remote URL, a local file or a drawable name, depending on the URL's
 * content.
 */
package com.tornedex.test.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornedex.test.R;
import com.tornedex.test.activities.HotSpotListActivity;
import com.tornedex.test.activities.HotSpotListObjectOverviewActivity;
import com.tornedex.test.model.HotspotListMainItemModel;
import com.lorrerio.helper.AppTypeController;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("WrongConstant")
public class HotspotListAdapter extends RecyclerView.Adapter<HotspotListAdapter.HotspotViewHolder> {

    /**
     * Position drawn as selected; it is set by the constructor and updated by showSelection on
     * each click.
     */
    private int selectionIndex;
    private final Activity mActivity;
    private final AppTypeController appTypeController;

    /**
     * relativeLayouts, imageViews and textViews are indexed by position (null where a position was
     * not bound yet) and are always written together, so they keep the same length.
     */
    private final ArrayList<RelativeLayout> relativeLayouts = new ArrayList<>();
    private final ArrayList<ImageView> imageViews = new ArrayList<>();
    private final ArrayList<ImageView> listMapView = new ArrayList<>();
    private final ArrayList<TextView> textViews = new ArrayList<>();

    /**
     * Fully transparent ARGB, used as the background of unselected rows.
     */
    private final String transparentColorCode = "#00000000";

    class HotspotViewHolder extends RecyclerView.ViewHolder{

        private final TextView textView;
        private final ImageView hotspotThumbImage;
        private final RelativeLayout relativeLayout;

        HotspotViewHolder(View view) {
            super(view);

            textView = (TextView) view.findViewById(R.id.hostlist_element_title);
            hotspotThumbImage = (ImageView) view.findViewById(R.id.hotspot_element_thumbnail);
            relativeLayout = (RelativeLayout) view.findViewById(R.id.hotspot_list_title_container);
        }
    }

    private ArrayList<HotspotListMainItemModel> hotspotListMainItemModels = new ArrayList<>();

    /**
     * selectedIndex is taken as is; a value with no matching position leaves every row unselected
     * until a click.
     */
    public HotspotListAdapter(int selectedIndex, Activity activity, ArrayList<HotspotListMainItemModel> hotspotListMainItemModels) {
        this.selectionIndex = selectedIndex;
        this.appTypeController = new AppTypeController();
        this.mActivity = activity;
        this.hotspotListMainItemModels = hotspotListMainItemModels;
    }

    private final HashMap<String, String> nameUrlMapping = new HashMap<>();

    @SuppressLint("InflateParams")
    @Override
    public HotspotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent; unlike the overview adapter, no layout params are set here.
        return new HotspotViewHolder(inflater.inflate(R.layout.hotspot_list_element_layout, null));
    }

    @Override
    public void onBindViewHolder(HotspotViewHolder holder, int position) {

        // HotspotListMainItemModel object
        HotspotListMainItemModel hotspotListMainItemModel = hotspotListMainItemModels.get(position);

        // Runs before the selection colouring below, so the text colour set here is overridden for
        // rows that set their own colour.
        setFontStyle(holder.textView);

        //set title of hotspot model
        if(hotspotListMainItemModel.getNodeTitle().equalsIgnoreCase("Pool of Remembrance and Freedom is Not Free Wall")){
            // This one title, matched ignoring case, is shown from a string resource instead of
            // the model text.
            holder.textView.setText(R.string.pool_string);
        }else{
            holder.textView.setText(hotspotListMainItemModel.getNodeTitle());
        }

        // tag will be used at the time click action
        holder.relativeLayout.setTag(position);

        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The position comes back from the view tag, which each bind refreshes.
                int index = Integer.parseInt(String.valueOf(view.getTag()));

                // Repaints the highlight before the next screen starts, so the list shows the new
                // selection on return.
                showSelection(index);

                // items with nested children open another hotspot list, the rest open the object overview
                if (hotspotListMainItemModels.get(index).getChildrenModels().size() != 0 && !hotspotListMainItemModels.get(index).getChildrenModels().get
                        (0).getChildLevel().equals("0")) {

                    // The nested list gets the item's nid, its title as the header, and "1" as the
                    // calling-activity marker.
                    Intent intent = new Intent(mActivity, HotSpotListActivity.class);

                    intent.putExtra("RedirectionFlag", hotspotListMainItemModels.get(index).getNid());
                    intent.putExtra("HeaderText", hotspotListMainItemModels.get(index).getNodeTitle());
                    intent.putExtra("CallingActivity", "1");

                    mActivity.startActivity(intent);
                } else {
                    Intent intent = new Intent(mActivity, HotSpotListObjectOverviewActivity.class);

                    // The whole model list and the position as a string are passed, so the
                    // overview can read the clicked item from the list.
                    intent.putExtra("HotspotListSubItem", hotspotListMainItemModels);
                    intent.putExtra("Position", index + "");
                    intent.putExtra("ContainerBackgroundColor", "0");
                    intent.putExtra("RecognitionFlag", "0");
                    intent.putExtra("CallingActivity", "1");

                    // Started for a result with request code 0.
                    mActivity.startActivityForResult(intent, 0);
                }
            }
        });

        /*
         * if position is same as selectionIndex setting background color of the selected view
         * other wise setting background color to transparent
         */
        if (position >= relativeLayouts.size()) {
            // First bind of this position; the painting matches the rebind branch below, and only
            // the list update differs.
            if (selectionIndex == position) {

                holder.hotspotThumbImage.setVisibility(View.VISIBLE);
                if (appTypeController.isAppTypeFlag()) {
                    holder.relativeLayout.setBackgroundColor(mActivity.getResources().getColor(R.color.transparent_orange_color));
                } else {
                    // The model's colour code must be a format Color.parseColor accepts, such as
                    // "#RRGGBB", or parseColor throws IllegalArgumentException.
                    holder.relativeLayout.setBackgroundColor(Color.parseColor(hotspotListMainItemModel.getColorCode()));
                }
                holder.textView.setTextColor(Color.parseColor("#ffffff"));
            } else {

                holder.hotspotThumbImage.setVisibility(View.GONE);
                // Unselected rows hide the thumbnail; only the selected row shows it.
                holder.relativeLayout.setBackgroundColor(Color.parseColor(transparentColorCode));

                if (!appTypeController.isAppTypeFlag()) {
                    // With the app-type flag set, unselected text keeps the white that
                    // setFontStyle applied.
                    holder.textView.setTextColor(Color.parseColor("#444444"));
                }
            }
            // Positions not bound yet hold null, so the views are appended at index position even
            // when a later position is bound first.
            while (relativeLayouts.size() < position) {
                relativeLayouts.add(null);
                imageViews.add(null);
                textViews.add(null);
            }
            // For example, with size 2 and position 5, nulls fill indexes 2 to 4 and the views go
            // in at index 5, giving size 6.
            relativeLayouts.add(holder.relativeLayout);
            imageViews.add(holder.hotspotThumbImage);
            textViews.add(holder.textView);
        } else {
            if (selectionIndex == position) {
                holder.hotspotThumbImage.setVisibility(View.VISIBLE);
                if (appTypeController.isAppTypeFlag()) {
                    holder.relativeLayout.setBackgroundColor(mActivity.getResources().getColor(R.color.transparent_orange_color));
                } else {
                    holder.relativeLayout.setBackgroundColor(Color.parseColor(hotspotListMainItemModel.getColorCode()));
                }
                holder.textView.setTextColor(Color.parseColor("#ffffff"));
            } else {
                holder.hotspotThumbImage.setVisibility(View.GONE);
                holder.relativeLayout.setBackgroundColor(Color.parseColor(transparentColorCode));

                if (!appTypeController.isAppTypeFlag()) {
                    holder.textView.setTextColor(Color.parseColor("#444444"));
                }
            }
            // Rebinding replaces the stored views, so showSelection paints the views now showing
            // this position.
            relativeLayouts.set(position, holder.relativeLayout);
            imageViews.set(position, holder.hotspotThumbImage);
            textViews.set(position, holder.textView);
        }

        // The thumbnail is set on every bind, so a recycled holder does not keep the previous
        // row's image.
        setThumbnailImage(hotspotListMainItemModel, holder.hotspotThumbImage, position);
    }

    private void setThumbnailImage(HotspotListMainItemModel hotspotListMainItemModel, ImageView thumbnailImage, int position) {

        // An empty URL or "[]" means there is no thumbnail, and the ImageView is cleared.
        if (!hotspotListMainItemModel.getItemThumbnailImageUrl().equals("") && !hotspotListMainItemModel.getItemThumbnailImageUrl().equals("[]")) {

            // whether url belongs to external resource like http etc.
            if (hotspotListMainItemModel.getItemThumbnailImageUrl().contains("http:") || hotspotListMainItemModel.getItemThumbnailImageUrl().contains("https:")) {
                // Any URL containing "http:" or "https:" is loaded remotely and center-cropped to
                // 100x50 px.
                Picasso.with(mActivity).load(hotspotListMainItemModel.getItemThumbnailImageUrl()).resize(100, 50).centerCrop().into(thumbnailImage);
            } else if (hotspotListMainItemModel.getItemThumbnailImageUrl().contains("/BDK_IMAGE_RESOURCE")) {
                // Paths containing "/BDK_IMAGE_RESOURCE" are read from the file system at their
                // natural size.
                Picasso.with(mActivity).load(new File(hotspotListMainItemModel.getItemThumbnailImageUrl())).into(thumbnailImage);
            } else {
                // Any other value is treated as the name of a drawable in this app's package.
                thumbnailImage.setImageResource(getResourceId((hotspotListMainItemModel.getItemThumbnailImageUrl()), "drawable", mActivity.getPackageName()));
            }
        } else {
            // A pending remote load for this ImageView is cancelled, so an image requested for an
            // earlier row cannot arrive after the clear.
            Picasso.with(mActivity).cancelRequest(thumbnailImage);
            thumbnailImage.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        return hotspotListMainItemModels.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /*To get resource Id from resource name*/
    private int getResourceId(String pVariableName, String resourcename, String pPackageName) {
        // getIdentifier returns 0 when no resource matches; -1 is returned only if the lookup
        // throws.
        int resourceId;
        try {
            resourceId = mActivity.getResources().getIdentifier(pVariableName, resourcename, pPackageName);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        return resourceId;
    }

    // setting text color and font style according to the type of application
    private void setFontStyle(TextView childTextView) {
        // One app type uses SpecialElite with white text; the other uses Lato-Bold and leaves the
        // colour to the caller.
        String fontPath;
        if (appTypeController.isAppTypeFlag()) {
            fontPath = "fonts/SpecialElite.ttf";
            childTextView.setTextColor(mActivity.getResources().getColor(R.color.colorWhite));
        } else {
            fontPath = "fonts/Lato-Bold.ttf";
        }
        childTextView.setTypeface(Typeface.createFromAsset(mActivity.getAssets(), fontPath));
    }

    /**
     * Repaints the stored views without notifying the adapter. The position must have been bound,
     * or get() throws IndexOutOfBoundsException or returns null.
     */
    private void showSelection(int position) {
        // Stored first, so a later rebind of any position draws the same selection that is painted
        // here.
        selectionIndex = position;

        // Traversing whole list elements array for resetting background and font color of the list elements
        for (int i = 0; i < relativeLayouts.size(); i++) {
            RelativeLayout relativeLayout = relativeLayouts.get(i);
            // Null entries are padding for positions never bound, so they are skipped.
            if (relativeLayout == null) {
                continue;
            }
            ImageView imageView = imageViews.get(i);
            TextView textView = textViews.get(i);

            if (!appTypeController.isAppTypeFlag()) {
                // Resets every stored row to the unselected look before the chosen row is
                // highlighted.
                textView.setTextColor(Color.parseColor("#444444"));
            }
            imageView.setVisibility(View.GONE);
            relativeLayout.setBackgroundColor(Color.parseColor(transparentColorCode));

            relativeLayouts.set(i, relativeLayout);
            imageViews.set(i, imageView);
            textViews.set(i, textView);
        }

        // Final relative layout which will show active color
        RelativeLayout finalRelativeLayout = relativeLayouts.get(position);
        // The chosen row shows its thumbnail, white text, and the app-type or model colour as its
        // background.
        ImageView finalImageView = imageViews.get(position);
        finalImageView.setVisibility(View.VISIBLE);
        TextView finalTextView = textViews.get(position);
        finalTextView.setTextColor(Color.parseColor("#ffffff"));

        // HotspotListMainItemModel Object
        HotspotListMainItemModel hotspotListMainItemModel = hotspotListMainItemModels.get(position);

        if (appTypeController.isAppTypeFlag()) {
            finalRelativeLayout.setBackgroundColor(mActivity.getResources().getColor(R.color.transparent_orange_color));
        } else {
            finalRelativeLayout.setBackgroundColor(Color.parseColor(hotspotListMainItemModel.getColorCode()));
        }

        relativeLayouts.set(position, finalRelativeLayout);
        imageViews.set(position, finalImageView);
        textViews.set(position, finalTextView);
    }
}
