/*
 * Shows a list of text rows and turns taps into either a one-time container expansion or a
 * selection that opens an item's details. It depends on the hosting context being the overview
 * activity, whose scaling and navigation methods the click handlers call. Row highlighting is
 * driven by selectedIndex and redrawn through notifyDataSetChanged. The expansionOrCollapseFlag
 * field is shared by both listeners and the public setter, so it decides what the next tap does.
 */
package com.tornedex.test.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornedex.test.R;
import com.tornedex.test.activities.HotSpotListObjectOverviewActivity;

import java.util.ArrayList;

@SuppressLint("WrongConstant")
public class HotSpotListObjectOverviewAdapter extends RecyclerView.Adapter<HotSpotListObjectOverviewAdapter.ViewHolder> {

    /**
     * Set when the selected row is bound or tapped; only assigned in this adapter.
     */
    private View lastSelectedView = null;
    /**
     * Row to highlight; any value outside 0..size-1 means no row is highlighted.
     */
    public int selectedIndex;
    /**
     * True until the first plain tap, which expands instead of selecting; callers can re-arm it
     * through setExpansionOrCollapseFlag.
     */
    private boolean expansionOrCollapseFlag = true;

    private final Context context;
    private final ArrayList<String> original_data;
    private final boolean appTypeFlag;

    /**
     * Bound TextViews stored by position: appended on first bind, replaced on later binds.
     */
    private ArrayList<TextView> viewArrayList = null;

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView subObjectText;
        LinearLayout linearLayout;

        ViewHolder(View view) {
            super(view);

            subObjectText = (TextView) view.findViewById(R.id.subObjectText);
            linearLayout = (LinearLayout) view.findViewById(R.id.subObject_list_layout);
        }
    }

    /**
     * The context must be a HotSpotListObjectOverviewActivity, because the click handlers cast it
     * to one.
     */
    public HotSpotListObjectOverviewAdapter(Context context, ArrayList<String> original_data, boolean appTypeFlag){
        this.context = context;
        this.original_data = original_data;
        this.appTypeFlag = appTypeFlag;
        // no list item is selected initially
        selectedIndex = original_data.size();

        // Starting at size, e.g. 5 for five rows, puts selectedIndex one past the last position,
        // so no row matches on bind.
        viewArrayList = new ArrayList<>();
    }

    /**
     * White text in the asset font; the typeface is loaded from assets on every call.
     */
    private void setFontStyle(TextView textView) {
        textView.setTextColor(context.getResources().getColor(R.color.colorWhite));
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/SpecialElite.ttf"));
    }


    @Override
    public HotSpotListObjectOverviewAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with no parent drops the root's XML layout params, so full-width, wrap-height
        // params are set by hand.
        View view = inflater.inflate(R.layout.sub_object_list, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HotSpotListObjectOverviewAdapter.ViewHolder holder, int position) {

        holder.subObjectText.setText(original_data.get(position));
        // setting font style according to app type
        if (appTypeFlag) {
            setFontStyle(holder.subObjectText);
        }

        // Every bind repaints the background, so a recycled holder never keeps a previous row's
        // highlight.
        if (selectedIndex == position) {
            // highlight the selected list element
            if (appTypeFlag) {
                holder.linearLayout.setBackgroundColor(holder.subObjectText.getContext().getResources().getColor(R.color.transparent_orange_color));
            } else {
                holder.linearLayout.setBackgroundDrawable(holder.subObjectText.getContext().getResources().getDrawable(R.drawable.atlanticbattle_greenbar));
            }
            lastSelectedView = holder.subObjectText;
        } else {
            // transparent color for rest of the list elements
            holder.linearLayout.setBackgroundColor(Color.TRANSPARENT);
        }

        // The append path assumes positions are first bound in order 0, 1, 2, and so on; an
        // out-of-order first bind adds the view at the end of the list, not at its position.
        if (position >= viewArrayList.size()) {
            viewArrayList.add(holder.subObjectText);
        } else {
            viewArrayList.set(position, holder.subObjectText);
        }

        // The tag stores the position, so the shared listener logic can tell which row was tapped.
        holder.subObjectText.setTag(position);

        holder.subObjectText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The first plain tap only asks the activity to build its scalable views and start
                // its scaling timer, then clears the flag so later taps select.
                if (expansionOrCollapseFlag) {
                    ((HotSpotListObjectOverviewActivity) context).createScalableViewsArray();
                    (((HotSpotListObjectOverviewActivity) context)).new ContainerScallingTimer(8, 8, 0,
                            expansionOrCollapseFlag, true).start();

                    expansionOrCollapseFlag = false;
                } else {

                    // The Integer tag is read back through its string form.
                    selectedIndex = Integer.parseInt(String.valueOf(v.getTag()));
                    lastSelectedView = v;

                    // A full rebind moves the highlight from the old row to the new selectedIndex
                    // row.
                    notifyDataSetChanged();

                    // navigate to object details page
                    ((HotSpotListObjectOverviewActivity) context).gotoObjectDetails(selectedIndex);
                }
            }
        });

        holder.subObjectText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // Before expansion, a long press skips the expansion step and selects and
                // navigates at once.
                if (expansionOrCollapseFlag) {
                    selectedIndex = Integer.parseInt(String.valueOf(v.getTag()));
                    lastSelectedView = v;

                    notifyDataSetChanged();

                    // navigate to object details page
                    ((HotSpotListObjectOverviewActivity) context).gotoObjectDetails(selectedIndex);
                    return true;
                }
                // Returning false leaves the long press unconsumed, so the click listener may also
                // fire when the finger lifts. A long press that selected is consumed above.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return original_data.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Lets the activity decide whether the next plain tap expands or selects.
     */
    public void setExpansionOrCollapseFlag(boolean expansionOrCollapseFlag) {
        this.expansionOrCollapseFlag = expansionOrCollapseFlag;
    }
}
