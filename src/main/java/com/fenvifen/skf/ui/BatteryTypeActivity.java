/*
 * Shows battery lubricator types as a two-level list. Each top-level type becomes a header row
 * with a fold arrow, followed by a hidden container holding its sub-types. Tapping the header
 * folds or unfolds that container, and tapping a sub-type calls choose() on it and finishes with
 * RESULT_OK. The caller hands in the list and the current choice through the two static fields
 * before starting this screen.
 */
package com.fenvifen.skf.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvifen.skf.R;
import com.fenvifen.skf.model.lubricator.LubricatorType;
import com.fenvifen.skf.model.lubricator.LubricatorTypeChoice;

import java.util.ArrayList;

public class BatteryTypeActivity extends BaseActivity {
	
    private Context context = this;

	/**
	 * Read when the list is built; null leaves the list empty.
	 */
	public static LubricatorType[] batteryTypeCollection;
	/**
	 * Used only to show the chosen sub-type's name as a subtitle under its parent header.
	 */
	public static LubricatorTypeChoice batteryTypeChoice;
    
    /**
     * Holds one entry per top-level type, in collection order, so the index a group listener
     * stores is also the index into this list.
     */
    private ArrayList<ItemViewMeta> mItemViewMeta;
    private class ItemViewMeta {
        public View itemArrow = null;
        public View itemChild = null;
        public boolean expanded = false;

        public ItemViewMeta() {

        }

        public ItemViewMeta(View itemArrow, View itemChild, boolean expanded) {
            this.itemArrow = itemArrow;
            this.itemChild = itemChild;
            this.expanded = expanded;
        }
    }
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.list_view);
        uiConfig();
    }
    
    private void uiConfig() {
    	TextView txtHeader = (TextView)findViewById(R.id.txtHeader);
    	txtHeader.setText(R.string.hdrBatteryType);
    	
    	ViewGroup vgrList = (ViewGroup)findViewById(R.id.vgrList);
    	fillList(vgrList);
    }
    
    private void fillList(ViewGroup itemList) {
    	if (batteryTypeCollection != null) {

            // Rebuilt on every fill, so a refresh replaces the entries that the listeners read at
            // click time.
            mItemViewMeta = new ArrayList<ItemViewMeta>();

            for (int i = 0; i < batteryTypeCollection.length; i++) {
		    	String text = batteryTypeCollection[i].getInfo().getName();
		    	boolean check = false;
		    	String subText = null;
		    	// Compares by identity, so only the exact instance held by the choice gets a
		    	// subtitle. A null anywhere along the sub-choice chain leaves the header without
		    	// one.
		    	if (batteryTypeChoice != null && batteryTypeChoice.getType() == batteryTypeCollection[i]) {
			    	LubricatorTypeChoice batteryTypeSubChoice = batteryTypeChoice.getSubchoice();
			    	if (batteryTypeSubChoice != null) {
			    		LubricatorType batterySubType = batteryTypeSubChoice.getType();
			    		if (batterySubType != null)
			    			subText = batterySubType.getInfo().getName();
			    	}
		    	}

                final ImageView arrowIcon=new ImageView(context);
                final LinearLayout childView = new LinearLayout(context);
                childView.setOrientation(LinearLayout.VERTICAL);
                arrowIcon.setBackgroundResource(R.drawable.folded);
                // Every group starts folded, and its meta entry records this with expanded set to
                // false.
                childView.setVisibility(View.GONE);
                mItemViewMeta.add(new ItemViewMeta(arrowIcon, childView, false));
                
                // Toggles on the stored expanded flag rather than on the view's visibility, so the
                // arrow, the visibility and the flag always change together.
                class LocalGroupListener implements View.OnClickListener {
                    int index;

                    public LocalGroupListener(int index) {
                        this.index = index;
                    }

                    @Override
                    public void onClick(View v) {
                        ItemViewMeta itemViewMeta = mItemViewMeta.get(index);
                        if(itemViewMeta.expanded) {
                            itemViewMeta.itemArrow.setBackgroundResource(R.drawable.folded);
                            itemViewMeta.itemChild.setVisibility(View.GONE);
                            itemViewMeta.expanded=false;
                        } else {
                            itemViewMeta.itemArrow.setBackgroundResource(R.drawable.unfolded);
                            itemViewMeta.itemChild.setVisibility(View.VISIBLE);
                            itemViewMeta.expanded=true;
                        }
                    }

                };
		    	LayoutManager.BatteryType.
		    			addItem(context, itemList, text, subText, check, arrowIcon, new LocalGroupListener(i));
		    	
		    	// Declared final so that the child listeners can read it when clicked.
		    	final LubricatorType[] subCollection = batteryTypeCollection[i].getSubCollection();
		    	// A type without sub-types still gets its empty container, so every header is
		    	// followed by exactly one container.
		    	if (subCollection != null) {
		    		for (int j = 0; j < subCollection.length; j++) {
				    	text = subCollection[j].getInfo().getName();
				    	check = false;

				    	class LocalChildListener implements View.OnClickListener {
				    	    int index;

                            public LocalChildListener(int index) {
                                this.index = index;
                            }

                            @Override
                            public void onClick(View v) {
                        		// Records the sub-type as the selection; the top-level type itself
                        		// is never chosen from this screen.
                        		subCollection[index].choose();
                        		setResult(RESULT_OK);
                        		finish();
                            }

                        };
                        
                        LayoutManager.BatteryType.
				    			addItem(context, childView, text, null, check, null, new LocalChildListener(j));
			    	}
		    	}
                
                itemList.addView(childView);
		    }
	    }
    }
       
    @Override
    public void onBackPressed() {
		// Reports RESULT_CANCELED so the caller knows that nothing was chosen.
		setResult(RESULT_CANCELED);
		finish();
    }
}
