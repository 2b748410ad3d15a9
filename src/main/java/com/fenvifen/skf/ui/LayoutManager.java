package com.fenvifen.skf.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvifen.skf.R;

/**
 * Static class for creating UI components.
 */
public class LayoutManager {
	
	
	/**
	 * Inflates and populates list view item.
	 */
	public static class BatteryType {
		/** 
		 * Populates {@link R.layout.list_item_battery_type} with the specified text
		 * and assigns optional string to the subtext. Sets the appropriate visibility
		 * and provides the optional arrow icon and click listener.
		 * 
		 * @param context
		 * @param list
		 * @param text
		 * @param subText
		 * @param check
		 * @param arrowIcon
		 * @param itemOnClickListener
		 */
		public static void addItem(Context context, ViewGroup list, String text, String subText, boolean check,
				ImageView arrowIcon, View.OnClickListener itemOnClickListener) {
			// Inflated with no parent, so the root's layout attributes are not applied. The row
			// gets the list's default parameters when it is added.
			View item = View.inflate(context, R.layout.list_item_battery_type, null); 
			if(check){
				// Checked rows get a fixed light grey; all other rows use the color resource.
				item.setBackgroundColor(Color.rgb(207, 207, 206));
			} else {
				item.setBackgroundColor(context.getResources().getColor(R.color.calculate_list_button_background));
			}
			// Added before binding. All lookups below search inside item, so the order does not
			// matter.
			list.addView(item);
			
			TextView itemText = (TextView) item.findViewById(R.id.txtItemText);
			itemText.setText(text);
			
			TextView itemSubText = (TextView) item.findViewById(R.id.txtItemSubText);
			// A null subText hides the view and clears its text, so nothing stale shows.
			itemSubText.setVisibility(subText != null ? View.VISIBLE : View.GONE);
			itemSubText.setText(subText == null ? "" : subText);

			ImageView itemCheck = (ImageView) item.findViewById(R.id.imgItemCheck);
			itemCheck.setVisibility(check ? View.VISIBLE : View.GONE);
			
			ViewGroup itemIcon = (ViewGroup) item.findViewById(R.id.vgrItemIcon);
			// The icon view must not already have a parent, or addView throws.
			if(arrowIcon != null){
				itemIcon.addView(arrowIcon);
			}

			View clickableArea = item.findViewById(R.id.clickableArea);
			// A null listener means a tap on the row does nothing.
			clickableArea.setOnClickListener(itemOnClickListener);
		}
	}
	
	/**
	 * Inflates and populates list view item.
	 */
	public static class BearingType {
		/** 
		 * Populates {@link R.layout.list_item_bearing_type} with the specified name
		 * and optional description. Sets the appropriate visibility
		 * of the check and arrow and assigns the click listener.
		 * 
		 * @param context
		 * @param list
		 * @param name
		 * @param desc
		 * @param check
		 * @param arrow
		 * @param onClickListener
		 */
		public static void addItem(Context context, ViewGroup list, String name, String desc, boolean check, 
				boolean arrow, View.OnClickListener onClickListener) {
			
			View item = View.inflate(context, R.layout.list_item_bearing_type, null); 
			if(check){
				item.setBackgroundColor(Color.rgb(207, 207, 206));
			} else {
				item.setBackgroundColor(context.getResources().getColor(R.color.calculate_list_button_background));
			}
			
			TextView itemName = (TextView) item.findViewById(R.id.txtItemName);
			itemName.setVisibility(name != null ? View.VISIBLE : View.GONE);
			itemName.setText(name == null ? "" : name);
			
			TextView itemDesc = (TextView) item.findViewById(R.id.txtItemDesc);
			itemDesc.setVisibility(desc != null ? View.VISIBLE : View.GONE);
			itemDesc.setText(desc == null ? "" : desc);

			ImageView itemCheck = (ImageView) item.findViewById(R.id.imgItemCheck);
			itemCheck.setVisibility(check ? View.VISIBLE : View.GONE);

			ImageView itemArrow = (ImageView) item.findViewById(R.id.imgItemArrow);
			itemArrow.setVisibility(arrow ? View.VISIBLE : View.GONE);

			// This type adds the row after binding. Either order gives the same result.
			list.addView(item); 
			
			View clickableArea = item.findViewById(R.id.clickableArea);
			clickableArea.setOnClickListener(onClickListener);

		}
	}
	
	/**
	 * Inflates and populates list view item.
	 */
	public static class Condition {
		/** 
		 * Populates {@link R.layout.list_item_condition} with the specified name
		 * and optional description. Sets the appropriate visibility
		 * of the check and arrow and assigns the click listener unless disabled.
		 * 
		 * @param context
		 * @param list
		 * @param name
		 * @param desc
		 * @param check
		 * @param arrow
		 * @param disable 
		 * @param onClickListener
		 */
		public static void addItem(Context context, ViewGroup list, String name, String desc, 
				boolean check, boolean arrow, boolean disable, View.OnClickListener onClickListener) {
			
			View item = View.inflate(context, R.layout.list_item_condition, null); 
			if(check){
				item.setBackgroundColor(Color.rgb(207, 207, 206));
			} else {
				item.setBackgroundColor(context.getResources().getColor(R.color.calculate_list_button_background));
			}
			list.addView(item); 
			
			TextView itemName = (TextView) item.findViewById(R.id.txtItemName);
			itemName.setVisibility(name != null ? View.VISIBLE : View.GONE);
			itemName.setText(name == null ? "" : name);
			
			TextView itemDesc = (TextView) item.findViewById(R.id.txtItemDesc);
			itemDesc.setVisibility(desc != null ? View.VISIBLE : View.GONE);
			itemDesc.setText(desc == null ? "" : desc);

			ImageView itemCheck = (ImageView) item.findViewById(R.id.imgItemCheck);
			itemCheck.setVisibility(check ? View.VISIBLE : View.GONE);

			ImageView itemArrow = (ImageView) item.findViewById(R.id.imgItemArrow);
			itemArrow.setVisibility(arrow ? View.VISIBLE : View.GONE);

			// The listener is only attached when the row is enabled.
			View clickableArea = item.findViewById(R.id.clickableArea);

			// disable interaction with this item
			if(disable){
				// A disabled row is greyed and hides its arrow even if arrow is true. No listener
				// is attached, so onClickListener is ignored.
				itemName.setTextColor(Color.GRAY);
				itemDesc.setTextColor(Color.GRAY);
				itemArrow.setVisibility(View.GONE);
			} else {
				clickableArea.setOnClickListener(onClickListener);
			}
		}
	}
	
	/**
	 * Inflates and populates list view item.
	 */
	public static class Relubrication {
		/** 
		 * Populates {@link R.layout.list_item_relubrication} with the specified text
		 * and assigns optional string to the subtext. Sets the appropriate visibility
		 * of the check, next and info icons and assigns the click listeners.
		 * 
		 * @param context
		 * @param list
		 * @param text
		 * @param subText
		 * @param active
		 * @param check 
		 * @param info 
		 * @param next 
		 * @param itemOnClickListener
		 * @param itemOnLongClickListener
		 * @param infoOnClickListener
		 */
		public static void addItem(Context context, ViewGroup list, String text, String subText, 
				boolean active, boolean check, boolean info, boolean next, View.OnClickListener itemOnClickListener, 
				View.OnLongClickListener itemOnLongClickListener,
				View.OnClickListener infoOnClickListener) {
			
			View item = View.inflate(context, R.layout.list_item_relubrication, null); 
			if(check){
				item.setBackgroundColor(Color.rgb(207, 207, 206));
			} else {
				item.setBackgroundColor(context.getResources().getColor(R.color.calculate_list_button_background));
			}
			list.addView(item); 
		
			TextView itemText = (TextView) item.findViewById(R.id.txtItemText);
			itemText.setVisibility(text != null ? View.VISIBLE : View.GONE);
			// Inactive rows are greyed but still shown.
			itemText.setTextColor(active ? Color.BLACK : Color.GRAY);
			itemText.setText(text == null ? "" : text);

			TextView itemSubText = (TextView) item.findViewById(R.id.txtItemSubText);
			itemSubText.setVisibility(subText != null ? View.VISIBLE : View.GONE);
			itemSubText.setText(subText == null ? "" : subText);

			ImageView itemCheck = (ImageView) item.findViewById(R.id.imgItemCheck);
			itemCheck.setVisibility(check ? View.VISIBLE : View.GONE);

			ImageView itemNext = (ImageView) item.findViewById(R.id.imgItemNext);
			itemNext.setVisibility(next ? View.VISIBLE : View.GONE);

			ImageView itemInfo = (ImageView) item.findViewById(R.id.imgItemInfo);
			itemInfo.setVisibility(info ? View.VISIBLE : View.GONE);
			// Attached even when the icon is hidden; a GONE view receives no taps.
			itemInfo.setOnClickListener(infoOnClickListener);
			
			View clickableArea = item.findViewById(R.id.clickableArea);
			clickableArea.setOnClickListener( active ? itemOnClickListener : null); // inactive items ignore clicks
			// The long-click listener is attached whether or not the row is active, so inactive
			// rows still react to a long press.
			clickableArea.setOnLongClickListener(itemOnLongClickListener);
		}
	}
	
	/**
	 * Inflates and populates list view item.
	 */
	public static class RelubricationData {
		/** 
		 * Populates {@link R.layout.list_item_relubrication_data} with the specified
		 * label and value texts.
		 * 
		 * @param context
		 * @param list
		 * @param text1
		 * @param text2
		 */
		public static void addItem(Context context, ViewGroup list, String text1, String text2) {
			
			// text1 and text2 are not checked for null; they go to setText as given.
			View item = View.inflate(context, R.layout.list_item_relubrication_data, null); 
			list.addView(item); 
			
			TextView itemText = (TextView) item.findViewById(R.id.txtItemText1);
			itemText.setText(text1);
			
			TextView itemSubText = (TextView) item.findViewById(R.id.txtItemText2);
			itemSubText.setText(text2);
		}
	}

}
