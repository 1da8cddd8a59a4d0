/*
 * Stand-in for the fj.dropdownmenu library (not served): one choice of a dropdown column.
 */
package fj.dropdownmenu.lib.pojo;

public class DropdownItemObject {
    public int id;
    public String text;
    public String value;

    public DropdownItemObject(int id, String text, String value) {
        this.id = id;
        this.text = text;
        this.value = value;
    }

    public String getText() {
        return text;
    }
}
