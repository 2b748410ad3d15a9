/*
 * Last level of the bearing-type picker, where every row is a leaf. Tapping a row calls choose()
 * on it and finishes with RESULT_OK, which the two earlier levels pass back up. The list and
 * current choice arrive in static fields written by BearingType2Activity.
 */
package com.fenvifen.skf.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvifen.skf.R;
import com.fenvifen.skf.model.bearing.BearingType;
import com.fenvifen.skf.model.bearing.BearingTypeChoice;

public class BearingType3Activity extends BaseActivity {
	
	private Context context;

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
		    	if (bearingTypeChoice != null)
		    		check = bearingTypeChoice.getType() == bearingTypeCollection[i];
		    	else
		    		check = false;

		    	class LocalListener implements View.OnClickListener {
		    	    int index;

                    public LocalListener(int index) {
                        this.index = index;
                    }

                    @Override
                    public void onClick(View v) {
                    	bearingTypeCollection[index].choose();
                    	setResult(RESULT_OK);
                    	finish();
                    }

                };
                
		    	// The arrow flag is always false here, because no deeper screen exists to open.
		    	LayoutManager.BearingType.
		    			addItem(context, itemList, text, null, check, false, new LocalListener(i));
		    }
	    }
    }
    @Override
    public void onBackPressed() {
		// RESULT_CANCELED returns to the second level without closing it.
		setResult(RESULT_CANCELED);
		finish();
    }
}
