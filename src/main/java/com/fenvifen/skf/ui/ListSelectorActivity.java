/*
 * Shows a single-choice list of strings and returns the tapped row's index to the activity that
 * started it. The starting intent supplies an optional header text, the items (either a
 * string-array resource id or a string array) and an optional initial selection. onCreate turns
 * these into ListData rows in the shared data list, and the inner adapter reads that list to draw
 * each row with a label and a check mark. A tap marks only that row, puts its index under
 * SELECTION_POSITION in a RESULT_OK result, and finishes.
 */
package com.fenvifen.skf.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvifen.skf.R;

import java.util.ArrayList;
import java.util.List;

public class ListSelectorActivity extends BaseActivity {
    /**
     * These are the intent extra keys. SELECTION_POSITION is used both ways: it carries the
     * initial selection in and the chosen index back out.
     */
    public static final String HEADER_LABEL = "HEADER_LABEL";
    public static final String ARRAY_FROM_INTENT = "ARRAY_FROM_INTENT";
    public static final String ARRAY_ID_FROM_RESOURCES = "ARRAY_ID_FROM_RESOURCES";
    public static final String SELECTION_POSITION = "SELECTION_POSITION";

    /**
     * Rows backing the adapter, in the same order as the supplied array. Each row's selected flag
     * decides whether its check mark is visible.
     */
    List<ListData> data = new ArrayList<ListData>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_selector);

        Intent startIntent = getIntent();

        TextView headerLabel = (TextView) findViewById(R.id.headerLabel);
        String headerLabelStr = startIntent.getStringExtra(HEADER_LABEL);
        // Without this extra, the header keeps the text set in the layout.
        if (headerLabelStr != null) {
            headerLabel.setText(headerLabelStr);
        }

        ListView list = (ListView) findViewById(R.id.list);
        final ListAdapter adapter = new ListAdapter();
        list.setAdapter(adapter);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Sets the flag on the tapped row and clears it on every other row. With four rows
                // and position 2, only row 2 ends up selected.
                for (int i = 0; i < parent.getCount(); i++) {
                    ListData item = (ListData) parent.getItemAtPosition(i);
                    if (i == position) {
                        item.selected = true;
                    } else {
                        item.selected = false;
                    }
                }
                adapter.notifyDataSetChanged();

                Intent resultIntent = new Intent();
                // The returned position is also the index into the caller's array, because rows
                // are added in array order.
                resultIntent.putExtra(SELECTION_POSITION, position);
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        });

        String[] stringData = null;
        // The default of -1 means no resource id was given. A resource array wins over an array
        // extra when both are present.
        int resArrayId = startIntent.getIntExtra(ARRAY_ID_FROM_RESOURCES, -1);
        if (resArrayId != -1)
            stringData = getResources().getStringArray(resArrayId);
        else
            stringData = startIntent.getStringArrayExtra(ARRAY_FROM_INTENT);

        // If neither source yields an array, the list stays empty and the screen shows no rows.
        if (data != null && stringData != null) {
            for (String str : stringData) {
                ListData lstData = new ListData(str, false);
                data.add(lstData);
            }
        }

        int selectionPosition = startIntent.getIntExtra(SELECTION_POSITION, -1);
        // Out-of-range values, including the default -1, leave every row unchecked. For example, 5
        // with three rows is ignored.
        if (selectionPosition >= 0 && selectionPosition < data.size()) {
            data.get(selectionPosition).selected = true;
        }
        // The adapter was attached before the rows were added, so it must be told the data changed
        // before it draws them.
        adapter.notifyDataSetChanged();
    }


    /**
     * Returning false here, and in onPrepareOptionsMenu, keeps any options menu from being shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return false;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        return false;
    }

    /**
     * Reads the outer data list directly. Each item id is simply its position.
     */
    private class ListAdapter extends BaseAdapter {

        public int getCount() {
            return data.size();
        }

        public Object getItem(int position) {
            return data.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ListData dataItem = data.get(position);

            // Recycled row views are reused and only inflated when none is supplied, so labels and
            // check marks must be reset on every call.
            if (convertView == null) {
                convertView = LayoutInflater.from(ListSelectorActivity.this).inflate(R.layout.list_selector_item, null);
            }

            TextView label = (TextView) convertView.findViewById(R.id.label);
            label.setText(dataItem.label);

            View check = convertView.findViewById(R.id.check);
            // INVISIBLE rather than GONE keeps the check mark's space in the row layout whether or
            // not it is shown.
            if (dataItem.selected) {
                check.setVisibility(View.VISIBLE);
            } else {
                check.setVisibility(View.INVISIBLE);
            }

            return convertView;
        }
    }

    private class ListData {
        public String label;
        public boolean selected = false;

        public ListData(String label, boolean selected) {
            this.label = label;
            this.selected = selected;
        }
    }
}
