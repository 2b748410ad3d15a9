/*
 * Shows the properties of one grease type as a header with its name plus a fixed list of
 * label/value rows. GreaseActivity sets the static greaseTypeInfo field before starting this
 * screen; onCreate inflates the shared list layout and uiConfig reads that field. The rows are
 * appended in the order of the calls in fillList. Back always finishes with RESULT_CANCELED.
 */
package com.fenvifen.skf.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvifen.skf.R;
import com.fenvifen.skf.model.grease.GreaseType;

/**
 * Lists information about a selected GreaseTypeInfo data.
 * @see		LayoutManager
 * @see		GreaseType#Info
 */
public class GreaseDataActivity extends BaseActivity {
	/**
	 * Kept so each row can be inflated against this activity; it is the same object as this.
	 */
	private Context context = this;

	// input
	public static GreaseType.Info greaseTypeInfo = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Setup Layout
		setContentView(R.layout.list_view);
			
		// Setup UI
		uiConfig();
	}
			
	
	/**
	 * Configure UI with dynamic data.
	 */
	private void uiConfig() {
		// Header
		TextView txtHeader = (TextView) findViewById(R.id.txtHeader);
		// The static input is dereferenced without a check, so a null field makes this screen fail
		// here.
		txtHeader.setText(greaseTypeInfo.getName());
		
		ViewGroup vgrList = (ViewGroup) findViewById(R.id.vgrList);
		// The rows go into vgrList, below the header set above.
		this.fillList(vgrList);		
	}
	
	
	/**
	 * Dynamically fill the list based on available data.
	 */
	private void fillList(ViewGroup itemList) {
		
		// There are fourteen rows, each showing its getter's value as returned; to add or reorder
		// rows, change these calls, since each one appends.
		LayoutManager.RelubricationData.addItem(context, itemList, getString(R.string.lblTempRange), greaseTypeInfo.getTempRange());
		LayoutManager.RelubricationData.addItem(context, itemList, getString(R.string.lblSpeedBall), greaseTypeInfo.getSpeedBall());
		LayoutManager.RelubricationData.addItem(context, itemList, getString(R.string.lblSpeedRollerSRB), greaseTypeInfo.getSpeedRollerSRB());
		LayoutManager.RelubricationData.addItem(context, itemList, getString(R.string.lblSpeedRollerCRB), greaseTypeInfo.getSpeedRollerCRB());
		LayoutManager.RelubricationData.addItem(context, itemList, getString(R.string.lblLoad), greaseTypeInfo.getLoad());
		LayoutManager.RelubricationData.addItem(context, itemList, getString(R.string.lblVertShaft), greaseTypeInfo.getVertShaft());
		LayoutManager.RelubricationData.addItem(context, itemList, getString(R.string.lblOuterRingRot), greaseTypeInfo.getOuterRingRot());
		LayoutManager.RelubricationData.addItem(context, itemList, getString(R.string.lblOscMove), greaseTypeInfo.getOscMove());
		LayoutManager.RelubricationData.addItem(context, itemList, getString(R.string.lblSevereVib), greaseTypeInfo.getSevereVib());
		LayoutManager.RelubricationData.addItem(context, itemList, getString(R.string.lblShockLoad), greaseTypeInfo.getShockLoad());
		LayoutManager.RelubricationData.addItem(context, itemList, getString(R.string.lblRustInhibiting), greaseTypeInfo.getRustInhibiting());
		LayoutManager.RelubricationData.addItem(context, itemList, getString(R.string.lblDescription), greaseTypeInfo.getDescription());
		LayoutManager.RelubricationData.addItem(context, itemList, getString(R.string.lblThickener), greaseTypeInfo.getThickener());
		LayoutManager.RelubricationData.addItem(context, itemList, getString(R.string.lblBaseOilVisc), greaseTypeInfo.getBaseOilVisc());

	}

	@Override
	public void onBackPressed() {
		// Only displays data, so it reports cancellation and never a choice.
		setResult(Activity.RESULT_CANCELED);
		finish();
	}
}
