/*
 * Holds two parallel constant arrays for a list of other apps: the name at index i goes with the
 * store address at the same index in urlArray.
 */
package com.miberex.ipl.kolkatadp.model;

public class MoreappData {


    public static final String[] nameArray = {
           "Ipl Dp maker",
            "Gujarat Lion Dp",
            "Kings 11 Punjab Dp",
            "Delhi Devis Dp",
            "Mumbai Indian Dp",
            "Rising Pune DP",
            "Royal Chellanger Dp",
            "Sunrise Hydreabad DP"};

    /**
     * Both arrays have eight entries, so adding, removing or reordering one without the other
     * misaligns every later name and address.
     */
    public static final String[] urlArray = {

            "https://play.google.com/store/apps/details?id=com.miberex.ipl.dpmaker",
            "https://play.google.com/store/apps/details?id=com.miberex.ipl.gujaratdp",
            "https://play.google.com/store/apps/details?id=com.miberex.ipl.punjabdp",
            "https://play.google.com/store/apps/details?id=com.miberex.ipl.delhidp",
            "https://play.google.com/store/apps/details?id=com.miberex.ipl.mumbaidp",
            "https://play.google.com/store/apps/details?id=com.miberex.ipl.punedp",
            "https://play.google.com/store/apps/details?id=com.miberex.ipl.bangaloredp",
            "https://play.google.com/store/apps/details?id=com.miberex.ipl.hydrabaddp"};
}
