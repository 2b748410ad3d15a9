/*
 * Shows the dispensing details of one lubricator type as a header plus a list of label/value rows.
 * The caller must put the type into the static lubricatorTypeInfo field before starting this
 * activity: onCreate inflates the shared list layout, then uiConfig reads that field for the
 * header and fillList adds rows from its extended data through LayoutManager.RelubricationData.
 * Back always finishes with RESULT_CANCELED.
 */
package com.fenvifen.skf.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvifen.skf.R;
import com.fenvifen.skf.model.lubricator.LubricatorType;

/**
 * Lists information about a selected LubricatorTypeInfo.
 * @see		LayoutManager
 * @see		LubricatorType
 */
public class DispenseRateActivity extends BaseActivity {
	/**
	 * Kept so the row builder can inflate each row against this activity; it is the same object as
	 * this.
	 */
	private Context context = this;

	// input
	public static LubricatorType.Info lubricatorTypeInfo = null;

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
		// Reads the static input directly, so it must have been assigned before the activity
		// starts or this line throws.
		txtHeader.setText(lubricatorTypeInfo.getName());
		
		ViewGroup vgrList = (ViewGroup) findViewById(R.id.vgrList);
		// The header is set before the rows are added, and the rows go into the vgrList container
		// of the same layout.
		this.fillList(vgrList);		
	}
	
	
	/**
	 * Dynamically fill the list based on available data.
	 */
	private void fillList(ViewGroup itemList) {

		// Dispensing data
		LubricatorType.Info.Ext lubricatorTypeInfoExt = lubricatorTypeInfo.getExt();
		// Each call inflates one row and appends it to the container, so screen order follows call
		// order; getter values are shown exactly as returned.
		LayoutManager.RelubricationData.addItem(context, itemList, getString(R.string.lblNumberOfPoints), lubricatorTypeInfoExt.getNumberOfPoints());
		LayoutManager.RelubricationData.addItem(context, itemList, getString(R.string.lblContainerCapacity), lubricatorTypeInfoExt.getContainerCapacity());
		LayoutManager.RelubricationData.addItem(context, itemList, getString(R.string.lblPowerSupply), lubricatorTypeInfoExt.getPowerSupply());
		LayoutManager.RelubricationData.addItem(context, itemList, getString(R.string.lblMaximumFeedLine), lubricatorTypeInfoExt.getMaximumFeedLine());
		LayoutManager.RelubricationData.addItem(context, itemList, getString(R.string.lblTemperatureRange), lubricatorTypeInfoExt.getTemperatureRange());
		LayoutManager.RelubricationData.addItem(context, itemList, getString(R.string.lblReusable), lubricatorTypeInfoExt.getReusable());
		LayoutManager.RelubricationData.addItem(context, itemList, getString(R.string.lblMonitoring), lubricatorTypeInfoExt.getMonitoring());
		LayoutManager.RelubricationData.addItem(context, itemList, getString(R.string.lblIPRating), lubricatorTypeInfoExt.getIPRating());
		LayoutManager.RelubricationData.addItem(context, itemList, getString(R.string.lblApprovals), lubricatorTypeInfoExt.getApprovals());
		LayoutManager.RelubricationData.addItem(context, itemList, getString(R.string.lblAvailableLubricants), lubricatorTypeInfoExt.getAvailableLubricants());
	}

	@Override
	public void onBackPressed() {
		// This screen only displays data and never makes a selection, so it always reports
		// cancellation.
		setResult(Activity.RESULT_CANCELED);
		finish();
	}
}
