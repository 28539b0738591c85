/*
 * Switches the main screen's content among three fragments when the bottom radio group's selection
 * changes. Each case pops the back stack and replaces fragment_container with the matching
 * fragment held by the activity. It then restyles all three buttons: the checked one gets the
 * highlight bottom drawable, its own button drawable and orange text, and the other two get the
 * plain drawable and black text. Any other checked id only hides the keyboard.
 */
package com.torritix.SuperSoftBus2.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.torritix.SuperSoftBus2.R;

class MainActivityTabListener implements RadioGroup.OnCheckedChangeListener {
    final MainActivity mainActivity;

    MainActivityTabListener(final MainActivity activity) {
        super();
        this.mainActivity = activity;
    }

    public void onCheckedChanged(final RadioGroup group, final int checkedId) {
        // Runs before the switch for every checked id, including ids that match no case.
        this.mainActivity.hideKeyboard();
        switch (checkedId) {
            case R.id.first: {
                // Pops only the top back-stack entry, synchronously; with an empty back stack it
                // does nothing and returns false.
                this.mainActivity.getFragmentManager().popBackStackImmediate();
                // commit() is scheduled, not immediate, so the new fragment is attached on a later
                // main-thread pass, after the buttons below are restyled.
                this.mainActivity.getFragmentManager().beginTransaction().replace(R.id.fragment_container, this.mainActivity.first).commit();
                final RadioButton radioButton1 = (RadioButton)group.findViewById(R.id.first);
                // The drawable goes in the bottom slot, the fourth argument, at its intrinsic
                // size; the start, top and end slots are cleared.
                radioButton1.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, this.mainActivity.getResources().getDrawable(R.drawable.zt_index_xianlu_60));
                // Only the checked button's button drawable is set; the other two keep whatever
                // button drawable they already had.
                radioButton1.setButtonDrawable(this.mainActivity.getResources().getDrawable(R.drawable.btn_first_fragment));
                radioButton1.setTextColor(this.mainActivity.getResources().getColor(R.color.orange));
                // Both unchecked buttons are reset, so exactly one button shows the highlight
                // after any of the three switches.
                final RadioButton radioButton2 = (RadioButton)group.findViewById(R.id.second);
                radioButton2.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, this.mainActivity.getResources().getDrawable(R.drawable.zt_index_xianlu86));
                radioButton2.setTextColor(this.mainActivity.getResources().getColor(R.color.black));
                final RadioButton radioButton3 = (RadioButton)group.findViewById(R.id.third);
                radioButton3.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, this.mainActivity.getResources().getDrawable(R.drawable.zt_index_xianlu86));
                radioButton3.setTextColor(this.mainActivity.getResources().getColor(R.color.black));
                break;
            }
            case R.id.second: {
                // Same steps as the first tab, with the second fragment and button.
                this.mainActivity.getFragmentManager().popBackStackImmediate();
                this.mainActivity.getFragmentManager().beginTransaction().replace(R.id.fragment_container, this.mainActivity.second).commit();
                // Here radioButton1 is the second button, paired with btn_second_fragment; first
                // and third get the plain style.
                final RadioButton radioButton1 = (RadioButton)group.findViewById(R.id.second);
                radioButton1.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, this.mainActivity.getResources().getDrawable(R.drawable.zt_index_xianlu_60));
                radioButton1.setButtonDrawable(this.mainActivity.getResources().getDrawable(R.drawable.btn_second_fragment));
                radioButton1.setTextColor(this.mainActivity.getResources().getColor(R.color.orange));
                final RadioButton radioButton2 = (RadioButton)group.findViewById(R.id.first);
                radioButton2.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, this.mainActivity.getResources().getDrawable(R.drawable.zt_index_xianlu86));
                radioButton2.setTextColor(this.mainActivity.getResources().getColor(R.color.black));
                final RadioButton radioButton3 = (RadioButton)group.findViewById(R.id.third);
                radioButton3.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, this.mainActivity.getResources().getDrawable(R.drawable.zt_index_xianlu86));
                radioButton3.setTextColor(this.mainActivity.getResources().getColor(R.color.black));
                break;
            }
            case R.id.third: {
                // Same steps as the first tab, with the third fragment and button.
                this.mainActivity.getFragmentManager().popBackStackImmediate();
                this.mainActivity.getFragmentManager().beginTransaction().replace(R.id.fragment_container, this.mainActivity.third).commit();
                // In this case radioButton2 and radioButton3 hold the first and second buttons, so
                // the local names do not follow the ids.
                final RadioButton radioButton1 = (RadioButton)group.findViewById(R.id.third);
                radioButton1.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, this.mainActivity.getResources().getDrawable(R.drawable.zt_index_xianlu_60));
                radioButton1.setButtonDrawable(this.mainActivity.getResources().getDrawable(R.drawable.btn_third_fragment));
                radioButton1.setTextColor(this.mainActivity.getResources().getColor(R.color.orange));
                final RadioButton radioButton2 = (RadioButton)group.findViewById(R.id.first);
                radioButton2.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, this.mainActivity.getResources().getDrawable(R.drawable.zt_index_xianlu86));
                radioButton2.setTextColor(this.mainActivity.getResources().getColor(R.color.black));
                final RadioButton radioButton3 = (RadioButton)group.findViewById(R.id.second);
                radioButton3.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, this.mainActivity.getResources().getDrawable(R.drawable.zt_index_xianlu86));
                radioButton3.setTextColor(this.mainActivity.getResources().getColor(R.color.black));
                break;
            }
        }
    }
}
