/*
 * Stand-in for the fj.dropdownmenu library (not served): dropdown buttons that open a column of
 * choices over a mask. This file: the listener a column reports the picked choice to.
 */
package fj.dropdownmenu.lib.concat;

import fj.dropdownmenu.lib.pojo.DropdownItemObject;

public interface DropdownI {
    /** Told when the user picks a choice in a single column. */
    interface SingleRow {
        void onSingleChanged(DropdownItemObject itemObject);
    }
}
