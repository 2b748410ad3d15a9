/*
 * Second level of the bearing-type picker, filled from the sub-collection and sub-choice that
 * BearingType1Activity places in the static fields. Rows show names only. A type with sub-types
 * opens BearingType3Activity the same way, and a type without sub-types is chosen directly. A
 * RESULT_OK from the third level is forwarded up, so the first level closes as well.
 */
package com.fenvifen.skf.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvifen.skf.R;
import com.fenvifen.skf.model.bearing.BearingType;
import com.fenvifen.skf.model.bearing.BearingTypeChoice;

public class BearingType2Activity extends BaseActivity {
	
	private Context context;

	/**
	 * Written by BearingType1Activity just before this screen starts; each start replaces it.
	 */
	public static BearingType[] bearingTypeCollection;
	public static BearingTypeChoice bearingTypeChoice;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.list_view);
        uiConfig();
    }
    
    private void uiConfig() {
    	TextView txtHeader = (TextView)findViewById(R.id.txtHeader);
    	txtHeader.setText("Bearing type");
    	
    	ViewGroup vgrList = (ViewGroup)findViewById(R.id.vgrList);
    	fillList(vgrList);
    }
    
    private void fillList(ViewGroup itemList) {
    	if (bearingTypeCollection != null) {
		    for (int i = 0; i < bearingTypeCollection.length; i++) {
		    	String text = bearingTypeCollection[i].getInfo().getName();
		    	boolean check;
		    	// Identity check against this level's link of the choice chain; a null link means
		    	// nothing at this level is checked.
		    	if (bearingTypeChoice != null)
		    		check = bearingTypeChoice.getType() == bearingTypeCollection[i];
		    	else
		    		check = false;
		    	boolean arrow = bearingTypeCollection[i].getSubCollection() != null;

		    	class LocalListener implements View.OnClickListener {
		    	    int index;
		    	    boolean arrow;

                    public LocalListener(int index, boolean arrow) {
                        this.index = index;
                        this.arrow = arrow;
                    }

                    @Override
                    public void onClick(View v) {
                		if (arrow) {
		                	// Hands the third level the next link of the choice chain together
		                	// with the tapped type's sub-collection.
		                	BearingType3Activity.bearingTypeChoice = 
		                			bearingTypeChoice != null
		                			? bearingTypeChoice.getSubchoice()
		                			: null;
		                	BearingType3Activity.bearingTypeCollection = 
		                			bearingTypeCollection[index].getSubCollection();
		                	
		                	Intent in = new Intent(getApplicationContext(), BearingType3Activity.class);
		                	startActivityForResult(in, 0);
		                	
                            } else {
		                	// Leaf type: choose() records it, and RESULT_OK tells
		                	// BearingType1Activity to close as well.
		                	bearingTypeCollection[index].choose();
		                	setResult(RESULT_OK);
		                	finish();
                		}
                    }

                };
                
		    	LayoutManager.BearingType.
		    			addItem(context, itemList, text, null, check, arrow, new LocalListener(i, arrow));
		    }
	    }
    }
    
    @Override
    public void onBackPressed() {
		setResult(RESULT_CANCELED);
		finish();
    }
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Passes success upward; a cancelled third level leaves this list shown.
		if (resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}
}
