/*
 * Shows the legal texts and records whether the user has agreed to them. onCreate checks a boolean
 * in a private SharedPreferences file. If it is already true and the intent does not set
 * NO_AGREE_BUTTON, the activity goes straight to CalculateActivity and finishes without showing a
 * layout. Otherwise it copies a font asset to private storage and shows three HTML texts, switched
 * by three toggle buttons that act as tabs. The agree button saves the flag and moves on to
 * CalculateActivity; with NO_AGREE_BUTTON set, the agree area is hidden, so the texts can be
 * viewed but not agreed to.
 */
package com.fenvifen.skf.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.fenvifen.skf.R;
import com.fenvifen.skf.SkfApplication;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class LegalInformationActivity extends BaseActivity {

	private static final String TAG = LegalInformationActivity.class.getName();
	/**
	 * This is the name of the preferences file that holds the acceptance flag; IS_ACEPPTED is the
	 * boolean key inside it.
	 */
	private static final String KEY = "LEGAL_INFORMATION";
	private static final String IS_ACEPPTED = "IS_ACEPPTED";

	/**
	 * Intent extra; when it is true, the screen is shown even after acceptance and the agree area
	 * is hidden.
	 */
	public static final String NO_AGREE_BUTTON = "NO_AGREE_BUTTON"; 
		
	private ToggleButton btnTermsAndConditions;
	private ToggleButton btnPrivacy;
	private ToggleButton btnOwnerShip;
	
	private TextView contexttextView ;
	
	/**
	 * Each text is parsed once in onCreate, so switching tabs only swaps the text already built.
	 */
	private Spanned termsAndConditions;
	private Spanned privacy;
	private Spanned ownerShip;
	
	/**
	 * Sets the checked state and text colour together: near-white when checked, black otherwise.
	 * The tab handlers call it with true for one button and false for the other two.
	 */
	private void applyNavButton(ToggleButton navButton, boolean isChecked ) {
		navButton.setChecked(isChecked);
		if(isChecked) {
			navButton.setTextColor(Color.rgb(250, 250, 250));
		} else {
			navButton.setTextColor(Color.rgb(0, 0, 0));
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Parsed before the acceptance check, so this also runs on the path that forwards without
		// showing anything.
		termsAndConditions = Html.fromHtml(getResources().getString(R.string.leagacy_tems));
		privacy = Html.fromHtml(getResources().getString(R.string.leagacy_policy));
		ownerShip = Html.fromHtml(getResources().getString(R.string.leagacy_owner));
		
		boolean noAgree = getIntent().getBooleanExtra(NO_AGREE_BUTTON, false);
		boolean acepted = isAcepted();
		if (acepted && !noAgree) {
			Intent intent = new Intent( SkfApplication.getContext(), CalculateActivity.class );
			startActivity(intent);
			finish();
		} else {
			// Runs every time the screen is shown, overwriting any earlier copy; the returned
			// status is ignored.
			copyFile("buxton_sketch.ttf");
			setContentView(R.layout.legal_information);
			contexttextView = (TextView) findViewById(R.id.contexttextView); 
			// contexttextView must be found first because the load methods set its text. Terms is
			// the default tab, as set below.
			loadTermsAndConditions();
			btnTermsAndConditions = (ToggleButton) findViewById(R.id.buttonTermsConditions);
			btnPrivacy = (ToggleButton) findViewById(R.id.buttonPrivacyPolicy);
			btnOwnerShip = (ToggleButton) findViewById(R.id.buttonOwnership);
			
			btnTermsAndConditions.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					applyNavButton(btnTermsAndConditions, true);
					applyNavButton(btnPrivacy, false);
					applyNavButton(btnOwnerShip, false);
					loadTermsAndConditions();
					
				} 
			});
			
			btnPrivacy.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					applyNavButton(btnTermsAndConditions, false);
					applyNavButton(btnPrivacy, true);
					applyNavButton(btnOwnerShip, false);
					loadPrivacyPolicy();
				} 
			});
			
			
			btnOwnerShip.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					applyNavButton(btnTermsAndConditions, false);
					applyNavButton(btnPrivacy, false);
					applyNavButton(btnOwnerShip, true);
					loadOwnership();
				}
			});
			
			// Starts with the Terms tab selected, matching the text loaded above.
			applyNavButton(btnTermsAndConditions, true);
			applyNavButton(btnPrivacy, false);
			applyNavButton(btnOwnerShip, false);
			
			Button btnAgree = (Button) findViewById(R.id.agreeButton);
			btnAgree.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) { 
					// The flag is written before leaving, so the next launch without
					// NO_AGREE_BUTTON skips this screen.
					setAcepted();
					Intent intent = new Intent( LegalInformationActivity.this, CalculateActivity.class );
					startActivity(intent);
					finish();
				}
			});
			
			if(noAgree) {
				findViewById(R.id.agreeArea).setVisibility(View.GONE);
			}
			
		} 
	}
	
	
	private void loadTermsAndConditions() {
       contexttextView.setText(termsAndConditions);
	}
	
	private void loadPrivacyPolicy() { 
       contexttextView.setText(privacy);
    }
	
	private void loadOwnership() {
		contexttextView.setText(ownerShip);
	}
	
	private boolean isAcepted(){
		boolean result = false;
		SharedPreferences prefs = getSharedPreferences(KEY, MODE_PRIVATE);
		// Defaults to false when the file or key is missing, so the first launch always shows the
		// screen.
		result = prefs.getBoolean(IS_ACEPPTED, false);
		return result;
	}
	
	private void setAcepted(){
		SharedPreferences prefs = getSharedPreferences(KEY, MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(IS_ACEPPTED, true); 
		// commit writes synchronously; its boolean result is not checked.
		editor.commit();
	}
	
	
	private String readTextFromResource(int resourceId) {
		String res = null;
		InputStream is = getResources().openRawResource(resourceId);
		try {
			byte[] data = new byte[is.available()];
			is.read(data);
			res = new String(data);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return res;
	}
	
	/**
	 * Streams the asset from the fonts folder into a private file with the same name; any
	 * exception makes this return false.
	 */
	private boolean copyFile(String name) {
        boolean status;
        
        try {
        	// copy the font file from the assets folder to the app's private storage
            FileOutputStream fos = openFileOutput(name,
                    MODE_PRIVATE);
            
            InputStream is = getAssets().open("fonts/"+name);
            byte[] afByte = new byte[1024];
            int count = 0;
            
            // read returns -1 at end of stream, which ends the loop; each pass writes only the
            // count bytes actually read.
            while ((count = is.read(afByte)) > 0) {
                fos.write(afByte, 0, count);
            }
            
            fos.close();
            is.close();
            status = true;
            
        } catch (Exception e) {
            status = false;
            System.out.println("Exception in copyFile:: " + e.getMessage());
        }
        System.out.println("copyFile Status:: " + status);
        return status;
    }
	
	private String setText() {
		SpannableString text = new SpannableString("Lorem ipsum dolor sit amet");
		
		//set text font color 
		text.setSpan(new ForegroundColorSpan(Color.RED), 0, 5, 0);
		
		//set text font size
		text.setSpan(new RelativeSizeSpan(1.5f), 6, 11, 0);
        
        //set text on click event
        LegalInformationActivity activity = this ;
        ClickableSpan clickableSpan = new ClickableSpan() {
        	
        	public void onClick(View view) {
               Toast.makeText(activity, "dolor", Toast.LENGTH_LONG).show();;
                
            }
        	
        };
        
        text.setSpan(clickableSpan, 12, 17, 0);
        
        //set text strike 
        text.setSpan(new StrikethroughSpan(), 18, 21, 0);
        
        //set text font size
        text.setSpan(new RelativeSizeSpan(2.0f), 22, 26, 0);
        
        //set text Url 
        text.setSpan(new URLSpan("http://www.sample-site.example"), 22, 26, 0);
        
      //set text font color 
      text.setSpan(new ForegroundColorSpan(Color.GREEN), 22, 26, 0);
				
		return text.toString();
		
	}
	
}
