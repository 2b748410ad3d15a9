/*
 * Lists the lubricator types held in the static lubricatorTypeCollection as rows. The row whose
 * type is the one in lubricatorTypeChoice is checked and labelled with the chosen battery and
 * outlet names. Both static fields are set by other code before launch, and uiConfig calls
 * ResultsManager.computeLubricatorList before reading them. Tapping an active type either opens
 * BatteryTypeActivity, handing over that type's sub-collection and the current sub-choice through
 * static fields, or calls choose() on the type and finishes with RESULT_OK. A long press or the
 * data arrow opens DispenseRateActivity for that type, and Back finishes with RESULT_CANCELED.
 */
package com.fenvifen.skf.ui;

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
import com.fenvifen.skf.model.lubricator.LubricatorType;
import com.fenvifen.skf.model.lubricator.LubricatorTypeChoice;
import com.fenvifen.skf.model.results.ResultsManager;

public class LubricatorActivity extends BaseActivity {
    /**
     * Current selection chain: the lubricator type, then a battery sub-choice, then an outlet
     * sub-choice. Its type is compared by reference with each element of the collection.
     */
    public static LubricatorTypeChoice lubricatorTypeChoice;
    /**
     * One row is built per element, in array order. The row index i is what every listener and
     * dialog uses to find its type again.
     */
    public static LubricatorType[] lubricatorTypeCollection;


    private Context context = this;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_view);

        uiConfig();
    }

    private void uiConfig() {
        TextView txtHeader = (TextView) findViewById(R.id.txtHeader);
        txtHeader.setText(R.string.varLubricator);

        ViewGroup vgrList = (ViewGroup) findViewById(R.id.vgrList);
        // Must run before fillList, which reads the static fields right after.
        ResultsManager.computeLubricatorList();
        fillList(vgrList);
    }

    private void fillList(ViewGroup itemList) {
        // When the collection is null, no rows are added and the list stays empty.
        if (lubricatorTypeCollection != null) {

            for (int i = 0; i < lubricatorTypeCollection.length; i++) {
                String text = lubricatorTypeCollection[i].getInfo().getName();
                boolean active = lubricatorTypeCollection[i].getInfo().isActive();
                // A type with a sub-collection leads on to battery selection instead of being
                // chosen on tap.
                boolean sub = lubricatorTypeCollection[i].getSubCollection() != null;
                // The check is shown only for the element that is the same object as the chosen
                // type. It is never shown for a type named "LAGD 1000", compared without regard to
                // case.
                boolean check = !text.equalsIgnoreCase("LAGD 1000") && lubricatorTypeChoice != null && lubricatorTypeChoice.getType() == lubricatorTypeCollection[i];
                String batteryText = null;
                String outletText = null;
                // Battery and outlet names are read only for the row of the chosen type.
                if (lubricatorTypeChoice != null && lubricatorTypeChoice.getType() == lubricatorTypeCollection[i]) {
                    LubricatorTypeChoice batteryTypeChoice = lubricatorTypeChoice.getSubchoice();

                    if (batteryTypeChoice != null) {
                        LubricatorType batteryType = batteryTypeChoice.getType();
                        if (batteryType != null) {
                            batteryText = batteryType.getInfo().getName();
                        }

                        LubricatorTypeChoice batteryTypeSubChoice = batteryTypeChoice.getSubchoice();
                        if (batteryTypeSubChoice != null) {
                            LubricatorType outletType = batteryTypeSubChoice.getType();
                            if (outletType != null) {
                                outletText = outletType.getInfo().getName();
                            }
                        }
                    }
                }
                String batteryName = null;
                // Joins the names with a space, e.g. battery "A" and outlet "B" give "A B". Stays
                // null when neither exists.
                if (batteryText != null || outletText != null) {
                    batteryName = batteryText;
                    if (outletText != null) {
                        batteryName = (batteryName == null) ? outletText : batteryName + " " + outletText;
                    }
                }

                // The data arrow appears when the type's info has an ext value. The list arrow is
                // always off.
                boolean dataArrow = lubricatorTypeCollection[i].getInfo().getExt() != null;
                boolean listArrow = false;

                View.OnClickListener listener = null;
                // Inactive rows get no tap listener. The long-press and data listeners are still
                // attached to every row.
                if (active) {
                    listener = new LocalItemListener(i, sub);
                }

                LayoutManager.Relubrication.addItem(context, itemList, text, batteryName, active, check, dataArrow, listArrow, listener, new LocalMenuListener(i), new LocalDataListener(i));
            }
        }
    }

    class LocalItemListener implements View.OnClickListener {
        int index = 0;
        boolean subcollection = false;

        public LocalItemListener(int index, boolean subcollection) {
            this.index = index;
            this.subcollection = subcollection;
        }

        public void onClick(View v) {
            if (subcollection) {
                // Passes the existing battery sub-choice, or null, so the battery screen can mark
                // it. Request code 0 is not checked in onActivityResult.
                BatteryTypeActivity.batteryTypeChoice = (lubricatorTypeChoice != null) ? lubricatorTypeChoice.getSubchoice() : null;
                BatteryTypeActivity.batteryTypeCollection = lubricatorTypeCollection[index].getSubCollection();
                startActivityForResult(new Intent(getApplicationContext(), BatteryTypeActivity.class), 0);
            } else {
                // With no sub-collection, the type is chosen right here and control returns to the
                // caller.
                lubricatorTypeCollection[index].choose();

                setResult(RESULT_OK);
                finish();
            }
        }
    }

    class LocalMenuListener implements View.OnLongClickListener {
        int index = 0;

        public LocalMenuListener(int index) {
            this.index = index;
        }

        public boolean onLongClick(View v) {
            // The row index serves as the dialog id so onCreateDialog can find the type. Android
            // builds a dialog once per id and reuses it on later calls.
            showDialog(index);
            return true;
        }
    }

    class LocalDataListener implements View.OnClickListener {
        int index = 0;

        public LocalDataListener(int index) {
            this.index = index;
        }

        public void onClick(View v) {
            DispenseRateActivity.lubricatorTypeInfo = lubricatorTypeCollection[index].getInfo();
            startActivity(new Intent(getApplicationContext(), DispenseRateActivity.class));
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
        // Only a successful battery choice closes this screen too, passing RESULT_OK on. A
        // cancelled battery screen leaves this list open.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }


    @Override
    protected Dialog onCreateDialog(final int id) {
        // Builds a one-item list holding the type's name. Choosing that item opens
        // DispenseRateActivity for the type, and Close only dismisses the dialog.
        return new AlertDialog.Builder(this).setTitle(R.string.varLubricator).setItems(
                new CharSequence[]{lubricatorTypeCollection[id].getInfo().getName()},
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        DispenseRateActivity.lubricatorTypeInfo = lubricatorTypeCollection[id].getInfo();
                        startActivity(new Intent(getApplicationContext(), DispenseRateActivity.class));
                    }
                }).setNegativeButton("Close", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        }).create();
    }


}
