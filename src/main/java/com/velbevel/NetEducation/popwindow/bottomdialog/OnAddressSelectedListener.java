package com.velbevel.NetEducation.popwindow.bottomdialog;

/**
 * Told the regions picked once the last level is chosen; a level the region lacks is null.
 */
public interface OnAddressSelectedListener {
    void onAddressSelected(ProvinceCityCountyTownBean province, ProvinceCityCountyTownBean city, ProvinceCityCountyTownBean county, ProvinceCityCountyTownBean street);
}
