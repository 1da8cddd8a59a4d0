package com.velbevel.NetEducation.utils;

import java.util.List;

/**
 * Helpers for lists.
 */
public class Lists {
    /** Joins the items with separator between them: ["3", "7"] and "," give "3,7". */
    public static String listToString(List<String> list, String separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(list.get(i));
        }
        return sb.toString();
    }
}
