package com.torritix.SuperSoftBus2.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Switches the main tab. Each case swaps the container fragment and restyles all three buttons.
 */
class MainActivityTabListener implements RadioGroup.OnCheckedChangeListener {
    final MainActivity mainActivity;

    MainActivityTabListener(final MainActivity activity) {
        super();
        this.mainActivity = activity;
    }

    public void onCheckedChanged(final RadioGroup group, final int checkedId) {
        // The keyboard is hidden before any fragment change, so it does not linger over the new
        // tab.
        this.mainActivity.hideKeyboard();
        switch (checkedId) {
            case 2131165255: {
                // The top back stack entry is popped before the replace. This keeps a pushed page
                // from remaining above the new tab's fragment.
                this.mainActivity.getFragmentManager().popBackStackImmediate();
                this.mainActivity.getFragmentManager().beginTransaction().replace(2131165253, this.mainActivity.first).commit();
                final RadioButton radioButton1 = (RadioButton)group.findViewById(2131165255);
                // The checked button gets the selected underline, button drawable and text color.
                // The other two get the unselected drawable and color.
                radioButton1.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, this.mainActivity.getResources().getDrawable(2130837705));
                radioButton1.setButtonDrawable(this.mainActivity.getResources().getDrawable(2130837523));
                radioButton1.setTextColor(this.mainActivity.getResources().getColor(2131230726));
                final RadioButton radioButton2 = (RadioButton)group.findViewById(2131165256);
                // Only the checked button's button drawable is set. The unchecked buttons keep the
                // one they already have.
                radioButton2.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, this.mainActivity.getResources().getDrawable(2130837704));
                radioButton2.setTextColor(this.mainActivity.getResources().getColor(2131230721));
                final RadioButton radioButton3 = (RadioButton)group.findViewById(2131165257);
                radioButton3.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, this.mainActivity.getResources().getDrawable(2130837704));
                radioButton3.setTextColor(this.mainActivity.getResources().getColor(2131230721));
                break;
            }
            case 2131165256: {
                // Same steps as the first tab, with the second fragment shown and button
                // 2131165256 selected.
                this.mainActivity.getFragmentManager().popBackStackImmediate();
                this.mainActivity.getFragmentManager().beginTransaction().replace(2131165253, this.mainActivity.second).commit();
                final RadioButton radioButton1 = (RadioButton)group.findViewById(2131165256);
                radioButton1.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, this.mainActivity.getResources().getDrawable(2130837705));
                radioButton1.setButtonDrawable(this.mainActivity.getResources().getDrawable(2130837536));
                radioButton1.setTextColor(this.mainActivity.getResources().getColor(2131230726));
                final RadioButton radioButton2 = (RadioButton)group.findViewById(2131165255);
                radioButton2.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, this.mainActivity.getResources().getDrawable(2130837704));
                radioButton2.setTextColor(this.mainActivity.getResources().getColor(2131230721));
                final RadioButton radioButton3 = (RadioButton)group.findViewById(2131165257);
                radioButton3.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, this.mainActivity.getResources().getDrawable(2130837704));
                radioButton3.setTextColor(this.mainActivity.getResources().getColor(2131230721));
                break;
            }
            case 2131165257: {
                // Same steps as the first tab, with the third fragment shown and button 2131165257
                // selected.
                this.mainActivity.getFragmentManager().popBackStackImmediate();
                this.mainActivity.getFragmentManager().beginTransaction().replace(2131165253, this.mainActivity.third).commit();
                final RadioButton radioButton1 = (RadioButton)group.findViewById(2131165257);
                radioButton1.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, this.mainActivity.getResources().getDrawable(2130837705));
                radioButton1.setButtonDrawable(this.mainActivity.getResources().getDrawable(2130837539));
                radioButton1.setTextColor(this.mainActivity.getResources().getColor(2131230726));
                final RadioButton radioButton2 = (RadioButton)group.findViewById(2131165255);
                radioButton2.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, this.mainActivity.getResources().getDrawable(2130837704));
                radioButton2.setTextColor(this.mainActivity.getResources().getColor(2131230721));
                final RadioButton radioButton3 = (RadioButton)group.findViewById(2131165256);
                radioButton3.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, this.mainActivity.getResources().getDrawable(2130837704));
                radioButton3.setTextColor(this.mainActivity.getResources().getColor(2131230721));
                break;
            }
        }
    }
}
