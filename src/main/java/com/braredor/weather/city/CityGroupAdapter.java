/*
 * Adapts a list of group names and, per group, a list of cities for an expandable list. Each child
 * row gets an AddCityClickListener bound to its group and child index. That listener writes
 * selectedGroup and selectedChild and reads activity, and ModifyCityCallback, created here as
 * callback, reads the same selection later. Both cast activity to Activity, so the context passed
 * in must be one.
 */
package com.braredor.weather.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.aldano.library.callback.JsonCallback;
import com.video.lizhi.R;
import com.video.lizhi.server.entry.CityBean;

import java.util.ArrayList;

public class CityGroupAdapter extends BaseExpandableListAdapter {

    /**
     * Field initializers run before this body, so the caller's lists replace the empty ones and
     * are used as given.
     */
    public CityGroupAdapter(ArrayList<String> groups,ArrayList<ArrayList<CityBean>> children,Context context){
        groupNames = groups;
        childCities = children;
        this.activity = context;
    }
    public ArrayList<String> groupNames = new ArrayList<>();
    public ArrayList<ArrayList<CityBean>> childCities = new ArrayList<>();
    private Context context;

    /**
     * Both start at the first child of the first group until a row is tapped.
     */
    int selectedGroup = 0;
    int selectedChild = 0;
    JsonCallback callback = new ModifyCityCallback(this);

    @Override
    public int getGroupCount() {
        return groupNames.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Groups without a matching child list report no children; with three names and two lists,
        // group 2 shows zero rows.
        if(childCities.size()>groupPosition){
            return childCities.get(groupPosition).size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupNames.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childCities.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions, so they only stay tied to the same item while both lists are
        // unchanged; child ids start at 0 in every group.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;

        // A recycled view already carries its holder in its tag, so inflating and view lookups
        // happen once per view.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_address, parent, false);
            holder = new GroupViewHolder();
            holder.nameText = convertView.findViewById(R.id.city);
            holder.rootLayout = convertView.findViewById(R.id.ll_root);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        holder.nameText.setText(groupNames.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        ChildViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.activity_usersetting_item, parent, false);
            holder = new ChildViewHolder();
            holder.cityText = convertView.findViewById(R.id.city);
            holder.rootLayout = convertView.findViewById(R.id.ll_root);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        holder.cityText.setText(childCities.get(groupPosition).get(childPosition).getCityName());
        // A new listener is set on each bind, so a recycled row always adds the city it now shows.
        holder.rootLayout.setOnClickListener(new AddCityClickListener(this, groupPosition, childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    static class GroupViewHolder {
        TextView nameText;
        View rootLayout;
    }

    static class ChildViewHolder {
        TextView cityText;
        View rootLayout;
    }

    Context activity;
}
