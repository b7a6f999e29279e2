/*
 * Reacts to choices in a FilterActivity's date spinner by writing the activity's shared fields
 * dateOption, useDate and selectedDate and then calling its updateDateOverlay. The spinner holds
 * either three entries or four, where position 2 is the picture date, so optionCount decides which
 * position opens the date picker. A picked day reaches the activity through setChosenDate, and
 * cancelling the picker returns the spinner to the last stored dateOption.
 */
package com.sytato.kojicam.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;

import com.sytato.kojicam.R;

import java.util.Calendar;

class DateSpinnerListener implements AdapterView.OnItemSelectedListener {
    final FilterActivity filterActivity;
    /**
     * Either 3 or 4, the entry count given by FilterActivity.setupDateSpinner; with 4 entries
     * position 2 is the picture date and position 3 is the picker, with 3 entries position 2 is
     * the picker.
     */
    final int optionCount;

    DateSpinnerListener(FilterActivity filterActivity, int optionCount) {
        this.filterActivity = filterActivity;
        this.optionCount = optionCount;
    }

    /**
     * The calendar comes from Calendar.getInstance, so only the day changes and the time of day
     * stays as it was when the picker opened; the result becomes selectedDate and the stamp is
     * redrawn.
     */
    private void setChosenDate(Calendar myCalendar, DatePicker view, int year, int monthOfYear,
                               int dayOfMonth) {
        myCalendar.set(Calendar.YEAR, year);
        myCalendar.set(Calendar.MONTH, monthOfYear);
        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        filterActivity.selectedDate = myCalendar.getTime();
        filterActivity.updateDateOverlay();
    }

    /**
     * Only the negative button acts. The picker branch never writes dateOption, so it still holds
     * the last confirmed choice and the spinner is moved back to it; an index the adapter cannot
     * hold is skipped, and an ArrayIndexOutOfBoundsException falls back to entry 0.
     */
    private void onDateDialogCancel(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            if (filterActivity.mChooseDateSpinner.getAdapter().getCount() > filterActivity.dateOption) {
                try {
                    filterActivity.mChooseDateSpinner.setSelection(filterActivity.dateOption);
                } catch (ArrayIndexOutOfBoundsException e) {
                    filterActivity.mChooseDateSpinner.setSelection(0);
                }
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 turns the stamp off and any other position turns it on; position 1 is always
        // today's date, captured in currentDate.
        if (position == 0) {
            filterActivity.dateOption = 0;
            filterActivity.useDate = false;
            filterActivity.updateDateOverlay();
        } else {
            filterActivity.useDate = true;
            if (position == 1) {
                filterActivity.dateOption = 1;
                filterActivity.selectedDate = filterActivity.currentDate;
                filterActivity.updateDateOverlay();
            } else if ((position == 2 && optionCount == 4)) {
                filterActivity.dateOption = 2;
                filterActivity.selectedDate = filterActivity.pictureDate;
                filterActivity.updateDateOverlay();
            } else if ((position == 3 && optionCount == 4) || (position == 2 && optionCount == 3)) {
                final Calendar myCalendar = Calendar.getInstance();
                final int yearPick = myCalendar.get(Calendar.YEAR);
                final int monthPick = myCalendar.get(Calendar.MONTH);
                final int dayPick = myCalendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dialog = new DatePickerDialog(filterActivity, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        setChosenDate(myCalendar, view, year, monthOfYear, dayOfMonth);
                    }
                }, yearPick, monthPick, dayPick);
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, filterActivity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onDateDialogCancel(dialog, which);
                    }
                });
                // The dialog is not shown while the activity is finishing.
                if (!filterActivity.isFinishing()) {
                    dialog.show();
                }
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
