/*
 * Shows app records in a RecyclerView, where each row has a name, an icon and an optional checkbox
 * with a highlight, and lets the list be narrowed by app name. The constructor copies the given
 * list into displayed, which drives the row count and binding. It keeps a separate copy of items
 * in allItems for searching. AllAppsFilter builds the matching list in performFiltering;
 * publishResults then swaps that list into displayed, writes the count into a shared TextView,
 * rebinds the rows and reports the count to countListener. Row clicks and checkbox changes go to
 * SingleAppClickListener and AppCheckedListener, along with the adapter, the holder and the
 * position.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evmero.kidsecure.R;
import com.evmero.kidsecure.database.AllowedBlockedAppsModelDB;
import com.evmero.kidsecure.database.DatabaseHelper;
import com.evmero.kidsecure.fragments.SecondaryListFragment;
import com.evmero.kidsecure.timebasedSectionFragmentAdapter.FragmentTimeBasedSection_New;

import com.evmero.kidsecure.listeners.CountListener;
import com.evmero.kidsecure.listeners.ItemCallback;
import app.util.PreferenceStore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class AllAppsAdapter extends RecyclerView.Adapter<AllAppsAdapter.AllAppsViewHolder> implements Filterable {
    /**
     * The list passed as the first constructor argument. It is read only once, to fill displayed,
     * and the filter never searches it.
     */
    public List<AllowedBlockedAppsModelDB> originalList;
    /**
     * Rows currently on screen. Each filter publish replaces this with a new list object, so any
     * outside reference to the old list stops tracking the adapter.
     */
    public ArrayList<AllowedBlockedAppsModelDB> displayed = new ArrayList<>();
    public AllAppsAdapter.AllAppsFilter filter;
    public boolean selectionEnabled;

    public Context context;


    /**
     * Copy of the constructor's items argument, and the base that every filter pass searches. It
     * is cleared when sourceList becomes empty.
     */
    public ArrayList allItems = new ArrayList();
    public ArrayList<String> packageNames = new ArrayList<>();




    public ItemCallback itemCallback;
    public CountListener countListener;
    /**
     * The items argument itself, not a copy. If the caller empties that list, the next filter pass
     * clears allItems and the search then returns nothing.
     */
    public List<AllowedBlockedAppsModelDB> sourceList;


    @Override
    public Filter getFilter() {
        return this.filter;
    }


    @Override
    public int getItemCount() {
        return displayed.size();
    }


    @Override
    public AllAppsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.apps_list_item_allapps_new, parent, false);
        return new AllAppsViewHolder(v);
    }


    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(AllAppsViewHolder holder, @SuppressLint("RecyclerView") int position) {


        AllowedBlockedAppsModelDB allAppsModelDB = displayed.get(position);
        try {
            holder.nameView.setText(allAppsModelDB.getAppname() );
            Glide.with(this.context).load(allAppsModelDB.getAppimagedrawable()).into(holder.iconView);

            holder.transparentIcon.setVisibility(View.GONE);

                // The click listener keeps the position from this bind. Because a recycled holder
                // gets a fresh listener on each bind, the position always matches the row being
                // shown.
                holder.frame.setOnClickListener( new SingleAppClickListener(this, holder, allAppsModelDB, position));

                // The new checkbox listener is attached before setChecked below. If that call
                // changes the state, it reaches this row's listener and not one left over from an
                // earlier row.
                holder.checkBox.setOnCheckedChangeListener(new AppCheckedListener(this,position,holder));

                // Both blocks below set selectedLayout and the text color, so the selection block
                // decides them in the end. This first block only controls whether the checkbox is
                // visible. For example, showCheckbox true with selected false gives a visible,
                // unchecked box, no highlight and black text.
                if (displayed.get(position).isShowCheckbox())
                {
                    holder.checkBox.setVisibility(View.VISIBLE);
                    holder.selectedLayout.setVisibility(View.VISIBLE);
                    holder.nameView.setTextColor(this.context.getResources().getColor( R.color.white) );
                }
                else
                {
                    holder.checkBox.setVisibility(View.GONE);
                    holder.selectedLayout.setVisibility(View.GONE);
                    holder.nameView.setTextColor(this.context.getResources().getColor( R.color.black) );
                }
                if (displayed.get(position).isSelectedCheckbox())
                {
                    holder.checkBox.setChecked(true);
                    holder.selectedLayout.setVisibility(View.VISIBLE);
                    holder.nameView.setTextColor(this.context.getResources().getColor( R.color.white) );
                }
                else {
                    holder.checkBox.setChecked(false);
                    holder.selectedLayout.setVisibility(View.GONE);
                    holder.nameView.setTextColor(this.context.getResources().getColor( R.color.black) );
                }

        }catch (Exception e){
            // Any failure while binding is printed, and the row keeps whatever it was given before
            // the failure.
            e.printStackTrace();
        }





    }



    /**
     * counter becomes itemCallback and countListener receives count updates. items must hold
     * AllowedBlockedAppsModelDB elements, because the filter casts them to that type.
     */
    public AllAppsAdapter(List list, Context restrictedAppsActivity, SecondaryListFragment counter, SecondaryListFragment countListener, ArrayList items) {
        this.filter = new AllAppsAdapter.AllAppsFilter(this);

        this.originalList = list;
        this.context = restrictedAppsActivity;
        this.displayed.addAll(this.originalList);
        if (this.allItems != null && this.allItems.size() > 0 ) {
            this.allItems.clear();
        }
        this.allItems = new ArrayList(items);

        this.sourceList = (List)items;
        restrictedAppsActivity.getPackageManager();
        PreferenceStore.getInstance(restrictedAppsActivity);
        new DatabaseHelper(restrictedAppsActivity);
        this.itemCallback = counter;
        Dialog dialog = new Dialog(restrictedAppsActivity, R.style.AppTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_progress);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        ImageView loadingImage = dialog.findViewById(R.id.loading_anim);
        View titleView = dialog.findViewById(R.id.titleTextView);

        ((TextView)titleView).setText(("Blocked"));
        this.countListener = countListener;
    }



    public static final class AllAppsViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView iconView;
        public ConstraintLayout selectedLayout;

        public ImageView transparentIcon;
        public FrameLayout frame;
        public CheckBox checkBox;


        public AllAppsViewHolder( View v) {
            super(v);

            nameView = v.findViewById(R.id.appNameTextview);
            iconView = v.findViewById(R.id.appImageView);
            selectedLayout =  v.findViewById(R.id.constblueselected);
            ImageView deleteImageView = v.findViewById(R.id.deleteImageView);

            transparentIcon = v.findViewById(R.id.appimgtransprent);
            frame = v.findViewById(R.id.frameLyt);
            checkBox = v.findViewById(R.id.checkboxrestricted);
        }
    }


    public final class AllAppsFilter extends Filter {
        public final AllAppsAdapter adapter;

        public AllAppsFilter(AllAppsAdapter adapter) {
            super();
            this.adapter = adapter;
        }

        @Override
        public FilterResults performFiltering(CharSequence cs) {
            ArrayList filteredList = new ArrayList();

            // An empty sourceList empties allItems, so every later query, even a blank one, yields
            // zero rows.
            if (adapter.sourceList.size() == 0) {
                adapter.allItems.clear();
            }

            // A null or empty query restores every item in allItems.
            if(cs == null || cs.length() == 0) {
                filteredList.addAll(adapter.allItems);
            } else {
                // The query is lower-cased and trimmed, so " Cam " matches an app named "Camera".
                String filterPattern = cs.toString().toLowerCase().trim();
                // This is an unchecked cast of a raw list, so a non-model element in allItems
                // throws ClassCastException here.
                for (AllowedBlockedAppsModelDB app: (ArrayList<AllowedBlockedAppsModelDB>) adapter.allItems)
                {
                    // Apps with a null name never match a non-empty query.
                    if(app.getAppname() != null && app.getAppname().toLowerCase().contains( filterPattern.toLowerCase() ))
                    {
                        filteredList.add(app);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredList;
            results.count = filteredList.size();
            return results;
        }

        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            try {
                if (filterResults.values != null) {
                    adapter.displayed.clear();
                    adapter.displayed = new ArrayList((Collection)filterResults.values);
                    TextView countView;
                    // Picks the label by count: 3 gives "3 Apps", 1 gives "1 App" and 0 gives "0
                    // Apps".
                    if (adapter.displayed.size() > 1) {

                        // The count view is a static field shared with another screen. Any
                        // exception in this block skips the refresh and the callback below.
                        countView = FragmentTimeBasedSection_New.restrictedCountText;
                        countView.setText( String.valueOf(adapter.displayed.size()) + " Apps");
                    } else if (adapter.displayed.size() != 0) {

                        countView = FragmentTimeBasedSection_New.restrictedCountText;
                        countView.setText( String.valueOf(adapter.displayed.size()) + " App");
                    } else {

                        countView = FragmentTimeBasedSection_New.restrictedCountText;
                        countView.setText( String.valueOf(adapter.displayed.size()) + " Apps");
                    }

                    adapter.notifyDataSetChanged();
                    // The listener gets the new count and whether any rows are left.
                    if (adapter.displayed.size() > 0) {
                        adapter.countListener.onCountChanged(adapter.displayed.size(), true);
                    } else {

                        adapter.countListener.onCountChanged(adapter.displayed.size(), false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }
}
