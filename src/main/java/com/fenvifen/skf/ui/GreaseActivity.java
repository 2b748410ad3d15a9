/*
 * Lists the grease types from the static greaseTypeCollection and lets the user pick one. uiConfig
 * first calls ResultsManager.computeGreaseList and then fillList reads the static array; a null
 * array leaves the list empty. Tapping an enabled row calls choose on that type and finishes with
 * RESULT_OK. Rows after the first also open GreaseDataActivity, either through their info icon or
 * through a long-press dialog, by setting that activity's static input before starting it. A
 * RESULT_OK coming back from a child activity is passed on, so this list closes too.
 */
package com.fenvifen.skf.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvifen.skf.R;
import com.fenvifen.skf.model.grease.GreaseManager;
import com.fenvifen.skf.model.grease.GreaseType;
import com.fenvifen.skf.model.results.ResultsManager;

/**
 * Lists the available GreaseTypes.
 * @see		LayoutManager
 * @see		GreaseType
 */
public class GreaseActivity extends BaseActivity {

	// Local copy of context
	private Context context = this;

	// output consists of choosing a GreaseType
	public static GreaseType[] greaseTypeCollection = null;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Uses the same list layout as the data screens; the header and rows are filled in
		// uiConfig.
		setContentView(R.layout.list_view);
		this.uiConfig();
	}
	
	
	@Override
	public void onBackPressed() {
		setResult(Activity.RESULT_CANCELED);
		finish();
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	
		super.onActivityResult(requestCode, resultCode, data);
		
		// Other result codes leave the list open.
		if(resultCode == Activity.RESULT_OK){
			setResult(Activity.RESULT_OK);
			finish();
		}
	}

	
	/**
	 * Configure UI with dynamic data.
	 */
	private void uiConfig(){
		// Header
		TextView txtHeader = (TextView) findViewById(R.id.txtHeader);
		txtHeader.setText(R.string.varGrease);
		
		ViewGroup vgrList = (ViewGroup) findViewById(R.id.vgrList);
		
		// make sure list contents are computed
		ResultsManager.computeGreaseList();
		
		// fill the list
		this.fillList(vgrList);		
	}
	
	
	/**
	 * Dynamically fill the list based on available data.
	 */
	private void fillList(ViewGroup itemList) {
		
		// do nothing if there are no greases
		if(greaseTypeCollection == null)	return;

		// add each grease item
		for(int i = 0; i < greaseTypeCollection.length; i++){
			
			final String infoName = greaseTypeCollection[i].getInfo().getName();
			final boolean isEnabled = greaseTypeCollection[i].getInfo().isActive();
			// This is a reference comparison, so a row is checked only when the current choice
			// holds this exact array element.
			final boolean isChecked = (GreaseManager.getGreaseTypeChoice().getType() == greaseTypeCollection[i]);
			// Index 0 gets no info icon, and the long-press and info listeners below also do
			// nothing for index 0, so the first entry never opens a detail view.
			final boolean isInfoShown = i != 0;

			// Each listener stores the index through its constructor because the loop variable i
			// can't be captured by a local class.
			class LocalItemListener implements View.OnClickListener {
				int index = 0;
				public LocalItemListener(int index){
					this.index = index;
				}
				public void onClick(View v) {
					// The choice is recorded before the result is set, so the caller sees
					// RESULT_OK only after choose has run.
					greaseTypeCollection[index].choose();
					setResult(Activity.RESULT_OK);
					finish();
				}	
			}
			
			class LocalMenuListener implements View.OnLongClickListener {
				int index = 0;

				public LocalMenuListener(int index){
					this.index = index;
				}
				public boolean onLongClick(View v) { 
					// Returning false leaves the long press unconsumed.
					if(index == 0) // no options for the first item
						return false; // do nothing
					else {
						// The row index is used as the dialog id, and onCreateDialog uses that id
						// as the array index.
						showDialog(index);
						return true;
					}
				}	
			}

			class LocalDataListener implements View.OnClickListener {
				int index = 0;
				public LocalDataListener(int index){
					this.index = index;
				}

				public void onClick(View v) { 
					
					if(index != 0){
						// set input 
						GreaseDataActivity.greaseTypeInfo = greaseTypeCollection[index].getInfo();
						startActivity(new Intent(getApplicationContext(), GreaseDataActivity.class));
					}

				}
			}

			// Disabled rows get no tap listener; addItem also drops the listener when active is
			// false.
			View.OnClickListener itemOnClickListener = isEnabled ? new LocalItemListener(i) : null;

			// add the list item here
			LayoutManager.Relubrication.addItem(context, itemList, infoName, null, isEnabled, isChecked, isInfoShown, false, itemOnClickListener, // regular click
				new LocalMenuListener(i), // long click
				new LocalDataListener(i) // data click
			);	
		}
	}
	
	
	// Long-Press Dialog
	@Override
	protected Dialog onCreateDialog(final int id) {		
	  
	    // The dialog has one entry, the grease's name, which opens GreaseDataActivity for the
	    // grease at index id.
	    return new AlertDialog.Builder(this)
	        .setTitle(R.string.varGrease)
	        .setItems(new CharSequence[] {
	        		greaseTypeCollection[id].getInfo().getName()
		    	 }, 
		         new DialogInterface.OnClickListener() {
		             public void onClick(DialogInterface dialog, int which) {

		            	GreaseDataActivity.greaseTypeInfo = greaseTypeCollection[id].getInfo();
		     			startActivity(new Intent(getApplicationContext(), GreaseDataActivity.class));
		            		
		             }
		         })
	        .setNegativeButton("Close", new DialogInterface.OnClickListener() {
		        // Left empty because the negative button already dismisses the dialog.
		        public void onClick(DialogInterface dialog,
		                int whichButton) {  }
		    })
		    .create();
    }
	
	
} // END: GreaseActivity Class
