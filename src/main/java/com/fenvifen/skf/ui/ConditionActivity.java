/*
 * Generic one-level picker for a condition value; its header, list and current choice are all
 * supplied through static fields before it starts. Each row shows a name and description, is
 * checked when it is the current choice, and may be disabled. Tapping a row calls choose() and
 * finishes with RESULT_OK.
 */
package com.fenvifen.skf.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvifen.skf.R;
import com.fenvifen.skf.model.bearing.BearingManager;
import com.fenvifen.skf.model.conditions.ConditionValue;
import com.fenvifen.skf.model.conditions.ConditionValueChoice;

public class ConditionActivity extends BaseActivity {
	
	private Context context;

	public static ConditionValue[] conditionValueCollection;
	public static ConditionValueChoice conditionValueChoice;
	/**
	 * String resource id for the header; it must hold a valid id, because uiConfig passes it to
	 * getString.
	 */
	public static int headerResourceId;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.list_view);
        uiConfig();
    }
	
	private void uiConfig() {
    	TextView txtHeader = (TextView)findViewById(R.id.txtHeader);
    	txtHeader.setText(getString(headerResourceId));
    	
    	ViewGroup vgrList = (ViewGroup)findViewById(R.id.vgrList);
    	fillList(vgrList);
    }

    private void fillList(ViewGroup itemList) {
    	if (conditionValueCollection != null) {
		    for (int i = 0; i < conditionValueCollection.length; i++) {
		    	String name = conditionValueCollection[i].getInfo().getName();
		    	String desc = conditionValueCollection[i].getInfo().getDesc();
		    	// Requires conditionValueChoice to be set, and compares by identity with each
		    	// listed value.
		    	boolean check = conditionValueChoice.getValue() == conditionValueCollection[i];
		    	boolean disable = false;
		    	// Also requires a current bearing-type choice; its name is read once per row.
		    	String nameOfBearingType = BearingManager.getBearingTypeChoice().getType().getInfo().getName();
		    	// Only the row named "Through W33 groove" can be disabled, and only when the
		    	// chosen bearing type matches none of the five names, compared ignoring case. With
		    	// "Tapered roller bearings" chosen, for example, the row stays enabled.
		    	if (conditionValueCollection[i].getInfo().getName().compareToIgnoreCase("Through W33 groove") == 0
		    			&& nameOfBearingType.compareToIgnoreCase("Self-aligning ball bearings") != 0
		    			&& nameOfBearingType.compareToIgnoreCase("Angular contact ball bearings") != 0
		    			&& nameOfBearingType.compareToIgnoreCase("Cylindrical roller bearings") != 0
		    			&& nameOfBearingType.compareToIgnoreCase("Tapered roller bearings") != 0
		    			&& nameOfBearingType.compareToIgnoreCase("Spherical roller thrust bearing") != 0) {
		    		disable = true;
		    	}

		    	class LocalListener implements View.OnClickListener {
		    	    int index;

                    public LocalListener(int index) {
                        this.index = index;
                    }

                    @Override
                    public void onClick(View v) {
                    	conditionValueCollection[index].choose();
                    	setResult(RESULT_OK);
                    	finish();
                    }

                };
                
		    	LayoutManager.Condition.
		    			addItem(context, itemList, name, desc, check, false, disable, new LocalListener(i));
		    }
	    }
    }
    
    @Override
    public void onBackPressed() {
		// Reports RESULT_CANCELED so the caller sees that no value was chosen.
		setResult(RESULT_CANCELED);
		finish();
    }
}
