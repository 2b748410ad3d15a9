/*
 * First level of a bearing-type picker that spans up to three screens. Each row shows a type's
 * name and description and is checked when it is the current choice. A type with sub-types opens
 * BearingType2Activity, handing over its sub-collection and matching sub-choice through that
 * screen's static fields. A type without sub-types is chosen at once. A RESULT_OK from a deeper
 * screen is passed back up, so a pick at any level closes the whole chain.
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

public class BearingType1Activity extends BaseActivity {
	
	private Context context;

	/**
	 * Must be set by the caller before this screen starts; null shows an empty list.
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
		    	String desc = bearingTypeCollection[i].getInfo().getDesc();
		    	boolean check;
		    	if (bearingTypeChoice != null)
		    		check = bearingTypeChoice.getType() == bearingTypeCollection[i];
		    	else
		    		check = false;
		    	// A non-null sub-collection decides both the arrow on the row and whether a tap
		    	// opens the next level.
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
		                	// The next level's choice comes from this level's sub-choice, so its
		                	// check marks follow the same path. With no current choice, the next
		                	// level gets null and shows nothing checked.
		                	BearingType2Activity.bearingTypeChoice = 
		                			bearingTypeChoice != null
		                			? bearingTypeChoice.getSubchoice()
		                			: null;
		                	BearingType2Activity.bearingTypeCollection = 
		                			bearingTypeCollection[index].getSubCollection();
		                	
		                	Intent in = new Intent(getApplicationContext(), BearingType2Activity.class);
		                	startActivityForResult(in, 0);
                		} else {
		                	bearingTypeCollection[index].choose();
		                	setResult(RESULT_OK);
		                	finish();
                		}
                    }

                };
                
		    	LayoutManager.BearingType.
		    			addItem(context, itemList, text, desc, check, arrow, new LocalListener(i, arrow));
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
		
		// Only success is passed on. RESULT_CANCELED from the next level, for example after Back,
		// leaves this list open for another pick.
		if (resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}
}
