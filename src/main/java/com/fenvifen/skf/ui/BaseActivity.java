/*
 * Shared base for the screens. It installs an inflation factory that builds standard widgets and
 * gives every TextView one shared font, adds the settings menu, and rebuilds the screen when the
 * display language changes. A rebuild replays onCreate, onStart and onResume with refreshStarted
 * set. The base versions then skip their framework super calls, while subclass onCreate overrides
 * still run setContentView and refill their lists.
 */
package com.fenvifen.skf.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.fenvifen.skf.R;

public abstract class BaseActivity extends Activity {

	private static final String[] sClassPrefixList = {
		"android.widget.",
		"android.webkit."
	};

	/**
	 * Request code that ties the settings screen's result back to onActivityResult.
	 */
	private static final int SETTINGS_REQUEST_CODE = 265990435;

	/**
	 * Display language seen at the last create or refresh; onResume compares against it.
	 */
	private String actualLanguage;
	/**
	 * True only while refreshGUI replays the lifecycle; the lifecycle overrides check it to skip
	 * their super calls.
	 */
	private boolean refreshStarted = false;

	/**
	 * Shared by all activities and loaded from assets only once, on the first onCreate.
	 */
	public static Typeface typeFace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	if (!refreshStarted) {
	    	// Call superclass
	        super.onCreate(savedInstanceState);
	        actualLanguage = getLanguage();
	        LayoutInflater inflater = getLayoutInflater();
	        // Set in the base onCreate, before subclasses call setContentView, so onCreateView
	        // sees every inflated view.
	        inflater.setFactory(this);
	        if (typeFace == null) typeFace = Typeface.createFromAsset(getAssets(), "fonts/SKFChevinMedium.ttf");
    	}
    }

    @Override
    protected void onStart() {
    	if (!refreshStarted) {
    		super.onStart();
    	}
    }

    @Override
    protected void onResume() {
    	if (!refreshStarted) {
    		super.onResume();
	        String newLanguage = getLanguage();
	        // Refreshes when the language differs from the stored one, or when none was stored and
	        // one is now read. For example, "English" stored and "German" read causes one rebuild,
	        // after which "German" is stored.
	        if (actualLanguage != null && !actualLanguage.equals(newLanguage) 
	        		|| actualLanguage == null && getLanguage() != null) {
	        	refreshGUI();
	        	actualLanguage = newLanguage;
	        }
    	}
    	
    }

    private String getLanguage() {
    	Configuration config = getApplicationContext().getResources().getConfiguration();
    	return config.locale.getDisplayLanguage();
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	createMenuFromResources(menu);
    	
    	return true;
	}
    
	private void createMenuFromResources(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main_menu, menu);
	}
    
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
    	// Cleared and re-inflated on every show, so the titles come from the current resources
    	// after a language change.
    	menu.clear();
    	createMenuFromResources(menu);
    	
    	return super.onPrepareOptionsMenu(menu);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	boolean consumed;
    	
    	// Handle item selection
        switch (item.getItemId()) {
        	case R.id.menu_settings:
        		Intent in = new Intent(getBaseContext(), SettingsActivity.class);
        		startActivityForResult(in, SETTINGS_REQUEST_CODE);
        		consumed = true;
        		break;
        	default:
        		consumed = super.onOptionsItemSelected(item);
        }
        
        return consumed;
	}
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a settings result equal to SETTINGS_WAS_CHANGED triggers a rebuild; any other
		// result code leaves the screen as it is.
		if (requestCode == SETTINGS_REQUEST_CODE && resultCode == SettingsActivity.SETTINGS_WAS_CHANGED)
			refreshGUI();
	}
	
	private void refreshGUI() {
		// The guard prevents a nested refresh while one is running. The flag is reset afterwards
		// so that normal lifecycle calls reach the framework again.
		if (!refreshStarted) {
			refreshStarted = true;
	        onCreate(null);
	        onStart();
	        onResume();
	        refreshStarted = false;
		}
	}

	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs) {
        View newView = null;

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        
        // Stops at the first prefix that builds the view; each failure is printed and the next
        // prefix is tried. If all prefixes fail, newView stays null, which lets the inflater fall
        // back to its default creation.
        for (String prefix : sClassPrefixList) {
            try {
            	newView = inflater.createView(name, prefix, attrs);
            	break;
            } catch (InflateException inflateEx) {
            	inflateEx.printStackTrace();
            } catch (ClassNotFoundException classEx) {
            	classEx.printStackTrace();
            }
        }
        
        // Also matches TextView subclasses, so a Button built here gets the shared font too.
        if (TextView.class.isInstance(newView)) {
            TextView textView = (TextView)newView;
            textView.setTypeface(typeFace);
        }

        return newView;
    }
}
